/*
 * Presenter for the career-objective screen. It loads resume option data and the saved objective,
 * checks and saves a new objective through the person service, and reports each result back to the
 * bound activity. Every request goes through the same chain: the API transformer, then the
 * scheduler, then the view's lifecycle binding, so the subscription is tied to the activity. A
 * successful save posts two update events on RxBus before the screen closes. When the caller marks
 * a registration flow, the save also opens the resume screen.
 */
package com.pellavo.job.present.person.mine;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.PosEntity;
import com.pellavo.job.entity.ResumeTypeEntity;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.event.UpdatePosTypeEvent;
import com.pellavo.job.ui.person.mine.CareerObjectiveActivity;
import com.pellavo.job.ui.person.mine.MyResumeActivity;

public class CareerObjectivePresent extends XPresent<CareerObjectiveActivity> {

    /**
     * Fetches the resume option lists with no token and no loading indicator. On success the
     * result is stored in UserHelper first, and only then is bindUI(null) called, so the data is
     * already stored when the view binds.
     */
    public void getResumeType() {
        Api.getPersonService().getResumeType().compose(XApi.<HttpResult<ResumeTypeEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<ResumeTypeEntity>>getScheduler())
                .compose(getV().<HttpResult<ResumeTypeEntity>>bindToLifecycle()).subscribe(new ApiSubscriber<HttpResult<ResumeTypeEntity>>() {
            @Override
            public void onNext(HttpResult<ResumeTypeEntity> httpResult) {
                UserHelper.setResumeType(httpResult.getObj());
                getV().bindUI(null);
            }

            @Override
            protected void onFail(NetError error) {
                getV().showError(error);
            }
        });
    }

    /**
     * Loads the saved objective for the current token. The showLoading call here is paired with
     * hideLoading in onNext, and the entity goes straight to getPosSuccess.
     */
    public void getPos() {
        getV().showLoading();
        Api.getPersonService().getPos(UserHelper.getToken()).compose(XApi.<HttpResult<PosEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<PosEntity>>getScheduler())
                .compose(getV().<HttpResult<PosEntity>>bindToLifecycle()).subscribe(new ApiSubscriber<HttpResult<PosEntity>>() {
            @Override
            public void onNext(HttpResult<PosEntity> httpResult) {
                getV().hideLoading();
                getV().getPosSuccess(httpResult.getObj());
            }

            @Override
            protected void onFail(NetError error) {
                getV().showError(error);
            }
        });
    }

    /**
     * Checks the four choice fields in order and stops at the first empty one with a prompt for
     * it, so no request is sent until all four are set. For example, a filled post name with an
     * empty area shows the area prompt and returns. isRegister is not checked here and is read
     * only after a successful save.
     */
    public void savePos(String posname, String area, String salary, String curstatus, String isRegister) {
        if (TextUtils.isEmpty(posname)) {
            getV().showMessage("请选择期望岗位");
            return;
        } else if (TextUtils.isEmpty(area)) {
            getV().showMessage("请选择期望工作地区");
            return;
        } else if (TextUtils.isEmpty(salary)) {
            getV().showMessage("请选择期望薪资");
            return;
        } else if (TextUtils.isEmpty(curstatus)) {
            getV().showMessage("请选择当前状态");
            return;
        }
        getV().showLoading();
        Api.getPersonService().savePos(UserHelper.getToken(), posname, area, salary, curstatus)
                .compose(XApi.<HttpResult<PosEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<PosEntity>>getScheduler())
                .compose(getV().<HttpResult<PosEntity>>bindToLifecycle()).subscribe(new ApiSubscriber<HttpResult<PosEntity>>() {
            @Override
            public void onNext(HttpResult<PosEntity> httpResult) {
                // Both events are posted on every successful save, before the screen is closed.
                RxBus.getDefault().post(new UpdateInfoEvent());
                RxBus.getDefault().post(new UpdatePosTypeEvent());
                getV().hideLoading();
                // Only the exact string "1" opens the resume screen, which receives isRegister as
                // "1". Any other value, including null, skips this branch, because
                // "1".equals(null) is false.
                if ("1".equals(isRegister)) {
                    Router.newIntent(getV())
                            .to(MyResumeActivity.class)
                            .putString("isRegister", "1")
                            .launch();
                }
                // Runs in both branches, so this screen closes whether or not the resume screen
                // was opened.
                getV().finish();
            }

            @Override
            protected void onFail(NetError error) {
                getV().showError(error);
            }
        });

    }
}
