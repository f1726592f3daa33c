/*
 * Runs a keyword position search for SearchPositionFragment: getPositionList sends the page and
 * name to the service unchanged, passes the returned list to getPositionListSuccess and routes
 * failures to showError.
 */
package com.pellavo.job.present.person.main;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.PositionListEntity;
import com.pellavo.job.ui.person.main.SearchPositionFragment;

import java.util.List;

public class SearchPositionPresent extends XPresent<SearchPositionFragment> {

    /**
     * The name is not checked, so an empty or null keyword is sent as is. Unlike
     * HomePositionPresent, there is no extra argument that depends on whether a name was given.
     */
    public void getPositionList(int page, String name) {
        Api.getPersonService().getPositionList(page,name)
                .compose(XApi.<HttpResult<List<PositionListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<PositionListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<PositionListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<PositionListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<PositionListEntity>> listHttpResult) {
                       getV().getPositionListSuccess(listHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
