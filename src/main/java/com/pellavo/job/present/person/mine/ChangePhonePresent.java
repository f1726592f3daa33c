/*
 * Presenter for changing the account's phone number in two steps: first request a verification
 * code for the new number, then submit the number with that code. Both calls check only that the
 * number is not empty, show loading, and go through the API transformer, scheduler and lifecycle
 * binding. After a successful change, the phone stored in UserHelper is updated and the activity
 * returns RESULT_OK to its caller before finishing.
 */
package com.pellavo.job.present.person.mine;

import android.app.Activity;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.person.mine.ChangePhoneActivity;

public class ChangePhonePresent extends XPresent<ChangePhoneActivity> {

    /**
     * Requests a code using the fixed value 90, passed ahead of the number. On success the view is
     * told through sendCodeSuccess.
     */
    public void phoneVerifyCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            getV().showMessage("请输入手机号码");
            return;
        }
        getV().showLoading();
        Api.getPersonService().phoneVerifyCode(90, mobile)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().hideLoading();
                        getV().sendCodeSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Sends the current token, the new number and the code. Only the number is checked, and the
     * code is passed on as given.
     */
    public void changePhone(String mobile, String code) {
        if (TextUtils.isEmpty(mobile)) {
            getV().showMessage("请输入手机号码");
            return;
        }
        getV().showLoading();
        Api.getPersonService().changePhone(UserHelper.getToken(), mobile, code)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // The stored phone is replaced only after the server accepts the change,
                        // using the number captured from the method argument.
                        UserHelper.setPhone(mobile);
                        getV().hideLoading();
                        getV().showToast("修改成功");
                        // RESULT_OK is set before finish so the launching screen can tell the
                        // change succeeded.
                        getV().setResult(Activity.RESULT_OK);
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
