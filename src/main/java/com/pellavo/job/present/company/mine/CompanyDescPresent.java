/*
 * Validates and submits the company introduction text for CompanyDescActivity, then closes that
 * screen with RESULT_OK once the server accepts it. The request carries the company token from
 * UserHelper and goes through XApi's API transformer and scheduler and the view's lifecycle
 * binding.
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
import com.pellavo.job.ui.company.mine.CompanyDescActivity;

public class CompanyDescPresent extends XPresent<CompanyDescActivity> {

    public void saveBaseInfo(String info){
        // TextUtils.isEmpty treats null and "" alike, so either one shows the prompt and returns
        // before the spinner or any request.
        if (TextUtils.isEmpty(info)){
            getV().showMessage("请填写公司介绍");
            return;
        }
        getV().showLoading();
        Api.getCompanyService().saveBaseInfo3(UserHelper.getComToken(),"3",info)
        .compose(XApi.<HttpResult>getApiTransformer())
        .compose(XApi.<HttpResult>getScheduler())
        .compose(getV().<HttpResult>bindToLifecycle())
        .subscribe(new ApiSubscriber<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                getV().hideLoading();
                // The result code is set before finish() so that it is delivered when the activity
                // closes.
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
