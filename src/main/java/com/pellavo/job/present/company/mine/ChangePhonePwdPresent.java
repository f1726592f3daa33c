/*
 * Presenter for resetting the company password with an SMS code. It requests a code for a phone
 * number using the fixed value 99, then submits the phone, the code and the new password under the
 * company token. On success it closes this screen and, through AppManager, any tracked
 * ChangePwdActivity, so both password screens are gone. Unlike ChangePwdPresent, it does not log
 * the user out.
 */
package com.pellavo.job.present.company.mine;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.AppManager;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.mine.ChangePhonePwdActivity;
import com.pellavo.job.ui.company.mine.ChangePwdActivity;

public class ChangePhonePwdPresent extends XPresent<ChangePhonePwdActivity> {

    /**
     * 获取验证码
     */
    public void phoneVerifyCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            getV().showMessage("请输入手机号码");
            return;
        }
        getV().showLoading();

        // The value 99 differs from the 90 that the phone-change presenters pass to the same
        // person-service call.
        Api.getPersonService()
                .phoneVerifyCode(99, phone)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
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
     * 通过手机验证码修改密码
     */
    public void changePasswordPhone(String phone, String newVerifyCode, String newPwd) {
        // Only an empty phone is rejected. An empty code or new password is sent as given.
        if (TextUtils.isEmpty(phone)) {
            getV().showMessage("请输入手机号码");
            return;
        }

        getV().showLoading();

        Api.getCompanyService()
                .changePasswordPhone(UserHelper.getComToken(), phone, newVerifyCode, newPwd)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        getV().hideLoading();
                        getV().showToast("修改成功");
                        // finish closes this screen, and finishActivity closes ChangePwdActivity
                        // instances by class, so the user does not land back on that screen.
                        getV().finish();
                        AppManager.getInstance().finishActivity(ChangePwdActivity.class);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }


}
