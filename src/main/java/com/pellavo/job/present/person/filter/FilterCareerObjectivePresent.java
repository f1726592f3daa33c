/*
 * Presenter for the career-objective filter screen, with three independent calls to the person
 * service. getResumeType caches resume-type options in UserHelper and asks the view to rebind.
 * getPos loads the saved objective for the stored personal token. savePos checks four required
 * selections, saves them, posts UpdatePosTypeEvent on RxBus and closes the screen.
 */
package com.pellavo.job.present.person.filter;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.PosEntity;
import com.pellavo.job.entity.ResumeTypeEntity;
import com.pellavo.job.event.UpdatePosTypeEvent;
import com.pellavo.job.ui.person.filter.FilterCareerObjectiveActivity;

public class FilterCareerObjectivePresent extends XPresent<FilterCareerObjectiveActivity> {

    /**
     * No loading indicator is shown, and the failure handler is empty, so on error the view keeps
     * what it already shows. On success the options are stored in UserHelper before bindUI(null),
     * so the rebind can read them from there.
     */
    public void getResumeType() {
        Api.getPersonService().getResumeType()
                .compose(XApi.<HttpResult<ResumeTypeEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<ResumeTypeEntity>>getScheduler())
                .compose(getV().<HttpResult<ResumeTypeEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<ResumeTypeEntity>>() {
                    @Override
                    public void onNext(HttpResult<ResumeTypeEntity> result) {
                        UserHelper.setResumeType(result.getObj());
                        getV().bindUI(null);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * Sends UserHelper.getToken(), the personal-session token. Loading is hidden before the result
     * reaches getPosSuccess.
     */
    public void getPos() {
        getV().showLoading();
        Api.getPersonService().getPos(UserHelper.getToken())
                .compose(XApi.<HttpResult<PosEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<PosEntity>>getScheduler())
                .compose(getV().<HttpResult<PosEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PosEntity>>() {
                    @Override
                    public void onNext(HttpResult<PosEntity> result) {
                        getV().hideLoading();
                        getV().getPosSuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }


    /**
     * Fields are checked in a fixed order: position, area, salary, current status. Only the first
     * empty one is reported. For example, a set posId with an empty areaId shows the work-area
     * prompt and sends nothing.
     */
    public void savePos(String posId, String areaId, String salaryId, String nowStatusId) {
        if (TextUtils.isEmpty(posId)) {
            getV().showMessage("请选择期望岗位");
            return;
        } else if (TextUtils.isEmpty(areaId)) {
            getV().showMessage("请选择期望工作地区");
            return;
        } else if (TextUtils.isEmpty(salaryId)) {
            getV().showMessage("请选择期望薪资");
            return;
        } else if (TextUtils.isEmpty(nowStatusId)) {
            getV().showMessage("请选择当前状态");
            return;
        }
        getV().showLoading();
        Api.getPersonService().savePos(UserHelper.getToken(), posId, areaId, salaryId, nowStatusId)
                .compose(XApi.<HttpResult<PosEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<PosEntity>>getScheduler())
                .compose(getV().<HttpResult<PosEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PosEntity>>() {
                    @Override
                    public void onNext(HttpResult<PosEntity> result) {
                        // The event is posted before the view finishes, so RxBus subscribers
                        // elsewhere hear of the saved objective while this screen closes.
                        RxBus.getDefault().post(new UpdatePosTypeEvent());
                        getV().hideLoading();
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
