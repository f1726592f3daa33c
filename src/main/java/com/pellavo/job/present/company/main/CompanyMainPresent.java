/*
 * Fetches reference data for the company main screen and caches it in UserHelper rather than
 * passing it to the view: position types, trades and a background text. Each call is independent
 * and can be made in any order. Failures are swallowed by empty onFail handlers, so nothing is
 * shown and the previously cached value is left as it was.
 */
package com.pellavo.job.present.company.main;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.entity.TypeTradeEntity;
import com.pellavo.job.ui.company.main.CompanyMainActivity;

import java.util.List;

public class CompanyMainPresent extends XPresent<CompanyMainActivity> {
    /**
     * Same endpoint as the address filter screen, but the result goes to the cache instead of a
     * view.
     */
    public void getTypePosition(){
        Api.getPersonService().getTypePosition()
                .compose(XApi.<HttpResult<TypePositionEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<TypePositionEntity>>getScheduler())
                .compose(getV().<HttpResult<TypePositionEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<TypePositionEntity>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(HttpResult<TypePositionEntity> typePositionEntityHttpResult) {
                        // A later successful call overwrites whatever was cached before.
                        UserHelper.setTypePosition(typePositionEntityHttpResult.getObj());
                    }
                });
    }

    /**
     * 获取行业数据
     */
    public void getTypeTrade(){
        Api.getPersonService().getTypeTrade()
                .compose(XApi.<HttpResult<List<TypeTradeEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<TypeTradeEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<TypeTradeEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<TypeTradeEntity>>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(HttpResult<List<TypeTradeEntity>> listHttpResult) {
                        UserHelper.setTypeTrade(listHttpResult.getObj());
                    }
                });
    }

    /**
     * 获取背景文本并缓存
     */
    public void getBgText(){
        // The string argument is passed as given; only the response's message is used, not its
        // body.
        Api.getCompanyService().getbgtext("7077")
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(HttpResult stringHttpResult) {
                        // The cached background text comes from the HttpResult message field, not
                        // from getObj.
                        UserHelper.setBgText(stringHttpResult.getMsg());
                    }
                });
    }
}
