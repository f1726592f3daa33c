/*
 * Presenter for changing the company phone number. It first requests a verification code for a
 * number, then submits the new number and code under the company token. No state is kept between
 * the calls. On success, the new number is stored in UserHelper, a toast is shown, and the screen
 * finishes with RESULT_OK so the launching activity learns of the change.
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
import com.pellavo.job.ui.company.mine.ChangePhoneActivity;

public class ChangePhonePresent extends XPresent<ChangePhoneActivity> {

    /**
     * 获取验证码
     */
    public void phoneVerifyCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            getV().showMessage("请输入手机号码");
            return;
        }

        getV().showLoading();

        // The fixed value 90 matches the code request in BindPhonePresent and differs from the 99
        // used in ChangePhonePwdPresent.
        Api.getPersonService()
                .phoneVerifyCode(90, phone)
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
     * 修改手机号码
     */
    public void changePhone(String newPhone, String newVerifyCode) {
        // Only an empty phone is rejected. The verification code is sent as given, even when
        // empty.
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
                        // The local copy of the number changes only after the server accepts the
                        // change. It uses newPhone as passed in, not a value read back from the
                        // response.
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
