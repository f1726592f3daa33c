/*
 * Loads the company's summary for the company mine screen using the company token from UserHelper,
 * then hands the unwrapped entity to the view. Request failures and any exception thrown while the
 * view applies the data both end in showError.
 */
package com.pellavo.job.present.company.main;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.main.CompanyMineFragment;

public class CompanyMinePresent extends XPresent<CompanyMineFragment> {
    public void getCompanyInfo(){
        Api.getCompanyService().getCompanyIndex(UserHelper.getComToken())
                .compose(XApi.<HttpResult<CompanyIndexEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<CompanyIndexEntity>>getScheduler())
                .compose(getV().<HttpResult<CompanyIndexEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<CompanyIndexEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Errors from the request chain arrive here already as NetError.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult<CompanyIndexEntity> stringHttpResult) {
                        // Any exception thrown while the view handles the data is caught and
                        // passed to showError.
                        try{
                            getV().getCompanyInfoSuccess(stringHttpResult.getObj());
                        }catch (Exception e){
                            // Wrapping the exception as NetError.OtherError lets the view's single
                            // error path handle an exception from getCompanyInfoSuccess the same
                            // way as a failed request.
                            getV().showError(new NetError(e, NetError.OtherError));
                        }
                    }
                });
    }
}
