/*
 * Loads one page of resumes for a company screen, choosing the endpoint from a type read from the
 * fragment's arguments when the presenter is attached. Type 1 uses getResumeList and is the only
 * mode that sends the search title. Type 2 uses getCollectMe and type 3 uses
 * getRecommendResumeList. All three send the company token from UserHelper, deliver results to the
 * same getResumeListSuccess callback and send errors to showError.
 */
package com.pellavo.job.present.company.main;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyResumeListEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.main.CommonPersonDisplayFragment;

import java.util.List;

public class CommonPersonDisplayPresent extends XPresent<CommonPersonDisplayFragment> {
    /**
     * 1，公司招聘简历;2，收藏我的简历;3，推荐人才
     */
    private int type = 1;

    /**
     * attachV must run before getResumeList, since type is only set here; until then it keeps the
     * default 1.
     */
    @Override
    public void attachV(CommonPersonDisplayFragment commonPersonDisplayFragment) {
        super.attachV(commonPersonDisplayFragment);
        // With no arguments bundle, or no "type" key in it, type stays 1.
        if(getV().getArguments() != null){
            type = getV().getArguments().getInt("type", 1);
        }
    }

    /**
     * 获取简历列表
     *
     * @param pageIndex                 页码
     * @param title                     搜索标题，不需要就为空
     */
    public void getResumeList(int pageIndex, String title){
        // Any type other than 1, 2 or 3 matches no branch, so no request is sent and the view gets
        // no callback.
        if (type == 1){
            Api.getCompanyService().getResumeList(UserHelper.getComToken(), pageIndex, title)
                    .compose(XApi.<HttpResult<List<CompanyResumeListEntity>>>getApiTransformer())
                    .compose(XApi.<HttpResult<List<CompanyResumeListEntity>>>getScheduler())
                    .compose(getV().<HttpResult<List<CompanyResumeListEntity>>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<HttpResult<List<CompanyResumeListEntity>>>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error);
                        }

                        @Override
                        public void onNext(HttpResult<List<CompanyResumeListEntity>> listHttpResult) {
                            // The same callback serves all three types, so the view cannot tell
                            // from the call alone which endpoint answered.
                            getV().getResumeListSuccess(listHttpResult.getObj());
                        }
                    });
        } else if (type == 2){
            // This endpoint takes no title, so a search title passed in is dropped for type 2.
            Api.getCompanyService().getCollectMe(UserHelper.getComToken(), pageIndex)
                    .compose(XApi.<HttpResult<List<CompanyResumeListEntity>>>getApiTransformer())
                    .compose(XApi.<HttpResult<List<CompanyResumeListEntity>>>getScheduler())
                    .compose(getV().<HttpResult<List<CompanyResumeListEntity>>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<HttpResult<List<CompanyResumeListEntity>>>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error);
                        }

                        @Override
                        public void onNext(HttpResult<List<CompanyResumeListEntity>> listHttpResult) {
                            getV().getResumeListSuccess(listHttpResult.getObj());
                        }
                    });
        } else if (type == 3){
            // Type 3 likewise ignores the title and pages only by pageIndex.
            Api.getCompanyService().getRecommendResumeList(UserHelper.getComToken(), pageIndex)
                    .compose(XApi.<HttpResult<List<CompanyResumeListEntity>>>getApiTransformer())
                    .compose(XApi.<HttpResult<List<CompanyResumeListEntity>>>getScheduler())
                    .compose(getV().<HttpResult<List<CompanyResumeListEntity>>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<HttpResult<List<CompanyResumeListEntity>>>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error);
                        }

                        @Override
                        public void onNext(HttpResult<List<CompanyResumeListEntity>> listHttpResult) {
                            getV().getResumeListSuccess(listHttpResult.getObj());
                        }
                    });
        }


    }
}
