/*
 * Presenter for binding a company phone number. It first requests a verification code for a
 * number, then submits the new number and that code under the company token. The presenter keeps
 * no state between the two calls, so the view passes the phone and code back in itself. Once the
 * change succeeds, the new number is written to UserHelper and the screen closes with RESULT_OK.
 */
package com.pellavo.job.present.company.mine;

import android.app.Activity;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.mine.BindPhoneActivity;

public class BindPhonePresent extends XPresent<BindPhoneActivity> {

    /**
     * 获取验证码
     */
    public void phoneVerifyCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            getV().showMessage("请输入手机号码");
            return;
        }
        getV().showLoading();

        // The code request goes through the person service with the fixed value 90.
        // ChangePhonePresent passes the same value, and ChangePhonePwdPresent passes 99.
        Api.getPersonService()
                .phoneVerifyCode(90, phone)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        getV().hideLoading();
                        // Nothing is cached on success. sendCodeSuccess leaves it to the view to
                        // react to the sent code.
                        getV().sendCodeSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * 修改手机号码
     */
    public void changePhone(String newPhone, String newVerifyCode) {
        // Only the phone is checked. An empty verification code is not rejected here and is sent
        // as given.
        if (TextUtils.isEmpty(newPhone)) {
            getV().showMessage("请输入手机号码");
            return;
        }

        getV().showLoading();

        Api.getCompanyService()
                .changePhone(UserHelper.getComToken(), newPhone, newVerifyCode)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // UserHelper is updated only inside onNext, using the captured newPhone,
                        // so a failed request leaves the stored number unchanged.
                        UserHelper.setComPhone(newPhone);
                        getV().hideLoading();
                        getV().showToast("修改成功");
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
