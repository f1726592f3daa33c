/*
 * Presenter that calls the company service's unBind with the company token and the fixed argument
 * "1". On success it closes the screen with RESULT_OK, which the launching activity receives
 * through onActivityResult. Failures go to showError and leave the screen open.
 */
package com.pellavo.job.present.company.mine;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.mine.BindWxActivity;

public class BindWxPresent extends XPresent<BindWxActivity> {

    /**
     * 解绑微信
     */
    public void unBind() {
        getV().showLoading();

        Api.getCompanyService()
                .unBind(UserHelper.getComToken(), "1")
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().hideLoading();
                        // setResult must come before finish, or the launching activity would not
                        // receive RESULT_OK.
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
