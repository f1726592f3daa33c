/*
 * Fetches the share code for one position for the share screen. The id goes as a string with the
 * fixed path "pages/active/position", and loading is shown first and hidden on success. The
 * response's other field then goes to getXiaoCodeSuccess, and a failure goes to showError.
 */
package com.pellavo.job.present.person.position;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.person.position.PositionShareActivity;

public class PositionSharePresent extends XPresent<PositionShareActivity> {

    /**
     * Same request and handling as getXiaoCode in PositionDetailsPresent, but bound to the share
     * activity's lifecycle.
     */
    public void getXiaoCode(int id) {
        getV().showLoading();
        Api.getPersonService().getXiaoCode(String.valueOf(id), "pages/active/position")
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().hideLoading();
                        getV().getXiaoCodeSuccess(httpResult.getOther());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
