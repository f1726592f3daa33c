/*
 * Fetches the list of area types for the area filter screen. The list is cached with
 * UserHelper.setTypeArea, and then the view's bindUI(null) rebuilds from it. No loading indicator
 * is shown.
 */
package com.pellavo.job.present.person.filter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.TypeAreaEntity;
import com.pellavo.job.ui.person.filter.FilterTypeAreaActivity;

import java.util.List;

public class FilterTypeAreaPerson extends XPresent<FilterTypeAreaActivity> {
    /**
     * The failure handler is empty, so on error nothing is cached and the view is not rebound.
     * Caching happens before bindUI so the rebuild reads the new list.
     */
    public void getTypeArea() {
        Api.getPersonService().getTypeArea()
                .compose(XApi.<HttpResult<List<TypeAreaEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<TypeAreaEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<TypeAreaEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<TypeAreaEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<TypeAreaEntity>> result) {
                        UserHelper.setTypeArea(result.getObj());
                        getV().bindUI(null);
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }
}
