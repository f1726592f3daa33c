/*
 * Presenter that asks the person service to unbind a linked account for the current user. On
 * success it returns RESULT_OK to the calling activity and closes the screen. Failures go to
 * showError.
 */
package com.pellavo.job.present.person.mine;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.person.mine.BindWxActivity;

public class BindWxPresent extends XPresent<BindWxActivity> {

    public void unBind() {
        getV().showLoading();
        // The second argument is the fixed string "1". The loading state stays visible until the
        // request succeeds or fails.
        Api.getPersonService().unBind(UserHelper.getToken(), "1")
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        getV().hideLoading();
                        // setResult is called before finish so the caller receives RESULT_OK in
                        // its activity result.
                        getV().setResult(Activity.RESULT_OK);
                        getV().finish();
                    }
                });
    }
}
