/*
 * Starts password recovery by user name. An empty name is rejected with a prompt; otherwise the
 * name is sent to the server. On success this screen closes and the email recovery screen opens,
 * receiving the response message under the key "email". On failure the view shows the error.
 */
package com.pellavo.job.present.login;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.data.Api;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.login.ForgetUserNameActivity;
import com.pellavo.job.ui.login.ForgetUserNameEmailActivity;

public class ForgetUserNamePresent extends XPresent<ForgetUserNameActivity>{

    public void changePasswordUserName(String userName){
        if(TextUtils.isEmpty(userName)){
            getV().showMessage("请输入您的用户名");
            return;
        }

        getV().showLoading();
        Api.getPersonService().changePasswordUserName(userName)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult stringHttpResult) {
                        getV().hideLoading();
                        getV().finish();
                        // The value passed on as "email" comes from the response's msg field, not
                        // from obj. The finished view is still used as the router's context for
                        // the launch.
                        Router.newIntent(getV()).to(ForgetUserNameEmailActivity.class).putString("email",stringHttpResult.getMsg()).launch();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });

    }

}
