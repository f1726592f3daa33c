/*
 * Fetches position type data for the address filter screen and hands it to the view. The request
 * goes through the shared API transformer and scheduler and is bound to the view's lifecycle. A
 * loading indicator is shown before the call starts.
 */
package com.pellavo.job.present.company.filter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.ui.company.filter.FilterAddressActivity;

public class FilterAddressPresent extends XPresent<FilterAddressActivity> {
    public void getTypePosition(){
        getV().showLoading();
        Api.getPersonService().getTypePosition()
                .compose(XApi.<HttpResult<TypePositionEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<TypePositionEntity>>getScheduler())
                .compose(getV().<HttpResult<TypePositionEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<TypePositionEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Errors go only to showError; hideLoading is called just from onNext.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult<TypePositionEntity> typePositionEntityHttpResult) {
                        getV().hideLoading();
                        // getObj unwraps the payload from HttpResult before the view sees it.
                        getV().getTypePositionSuccess(typePositionEntityHttpResult.getObj());
                    }
                });
    }

}
