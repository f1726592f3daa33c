/*
 * Fetches the share code for one company for the share screen. The id is sent as a string with the
 * fixed path "pages/active/company", and loading is shown before the request and hidden on
 * success. The response's other field then goes to getXiaoCodeSuccess, while a failure goes to
 * showError.
 */
package com.pellavo.job.present.person.position;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.person.position.CompanyShareActivity;

public class CompanySharePresent extends XPresent<CompanyShareActivity> {

    /**
     * Same request and handling as getXiaoCode in CompanyDetailsPresent, but bound to the share
     * activity's lifecycle.
     */
    public void getXiaoCode(int id) {
        getV().showLoading();
        Api.getPersonService().getXiaoCode(String.valueOf(id), "pages/active/company")
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().hideLoading();
                        getV().getXiaoCodeSuccess(httpResult.getOther());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
