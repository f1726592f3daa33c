/*
 * Requests one page of the company's job postings, authenticated with the company token from
 * UserHelper, and passes the unwrapped list to the fragment. The request goes through the shared
 * transformer and scheduler and is bound to the fragment's lifecycle. Errors go to showError, and
 * no loading indicator is shown.
 */
package com.pellavo.job.present.company.main;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyPositionListEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.main.PostSubFragment;

import java.util.List;

public class PostSubPresent extends XPresent<PostSubFragment> {
    /**
     * 获取职位列表
     */
    public void getPositionList(int pageSize, int pageIndex){
        // Argument order matters: pageSize comes before pageIndex both in this method and in the
        // service call.
        Api.getCompanyService().getPositionList(UserHelper.getComToken(), pageSize, pageIndex)
                .compose(XApi.<HttpResult<List<CompanyPositionListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<CompanyPositionListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<CompanyPositionListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<CompanyPositionListEntity>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult<List<CompanyPositionListEntity>> listHttpResult) {
                        getV().getPositionListSuccess(listHttpResult.getObj());
                    }
                });
    }
}
