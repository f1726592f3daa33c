/*
 * Loads one page of companies matching a search term and hands them to SearchCompanyListActivity.
 * The request passes through the API result transformer, the thread scheduler and the activity's
 * lifecycle binding, so a response that arrives after the activity ends is not delivered. On
 * success the list goes to getCompanyListSuccess, and on failure the error goes to showError.
 */
package com.pellavo.job.present.person.search;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.entity.CompanyListEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.person.search.SearchCompanyListActivity;

import java.util.List;

public class SearchCompanyListPresent extends XPresent<SearchCompanyListActivity> {
    public void getCompanyList(int page, String search) {

        Api.getPersonService()
                .getCompanyList(page, search, null, null, null, null)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<CompanyListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CompanyListEntity>> result) {
                        // Only the payload list reaches the view; the other fields of the
                        // HttpResult wrapper are dropped here.
                        getV().getCompanyListSuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                    }
                });
    }
}
