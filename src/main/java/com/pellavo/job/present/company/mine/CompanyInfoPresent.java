/*
 * Loads and saves a company's basic profile for CompanyInfoActivity. It fetches the position, area
 * and trade dictionaries into UserHelper, fetches the current company info, uploads a cropped logo
 * image, and saves the name, type, city, address and scale. Each method starts its own RxJava
 * request, composed with XApi's transformer and scheduler and bound to the view's lifecycle, and
 * reports back through a view callback. Dictionary results are stored in UserHelper before the
 * matching view method runs. A successful save reinitialises the IM account and requests an IM
 * token before it leaves the screen.
 */
package com.pellavo.job.present.company.mine;

import android.app.Activity;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.TypeAreaEntity;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.entity.TypeTradeEntity;
import com.pellavo.job.qfim.ImAccountProvider;
import com.pellavo.job.ui.company.main.CompanyMainActivity;
import com.pellavo.job.ui.company.mine.CompanyInfoActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CompanyInfoPresent extends XPresent<CompanyInfoActivity> {

    /**
     * Fetches the position-type dictionary and stores it in UserHelper, then rebinds the view with
     * bindUI(null); if the request fails, onFail is empty, so neither the store nor the rebind
     * happens.
     */
    public void getTypePosition(){
        Api.getPersonService().getTypePosition()
                .compose(XApi.<HttpResult<TypePositionEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<TypePositionEntity>>getScheduler())
                .compose(getV().<HttpResult<TypePositionEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<TypePositionEntity>>() {
                    @Override
                    public void onNext(HttpResult<TypePositionEntity> typePositionEntityHttpResult) {
                        // Stored first, so the dictionary is already in UserHelper when bindUI
                        // runs on the next line.
                        UserHelper.setTypePosition(typePositionEntityHttpResult.getObj());
                        getV().bindUI(null);
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * Works like getTypePosition for the area list: whatever list obj holds is stored as returned,
     * then initArea runs, and only on success.
     */
    public void getTypeArea(){
        Api.getPersonService().getTypeArea()
                .compose(XApi.<HttpResult<List<TypeAreaEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<TypeAreaEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<TypeAreaEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<TypeAreaEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<TypeAreaEntity>> listHttpResult) {
                        UserHelper.setTypeArea(listHttpResult.getObj());
                        getV().initArea();
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * Works like getTypeArea for the trade list, and calls initTrade only after setTypeTrade has
     * stored it.
     */
    public void getTypeTrade(){
        Api.getPersonService().getTypeTrade()
                .compose(XApi.<HttpResult<List<TypeTradeEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<TypeTradeEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<TypeTradeEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<TypeTradeEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<TypeTradeEntity>> listHttpResult) {
                        UserHelper.setTypeTrade(listHttpResult.getObj());
                        getV().initTrade();
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * No spinner is shown for this load; the profile entity goes straight to
     * getCompanyInfoSuccess, and failures go to showError.
     */
    public void getCompanyInfo(){
        Api.getCompanyService().getCompanyInfo(UserHelper.getComToken())
                .compose(XApi.<HttpResult<CompanyInfoEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<CompanyInfoEntity>>getScheduler())
                .compose(getV().<HttpResult<CompanyInfoEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<CompanyInfoEntity>>() {
                    @Override
                    public void onNext(HttpResult<CompanyInfoEntity> companyInfoEntityHttpResult) {
                        getV().getCompanyInfoSuccess(companyInfoEntityHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Only name is checked here; type, city, address and scale are sent as given, even when empty.
     * The literal "1" goes with saveBaseInfo1. isRegister only chooses where the screen goes after
     * a successful save.
     */
    public void saveBaseInfo(String name, String type, String city,String address,String scale,final String isRegister){
        if (TextUtils.isEmpty(name)){
            getV().showMessage("公司名不能为空");
            return;
        }
        getV().showLoading();
        Api.getCompanyService().saveBaseInfo1(UserHelper.getComToken(),"1",name,type,city,address,scale)
        .compose(XApi.<HttpResult>getApiTransformer())
        .compose(XApi.<HttpResult>getScheduler())
        .compose(getV().<HttpResult>bindToLifecycle())
        .subscribe(new ApiSubscriber<HttpResult>() {
            @Override
            public void onNext(HttpResult httpResult) {
                // After a successful save, the IM account is reinitialised with true and an IM
                // token request is started. Both happen before the spinner is hidden and the
                // screen is left.
                ImAccountProvider.getInstance().initAccount(true);
                getImToken();
                getV().hideLoading();
                // "1".equals(isRegister) is null-safe. With isRegister "1", CompanyMainActivity
                // opens with index 3. With null, "0" or any other value, RESULT_OK is set instead.
                // finish() runs in both cases.
                if ("1".equals(isRegister)){
                    Router.newIntent((Activity) getV())
                            .to(CompanyMainActivity.class)
                            .putInt("index",3)
                            .launch();
                }else {
                    getV().setResult(Activity.RESULT_OK);
                }
                getV().finish();
            }

            @Override
            protected void onFail(NetError error) {
                getV().showError(error);
            }
        });
    }

    /**
     * Requests an IM token with the company token and the NIM company account from UserHelper. The
     * success response is not read here; only failures reach the view, through showError.
     */
    public void getImToken(){
        Api.getPersonService().getImToken(UserHelper.getComToken(),UserHelper.getNimComAccount())
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Uploads the cropped image, taken from getCutPath rather than the original path, as the
     * multipart part "file", together with the company token. On success the spinner is hidden and
     * the response's msg field is handed to uploadLogoSuccess.
     */
    public void updateImg(final LocalMedia localMedia){
        getV().showLoading();
        String path=localMedia.getCutPath();
        // The token travels as its own text/plain request body, separate from the file part.
        RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"), UserHelper.getComToken());
        // 创建 RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(path));

        // MultipartBody.Part is used to send also the actual filename
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", path, requestFile);
        // createFormData above uses the full cropped path as the part's filename.
        Api.getCompanyService().uploadLogo(tokenBody,filePart)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().hideLoading();
                        getV().uploadLogoSuccess(httpResult.getMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
