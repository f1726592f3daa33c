/*
 * Loads position-type data for the company filter screen. getTypePosition shows loading and
 * requests the data without a token. On success it hides loading and passes the entity to
 * getTypePositionSuccess; a NetError goes to showError instead.
 */
package com.pellavo.job.present.person.filter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.ui.person.filter.FilterCompanyActivity;

public class FilterCompanyPresent extends XPresent<FilterCompanyActivity> {
    /**
     * The request is bound to the view's lifecycle, so a reply that arrives after the screen is
     * destroyed is not delivered. Calling this again starts a separate request.
     */
    public void getTypePosition() {
        getV().showLoading();
        Api.getPersonService().getTypePosition()
                .compose(XApi.<HttpResult<TypePositionEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<TypePositionEntity>>getScheduler())
                .compose(getV().<HttpResult<TypePositionEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<TypePositionEntity>>() {
                    @Override
                    public void onNext(HttpResult<TypePositionEntity> result) {
                        getV().hideLoading();
                        getV().getTypePositionSuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
