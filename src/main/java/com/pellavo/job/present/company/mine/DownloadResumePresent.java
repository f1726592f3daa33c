/*
 * Fetches one page of the company's resume list through getMyResumeList for
 * DownloadResumeActivity. The list is passed to getMyResumeListSuccess, and failures go to
 * showError.
 */
package com.pellavo.job.present.company.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyResumeListEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.mine.DownloadResumeActivity;

import java.util.List;

public class DownloadResumePresent extends XPresent<DownloadResumeActivity> {

    /**
     * The page number is passed to the service unchanged, and no spinner is shown. Whatever list
     * obj holds is handed to the view as returned.
     */
    public void getMyResumeList(int page){
        Api.getCompanyService().getMyResumeList(UserHelper.getComToken(),page)
                .compose(XApi.<HttpResult<List<CompanyResumeListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<CompanyResumeListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<CompanyResumeListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<CompanyResumeListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CompanyResumeListEntity>> listHttpResult) {
                        getV().getMyResumeListSuccess(listHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
