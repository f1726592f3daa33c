/*
 * Presenter that changes the company password given the old one. It validates the input locally,
 * sends the old and new password under the company token, and on success logs out. It then shows a
 * toast, opens LoginCodeActivity and finishes the current screen.
 */
package com.pellavo.job.present.company.mine;

import android.app.Activity;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.mine.ChangePwdActivity;
import com.pellavo.job.ui.login.LoginCodeActivity;

public class ChangePwdPresent extends XPresent<ChangePwdActivity> {

    public void saveBaseInfo(String oldPwd, String newPwd, String pwdConfirm) {

        // The checks stop at the first failure: empty old password, then empty new password, then
        // mismatch. For example, old "a1", new "b2", confirm "b3" passes the first two checks and
        // stops at the mismatch message, with no request sent.
        if (TextUtils.isEmpty(oldPwd)) {
            getV().showMessage("请填写原密码");
            return;
        }

        if (TextUtils.isEmpty(newPwd)) {
            getV().showMessage("请填写新密码");
            return;
        }

        // equals is called on newPwd, which the check above guarantees is non-null. A null
        // pwdConfirm therefore just counts as a mismatch.
        if (!newPwd.equals(pwdConfirm)) {
            getV().showMessage("两次密码不一致");
            return;
        }

        getV().showLoading();

        Api.getCompanyService()
                .changePassword(UserHelper.getComToken(), oldPwd, newPwd)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Once the server accepts the new password, logout clears the stored
                        // session before the login screen opens.
                        UserHelper.logout();
                        getV().hideLoading();
                        getV().showToast("修改成功，请重新登录");

                        // The view is cast to Activity so Router can launch from it. The launch
                        // happens before finish, while that activity is still alive.
                        Router.newIntent((Activity) getV())
                                .to(LoginCodeActivity.class)
                                .launch();

                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
