/*
 * Loads pages of company listings for the company library fragment through two separate service
 * calls. getCompanyList sends the page with place, industry, salary and small filters and passes
 * null as its second argument. getCompanyZhiList sends only the page, with an empty string as its
 * second argument. Both hand the returned list to the same getCompanyListSuccess callback, so the
 * fragment cannot tell which request a page came from, and both report failures through showError.
 * Neither call shows a loading view.
 */
package com.pellavo.job.present.person.main;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.entity.CompanyListEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.person.main.CompanyLibFragment;

import java.util.List;

public class CompanyLibPresent extends XPresent<CompanyLibFragment> {

    public void getCompanyList(int page, String place, String industry, String salary, String small) {
        // The filter strings are passed unchanged, so null or empty values reach the service
        // exactly as given.
        Api.getPersonService().getCompanyList(page, null, place, industry, salary, small)
                .compose(XApi.<HttpResult<List<CompanyListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<CompanyListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<CompanyListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<CompanyListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CompanyListEntity>> listHttpResult) {
                        getV().getCompanyListSuccess(listHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
    
    /**
     * Takes no filters, so only the page number changes from one call to the next.
     */
    public void getCompanyZhiList(int page){
        Api.getPersonService().getCompanyZhiList(page,"")
                .compose(XApi.<HttpResult<List<CompanyListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<CompanyListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<CompanyListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<CompanyListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CompanyListEntity>> listHttpResult) {
                        getV().getCompanyListSuccess(listHttpResult.getObj());

                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
