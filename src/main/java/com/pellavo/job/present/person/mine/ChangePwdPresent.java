/*
 * Presenter for the change-password screen. It checks the three inputs locally, sends the old and
 * new passwords with the current token, and on success logs the user out and opens the code-login
 * screen. The confirmation field is only compared locally and is never sent.
 */
package com.pellavo.job.present.person.mine;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.login.LoginCodeActivity;
import com.pellavo.job.ui.person.mine.ChangePwdActivity;

public class ChangePwdPresent extends XPresent<ChangePwdActivity> {

    /**
     * The checks run in order: empty old password, empty new password, then a mismatch between the
     * new and repeated entries. For example, "abc" and "abd" stop at the mismatch prompt and send
     * no request. A null confirmation also counts as a mismatch, because equals(null) is false.
     */
    public void changePassword(String oldPwd, String newPwd, String newPwdAgain) {
        if (TextUtils.isEmpty(oldPwd)) {
            getV().showMessage("请输入原密码");
            return;
        } else if (TextUtils.isEmpty(newPwd)) {
            getV().showMessage("请输入新密码");
            return;
        } else if (!newPwd.equals(newPwdAgain)) {
            getV().showMessage("两次密码不一致");
            return;
        }
        getV().showLoading();
        Api.getPersonService().changePassword(UserHelper.getToken(), oldPwd, newPwd)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        // logout runs before the login screen is launched and before this screen
                        // finishes.
                        UserHelper.logout();
                        getV().hideLoading();
                        getV().showToast("修改成功，请重新登录");
                        Router.newIntent(getV()).to(LoginCodeActivity.class).launch();
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
