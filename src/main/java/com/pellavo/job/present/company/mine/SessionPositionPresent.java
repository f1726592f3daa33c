/*
 * Loads one page of the company's job positions and hands the list to the session-position
 * activity. The request carries the company token, the page index and a fixed 0. It is passed
 * through the library's API and scheduler transformers and bound to the activity's lifecycle. A
 * success delivers the payload to getPositionListSuccess, and a failure goes to showError.
 */
package com.pellavo.job.present.company.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyPositionListEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.mine.SessionPositionActivity;

import java.util.List;

public class SessionPositionPresent extends XPresent<SessionPositionActivity> {
    public void getPositionList(int pageIndex) {
        Api.getCompanyService().getPositionList(UserHelper.getComToken(), pageIndex, 0)
                .compose(XApi.<HttpResult<List<CompanyPositionListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<CompanyPositionListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<CompanyPositionListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<CompanyPositionListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CompanyPositionListEntity>> listHttpResult) {
                        // Only the payload is passed on, without the page number, so the activity
                        // has to track which page it asked for.
                        getV().getPositionListSuccess(listHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
