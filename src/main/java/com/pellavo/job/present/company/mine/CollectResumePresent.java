/*
 * Presenter that loads one page of the company's collected resumes. It passes the company token
 * and page index to the company service and hands the returned list straight to the view. It keeps
 * no paging state, so the view chooses the next index and decides whether to append or replace.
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
import com.pellavo.job.ui.company.mine.CollectResumeActivity;

import java.util.List;

public class CollectResumePresent extends XPresent<CollectResumeActivity> {

    public void getCollectResumeList(int index) {
        // No loading indicator is shown. Whatever list getObj returns is passed on unchanged, so
        // an empty page reaches getCollectResumeListSuccess like any other, and failures go to
        // showError.
        Api.getCompanyService()
                .getCollectResumeList(UserHelper.getComToken(), index)
                .compose(XApi.<HttpResult<List<CompanyResumeListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<CompanyResumeListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<CompanyResumeListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<CompanyResumeListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CompanyResumeListEntity>> listHttpResult) {
                        getV().getCollectResumeListSuccess(listHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });

    }

}
