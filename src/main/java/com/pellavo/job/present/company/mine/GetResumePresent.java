/*
 * Fetches pages of resumes sent to the company for GetResumeActivity, filtered by read, uninvited
 * and trust flags. It also starts a sentResume request for a single resume whose outcome the view
 * never receives.
 */
package com.pellavo.job.present.company.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanySentResumeListEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.mine.GetResumeActivity;

import java.util.List;

public class GetResumePresent extends XPresent<GetResumeActivity> {

    /**
     * After the token and page, the three filter strings are passed unchanged in the order isRead,
     * onlyUnInvite, isTrust. The resulting list goes to getSentResumeListSuccess.
     */
    public void getSentResumeList(int page, String isRead, String onlyUnInvite,String isTrust){
        Api.getCompanyService().getSentResumeList(UserHelper.getComToken(),page,isRead,onlyUnInvite,isTrust)
                .compose(XApi.<HttpResult<List<CompanySentResumeListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<CompanySentResumeListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<CompanySentResumeListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<CompanySentResumeListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CompanySentResumeListEntity>> listHttpResult) {
                        getV().getSentResumeListSuccess(listHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * The server call carries only the token and resumeId. The request is not bound to the view's
     * lifecycle, shows no spinner, and all three callbacks are empty.
     */
    public void sentResume(int positionId,int resumeId){
        Api.getCompanyService().sentResume(UserHelper.getComToken(),resumeId)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .subscribe(new ApiSubscriber<HttpResult>() {

                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
