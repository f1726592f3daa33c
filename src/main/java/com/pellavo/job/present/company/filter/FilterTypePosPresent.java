/*
 * Loads the list of job category entries for the category filter screen. A single request passes
 * through the shared API transformer, scheduler and the view's lifecycle binding. On success the
 * list is unwrapped from HttpResult and given to the view; on failure the error goes to showError.
 * No loading indicator is shown around this call.
 */
package com.pellavo.job.present.company.filter;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.TypePosEntity;
import com.pellavo.job.ui.company.filter.FilterTypePosActivity;

import java.util.List;

public class FilterTypePosPresent extends XPresent<FilterTypePosActivity> {
    /**
     * 获取职业类别数据
     */
    public void getTypePos(){
        Api.getPersonService().getTypePos()
                .compose(XApi.<HttpResult<List<TypePosEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<TypePosEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<TypePosEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<TypePosEntity>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult<List<TypePosEntity>> listHttpResult) {
                        getV().getTypePosSuccess(listHttpResult.getObj());
                    }
                });
    }
}
