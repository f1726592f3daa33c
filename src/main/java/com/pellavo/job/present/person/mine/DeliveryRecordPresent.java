/*
 * Presenter that loads one page of the person's sent-resume records. The list goes to the fragment
 * through getSentResumeListSuccess, and errors go to showError.
 */
package com.pellavo.job.present.person.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.SentResumeListEntity;
import com.pellavo.job.ui.person.mine.DeliveryRecordFragment;

import java.util.List;

public class DeliveryRecordPresent extends XPresent<DeliveryRecordFragment> {

    /**
     * The parameters arrive as pageSize then pageNum, but the service receives pageNum then
     * pageSize, so callers must follow this method's order. For example, getSentResumeList(10, 2)
     * requests page 2 with a page size of 10.
     */
    public void getSentResumeList(int pageSize, int pageNum) {
        Api.getPersonService().getSentResumeList(UserHelper.getToken(), pageNum, pageSize)
                .compose(XApi.<HttpResult<List<SentResumeListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<SentResumeListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<SentResumeListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<SentResumeListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<SentResumeListEntity>> listHttpResult) {
                        getV().getSentResumeListSuccess(listHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
