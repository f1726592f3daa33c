/*
 * Supplies CompanyShareActivity with the company profile and with the result of getXiaoCode for a
 * company id. Both methods pass their result to a view callback and send failures to showError;
 * only getXiaoCode shows and hides a spinner.
 */
package com.pellavo.job.present.company.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.mine.CompanyShareActivity;

public class CompanySharePresent extends XPresent<CompanyShareActivity> {

    /**
     * Same profile request as in CompanyInfoPresent, with no spinner; the entity from obj is
     * passed on unchanged.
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
     * Sends comId together with the fixed path "pages/active/company". The result is read from the
     * response's other field, not obj, and is handed to getXiaoCodeSuccess after the spinner is
     * hidden.
     */
    public void getXiaoCode(String comId){
        getV().showLoading();
        Api.getPersonService().getXiaoCode(comId,"pages/active/company")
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
