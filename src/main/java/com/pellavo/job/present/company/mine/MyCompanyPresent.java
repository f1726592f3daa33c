/*
 * Fetches the logged-in company's profile for its view. One request carrying the stored company
 * token passes through the API transformer, the scheduler and the view's lifecycle binding, and
 * either the result's payload or the error is handed back to the view.
 */
package com.pellavo.job.present.company.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.mine.MyCompanyActivity;

public class MyCompanyPresent extends XPresent<MyCompanyActivity> {

    public void getCompanyInfo() {
        Api.getCompanyService()
                .getCompanyInfo(UserHelper.getComToken())
                .compose(XApi.<HttpResult<CompanyInfoEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<CompanyInfoEntity>>getScheduler())
                .compose(getV().<HttpResult<CompanyInfoEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<CompanyInfoEntity>>() {
                    @Override
                    public void onNext(HttpResult<CompanyInfoEntity> result) {
                        // Only the payload object of the wrapped result is passed on; the rest of
                        // the HttpResult is dropped.
                        getV().getCompanyInfoSuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

}
