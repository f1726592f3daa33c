/*
 * Fetches the list of position types for the position-type filter screen and hands it unchanged to
 * getTypePosSuccess. A NetError goes to showError.
 */
package com.pellavo.job.present.person.filter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.TypePosEntity;
import com.pellavo.job.ui.person.filter.FilterTypePosActivity;

import java.util.List;

public class FilterTypePosPresent extends XPresent<FilterTypePosActivity> {
    /**
     * No loading indicator is shown or hidden here. Each call starts a new request, tied to the
     * view's lifecycle so that a reply arriving after destruction is not delivered.
     */
    public void getTypePos() {
        Api.getPersonService().getTypePos()
                .compose(XApi.<HttpResult<List<TypePosEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<TypePosEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<TypePosEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<TypePosEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<TypePosEntity>> result) {
                        getV().getTypePosSuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
