/*
 * Cancels the current account using a verification code. After the server confirms, it logs the
 * user out locally and opens PersonMainActivity.
 */
package com.pellavo.job.present.person.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.person.main.PersonMainActivity;
import com.pellavo.job.ui.person.mine.UnRegisterActivity;

public class UnRegisterPresent extends XPresent<UnRegisterActivity> {
    public void unRegister(String code) {
        String token;
        // The token depends on UserHelper.getVersion(). When it equals "per", getToken() is used;
        // any other value, null included, selects getComToken().
        if ("per".equals(UserHelper.getVersion())) {
            token = UserHelper.getToken();
        } else {
            token = UserHelper.getComToken();
        }
        getV().showLoading();
        // The code is sent with a fixed third argument of "1".
        Api.getPersonService().unRegister(token, code, "1")
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().hideLoading();
                        // The local logout happens only after the server confirms. On failure the
                        // user stays logged in and only sees the error; on success Router then
                        // launches PersonMainActivity from the current view.
                        UserHelper.logout();
                        Router.newIntent(getV()).to(PersonMainActivity.class).launch();
                    }
                });

    }
}
