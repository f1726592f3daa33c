/*
 * Fetches one page of position search results and hands the list to the search-result screen, or
 * hands a network error to that screen's error handler. The request goes through the shared API
 * transformer and scheduler and is bound to the screen's lifecycle, so a result arriving after the
 * screen is gone is not delivered.
 */
package com.pellavo.job.present.person.search;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.PositionListEntity;
import com.pellavo.job.ui.person.search.SearchPositionListActivity;

import java.util.List;

public class SearchPositionListPresent extends XPresent<SearchPositionListActivity> {

    /**
     * page starts at 1, and query is the ready-made '&name=value' string that the screen's
     * toQueryString builds.
     */
    public void getPositionList(int page, String query) {
        Api.getPersonService().getPositionList(page, query)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<PositionListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<PositionListEntity>> result) {
                        getV().getPositionListSuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
