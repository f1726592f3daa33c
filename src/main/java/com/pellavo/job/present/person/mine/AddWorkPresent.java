/*
 * Presenter for adding or editing a work-history entry. getWork loads one entry by id to fill the
 * form. saveWork validates the required fields, rewrites one special end-time value and submits
 * everything with the user's token. Requests pass through XApi's API and scheduler transformers
 * and the view's lifecycle binding. A successful save posts UpdateInfoEvent on RxBus, hides
 * loading and finishes the activity.
 */
package com.pellavo.job.present.person.mine;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.WorkEntity;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.ui.person.mine.AddWorkActivity;

public class AddWorkPresent extends XPresent<AddWorkActivity> {

    public void getWork(int id) {
        getV().showLoading();
        // getWork takes a primitive int id. The loaded WorkEntity is passed to getWorkSuccess.
        Api.getPersonService().getWork(UserHelper.getToken(), id)
                .compose(XApi.<HttpResult<WorkEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<WorkEntity>>getScheduler())
                .compose(getV().<HttpResult<WorkEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<WorkEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult<WorkEntity> result) {
                        getV().hideLoading();
                        getV().getWorkSuccess(result.getObj());
                    }
                });
    }

    public void saveWork(Integer id, String companyName, String startTime, String endTime,
                         String deptName, String post, String charge, String workContent) {
        // -1 means no existing entry, so null is sent in place of the id.
        if (id == -1)
            id = null;
        // The checks run in this order: company, start time, end time, department, post. The first
        // empty one shows its prompt and stops. charge and workContent are optional.
        if (TextUtils.isEmpty(companyName)) {
            getV().showMessage("请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            getV().showMessage("请选择入职时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            getV().showMessage("请选择离职时间");
            return;
        }
        if (TextUtils.isEmpty(deptName)) {
            getV().showMessage("请输入所在部门");
            return;
        }
        if (TextUtils.isEmpty(post)) {
            getV().showMessage("请输入岗位名称");
            return;
        }
        // This runs after validation, so the empty check above sees the original text. An endTime
        // of exactly "至今" is sent as "9999", and any other value is sent unchanged.
        if ("至今".equals(endTime))
            endTime = "9999";
        getV().showLoading();
        Api.getPersonService().saveWork(UserHelper.getToken(), id, companyName, startTime, endTime, deptName, post, charge, workContent)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        // Subscribers to UpdateInfoEvent are notified before this screen closes.
                        RxBus.getDefault().post(new UpdateInfoEvent());
                        getV().hideLoading();
                        getV().finish();
                    }
                });
    }
}
