/*
 * Presenter for the company address screen. It fetches two lookup sets, position types and areas,
 * caches each in UserHelper, and asks the view to rebuild its area picker. It also submits the
 * chosen area, detailed address and coordinates under the company token. Every request uses the
 * same chain: the API transformer, then the scheduler, then a binding to the view's lifecycle.
 * Success callbacks drive the view directly, and every failure goes to showError.
 */
package com.pellavo.job.present.company.mine;

import android.app.Activity;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.TypeAreaEntity;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.ui.company.mine.AddressActivity;

import java.util.List;

public class AddressPresent extends XPresent<AddressActivity> {
    /**
     * 获取职位类型数据
     */
    public void getTypePosition() {
        Api.getPersonService()
                .getTypePosition()
                .compose(XApi.<HttpResult<TypePositionEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<TypePositionEntity>>getScheduler())
                .compose(getV().<HttpResult<TypePositionEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<TypePositionEntity>>() {
                    @Override
                    public void onNext(HttpResult<TypePositionEntity> typePositionEntityHttpResult) {
                        // The response is stored in UserHelper before initArea runs, so the view
                        // can read it from there when it rebuilds. Both fetches end in initArea,
                        // so it runs once for each response that arrives, in whatever order they
                        // come back.
                        UserHelper.setTypePosition(typePositionEntityHttpResult.getObj());
                        getV().initArea();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * 获取位置数据
     */
    public void getTypeArea() {
        Api.getPersonService()
                .getTypeArea()
                .compose(XApi.<HttpResult<List<TypeAreaEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<TypeAreaEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<TypeAreaEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<TypeAreaEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<TypeAreaEntity>> typeAreaEntityHttpResult) {
                        // This mirrors getTypePosition. The area list is cached first and initArea
                        // then runs again, so after both responses the view has seen both caches
                        // filled.
                        UserHelper.setTypeArea(typeAreaEntityHttpResult.getObj());
                        getV().initArea();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * 保存公司基本信息
     */
    public void saveBaseInfo(String area, String addressDetail, Double latitude, Double longitude) {
        // The check runs before showLoading, so an empty address only shows a message and no
        // request is made.
        if (TextUtils.isEmpty(addressDetail)) {
            getV().showMessage("请填写详细地址");
            return;
        }

        // 坐标为 0 时不提交
        if (latitude == 0) {
            latitude = null;
        }

        if (longitude == 0) {
            longitude = null;
        }

        getV().showLoading();

        // The fixed "4" is sent together with the company token. On success, finishing with
        // RESULT_OK tells the launching activity through onActivityResult that the address was
        // saved.
        Api.getCompanyService()
                .saveBaseInfo4(UserHelper.getComToken(), "4", area, addressDetail, latitude, longitude)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        getV().hideLoading();
                        getV().setResult(Activity.RESULT_OK);
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

}
