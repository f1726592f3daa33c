/*
 * Backs the screen for publishing or editing a job post. It fetches the position-type and area
 * option lists, caching each through UserHelper before telling the view to rebuild. It also loads
 * one existing post by id, and it validates and submits the form. A successful save broadcasts a
 * change event and then closes the screen, while a failed lookup of either option list changes
 * nothing here.
 */
package com.pellavo.job.present.company.mine;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyPositionInfoEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.TypeAreaEntity;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.event.CompanyPostChangeEvent;
import com.pellavo.job.ui.company.mine.PublishPostActivity;

import java.util.List;

public class PublishPostPresent extends XPresent<PublishPostActivity> {

    public void getTypePosition() {
        Api.getPersonService()
                .getTypePosition()
                .compose(XApi.<HttpResult<TypePositionEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<TypePositionEntity>>getScheduler())
                .compose(getV().<HttpResult<TypePositionEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<TypePositionEntity>>() {
                    @Override
                    public void onNext(HttpResult<TypePositionEntity> result) {
                        // The list is stored before bindUI runs, so it is already in UserHelper
                        // while the view rebuilds; bindUI is passed null.
                        UserHelper.setTypePosition(result.getObj());
                        getV().bindUI(null);
                    }

                    // A failed lookup is ignored: no error is shown and bindUI is not called.
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void getTypeArea() {
        Api.getPersonService()
                .getTypeArea()
                .compose(XApi.<HttpResult<List<TypeAreaEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<TypeAreaEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<TypeAreaEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<TypeAreaEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<TypeAreaEntity>> result) {
                        // Same order as above: the areas are cached first, then the view is told
                        // through initArea.
                        UserHelper.setTypeArea(result.getObj());
                        getV().initArea();
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * Loads one existing post to fill the form, and the result's payload goes to the view.
     */
    public void getPositionInfo(int id) {
        Api.getCompanyService()
                .getPositionInfo(UserHelper.getComToken(), id)
                .compose(XApi.<HttpResult<CompanyPositionInfoEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<CompanyPositionInfoEntity>>getScheduler())
                .compose(getV().<HttpResult<CompanyPositionInfoEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<CompanyPositionInfoEntity>>() {
                    @Override
                    public void onNext(HttpResult<CompanyPositionInfoEntity> result) {
                        getV().getPositionInfoSuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Every form value arrives as a string; only id does not. Fields are checked in a fixed order,
     * and the first empty one shows its own toast and stops the save. workField, positionDesc,
     * welfareSelected and positionDemand are not checked and may be sent empty.
     */
    public void savePosition(
            int id,
            String positionName, String positionType,
            String workNature, String workField, String workPlace,
            String salaryScope, String educationRequire, String experienceRequire,
            String positionDesc, String workPlaceStr, String welfareSelected,
            String recuitPeriod, String positionDemand
    ) {
        if (TextUtils.isEmpty(positionName)) {
            getV().showToast("请输入职位名称");
            return;
        }
        if (TextUtils.isEmpty(positionType)) {
            getV().showToast("请选择职位类别");
            return;
        }
        if (TextUtils.isEmpty(workNature)) {
            getV().showToast("请选择工作性质");
            return;
        }
        if (TextUtils.isEmpty(workPlace)) {
            getV().showToast("请选择工作地点");
            return;
        }
        if (TextUtils.isEmpty(salaryScope)) {
            getV().showToast("请选择薪资范围");
            return;
        }
        if (TextUtils.isEmpty(educationRequire)) {
            getV().showToast("请选择学历要求");
            return;
        }
        if (TextUtils.isEmpty(experienceRequire)) {
            getV().showToast("请选择工作经验要求");
            return;
        }
        if (TextUtils.isEmpty(recuitPeriod)) {
            getV().showToast("请选择招聘周期");
            return;
        }
        // An id of -1 is sent as null, and any other id is sent as given.
        Integer _id = (id == -1 ? null : id);
        String city = "", area = "";
        // workPlaceStr "A,B" gives city "A" and area "B". Without a comma both stay empty strings,
        // while workPlace itself is still sent unchanged.
        if (!TextUtils.isEmpty(workPlaceStr) && workPlaceStr.contains(",")) {
            String[] temp = workPlaceStr.split(",");
            city = temp[0];
            area = temp[1];
        }
        String salarymin = "", salarymax = "";
        // salaryScope holds min and max joined by a comma, so "3000,5000" sends salarymin "3000"
        // and salarymax "5000". A non-empty scope without a comma sends both as empty strings.
        if (!TextUtils.isEmpty(salaryScope) && salaryScope.contains(",")) {
            String[] temp = salaryScope.split(",");
            salarymin = temp[0];
            salarymax = temp[1];
        }
        // Loading is shown only once validation has passed, so a rejected form returns without
        // ever showing it.
        getV().showLoading();
        Api.getCompanyService()
                .savePosition(
                        UserHelper.getComToken(),
                        _id,
                        positionName,
                        positionType,
                        workNature,
                        workField,
                        workPlace, salarymin, salarymax,
                        educationRequire, experienceRequire, positionDesc,
                        city, area, welfareSelected,
                        recuitPeriod, positionDemand
                )
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // The event is posted before finish(), so RxBus subscribers to
                        // CompanyPostChangeEvent are notified while this screen closes.
                        RxBus.getDefault().post(new CompanyPostChangeEvent());
                        getV().hideLoading();
                        getV().showToast("发布成功");
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed save leaves the screen open with the form as entered.
                        getV().showError(error);
                    }
                });
    }

}
