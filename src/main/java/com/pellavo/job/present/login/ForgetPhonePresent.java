/*
 * Runs password recovery by phone: one request sends a verification code to a number, and the
 * other submits the phone, the code and a new password. Each method checks its inputs in order
 * and, for the first empty one, shows a prompt without contacting the server. Both requests show
 * the loading indicator, pass through the API transformer, the scheduler and the view lifecycle
 * binding, and report failures through the view's showError.
 */
package com.pellavo.job.present.login;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.AppManager;
import com.pellavo.job.data.Api;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.login.ForgetPhoneActivity;
import com.pellavo.job.ui.login.ForgetUserNameActivity;

public class ForgetPhonePresent extends XPresent<ForgetPhoneActivity>{

    public void phoneVerifyCode(String phone){
        // TextUtils.isEmpty treats both null and "" as empty, so either one stops the request
        // here.
        if(TextUtils.isEmpty(phone)){
            getV().showMessage("请输入手机号码");
            return;
        }

        getV().showLoading();
        // The phone is sent with the fixed value 99, the same call that the code-login screen
        // makes.
        Api.getPersonService().phoneVerifyCode(99,phone)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult stringHttpResult) {
                        getV().hideLoading();
                        getV().sendCodeSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });

    }

    public void changePasswordPhone(String phone,String code,String pwd){
        // The checks run phone, then code, then password, so only the first missing field is
        // reported.
        if(TextUtils.isEmpty(phone)){
            getV().showMessage("请输入手机号码");
            return;
        }

        if(TextUtils.isEmpty(code)){
            getV().showMessage("请输入手机验证码");
            return;
        }

        if(TextUtils.isEmpty(pwd)){
            getV().showMessage("请输入新密码");
            return;
        }
        getV().showLoading();
        Api.getPersonService().changePasswordPhone(phone,code,pwd)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult stringHttpResult) {
                        getV().showToast("密码找回成功，请重新登录!");

                        // The user-name recovery screen is finished through the app manager and
                        // then this screen is finished, which ends the recovery flow after the
                        // success toast.
                        AppManager.getInstance().finishActivity(ForgetUserNameActivity.class);
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });

    }

}
