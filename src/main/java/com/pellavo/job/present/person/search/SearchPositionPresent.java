/*
 * Presenter for SearchPositionActivity with two independent requests. hotposkey fetches a list of
 * hot keyword entries and passes it to hotposkeySuccess. getCompanyNewList fetches companies with
 * a fixed argument of 3 and passes them to getNewCompanySuccess. Both chain the API transformer,
 * the scheduler and the activity lifecycle binding, so results are dropped once the activity is
 * gone. The two calls share no state and may run in either order.
 */
package com.pellavo.job.present.person.search;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyListEntity;
import com.pellavo.job.entity.HotposKeyEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.person.search.SearchPositionActivity;

import java.util.List;

public class SearchPositionPresent extends XPresent<SearchPositionActivity> {
    public void hotposkey() {
        Api.getPersonService()
                .hotposkey(UserHelper.getToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<HotposKeyEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<HotposKeyEntity>> result) {
                        getV().hotposkeySuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError e) {
                        getV().showError(e);
                    }
                });
    }

    public void getCompanyNewList() {
        Api.getPersonService()
                .getCompanyNewList(3)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<CompanyListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CompanyListEntity>> result) {
                        getV().getNewCompanySuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError e) {

                    }
                });

    }
}
