/*
 * Presenter for the personal-information screen. It loads lookup data and the user's profile from
 * the person service, checks and saves edits, and then runs a completion step. Each request passes
 * through the API transformer, the scheduler and the view's lifecycle binding. A subscriber then
 * sends the result or the NetError back to the view. getResumeType and getTypeArea cache their
 * results in UserHelper and ask the view to rebind. A successful saveUserInfo leads to
 * getComplete, which requests an IM token, initialises the IM account, posts an update event and
 * finishes the screen.
 */
package com.pellavo.job.present.person.mine;

import android.app.Activity;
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
import com.pellavo.job.entity.ResumeTypeEntity;
import com.pellavo.job.entity.TypeAreaEntity;
import com.pellavo.job.entity.UserInfoEntity;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.qfim.ImAccountProvider;
import com.pellavo.job.ui.person.mine.CareerObjectiveActivity;
import com.pellavo.job.ui.person.mine.InformationActivity;

import java.util.List;

public class InformationPresent extends XPresent<InformationActivity> {


    public void getResumeType() {
        // The lifecycle binding ties the subscription to the view, so the callback is dropped once
        // the view's lifecycle ends; every request here uses the same three-step compose chain.
        Api.getPersonService().getResumeType()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<ResumeTypeEntity>>() {
                    @Override
                    public void onNext(HttpResult<ResumeTypeEntity> result) {
                        // The result is cached in UserHelper before bindUI(null) so the view
                        // rebuilds from the cached value; getTypeArea does the same with its list.
                        UserHelper.setResumeType(result.getObj());
                        getV().bindUI(null);
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void getTypeArea() {
        Api.getPersonService().getTypeArea()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<TypeAreaEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<TypeAreaEntity>> result) {
                        UserHelper.setTypeArea(result.getObj());
                        getV().bindUI(null);
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void getUserInfo() {
        // The loading state shown here is cleared by hideLoading on success; on failure the view's
        // showError receives the error instead.
        getV().showLoading();
        Api.getPersonService().getUserInfo(UserHelper.getToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<UserInfoEntity>>() {
                    @Override
                    public void onNext(HttpResult<UserInfoEntity> result) {
                        getV().hideLoading();
                        getV().getUserInfoSuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }


    public void saveUserInfo(String name, String gender, String birthYear, String workStartYear, String maritalStatus, String address,
                             String phone, String email, String isRegister) {
        // Checks run in field order and stop at the first failure: one message is shown and no
        // request is sent. A 9-character name passes the empty check and fails the length check;
        // length counts UTF-16 chars.
        if (TextUtils.isEmpty(name)) {
            getV().showMessage("请输入姓名");
            return;
        }
        if (name.length() > 8) {
            getV().showMessage("姓名不得多于8个字");
            return;
        }
        if (TextUtils.isEmpty(gender)) {
            getV().showMessage("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(birthYear)) {
            getV().showMessage("请选择出生年份");
            return;
        }
        if (TextUtils.isEmpty(workStartYear)) {
            getV().showMessage("请选择开始工作年份");
            return;
        }
        if (TextUtils.isEmpty(maritalStatus)) {
            getV().showMessage("请选择婚姻状态");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            getV().showMessage("请选择现居地址");
            return;
        }
        // Phone and email are only checked for being non-empty; their format is not checked here.
        if (TextUtils.isEmpty(phone)) {
            getV().showMessage("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(email)) {
            getV().showMessage("请输入电子邮箱");
            return;
        }
        getV().showLoading();
        // The token from UserHelper is sent first, followed by the eight checked fields;
        // isRegister is not sent but is carried on to getComplete.
        Api.getPersonService().saveUserInfo(UserHelper.getToken(), name, gender, birthYear, workStartYear, maritalStatus, address, phone, email)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        getV().hideLoading();
                        // Saving does not finish the screen by itself; the completion request runs
                        // next and carries isRegister through.
                        getComplete(isRegister);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    private void getImToken() {
        // Sends both the login token and the NIM account from UserHelper; only failures reach the
        // view.
        Api.getPersonService().getImToken(UserHelper.getToken(), UserHelper.getNimAccount())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult result) {

                    }
                });
    }




    private void getComplete(String isRegister) {
        // Loading is shown again because saveUserInfo hid it just before calling this.
        getV().showLoading();
        Api.getPersonService().getComplete(UserHelper.getToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // On success, in this order: the IM token request is started without
                        // waiting for it, the IM account is initialised, loading is hidden, and
                        // UpdateInfoEvent is posted on RxBus for other subscribers.
                        getImToken();
                        ImAccountProvider.getInstance().initAccount(true);
                        getV().hideLoading();
                        RxBus.getDefault().post(new UpdateInfoEvent());
                        // Only the exact string "1" opens CareerObjectiveActivity, passing "1" on
                        // as isRegister; the view is cast to Activity because the router starts
                        // from one. Any other value, including null, skips navigation, and the
                        // screen finishes in both cases.
                        if ("1".equals(isRegister)) {
                            Router.newIntent(((Activity) getV()))
                                    .to(CareerObjectiveActivity.class)
                                    .putString("isRegister", "1")
                                    .launch();
                        }
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
