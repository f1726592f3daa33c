/*
 * Presenter for the saved-jobs screen. It loads the user's collected positions and cancels a
 * selected batch, reloading the list after a batch succeeds so the view shows what remains.
 */
package com.pellavo.job.present.person.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CollectPosListEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.person.mine.JobCollectionActivity;
import com.pellavo.job.util.StringUtils;

import java.util.List;

public class JobCollectionPresent extends XPresent<JobCollectionActivity> {

    /**
     * Shows no loading state itself; results go to getCollectPosListSuccess and errors to
     * showError.
     */
    public void getCollectPosList() {
        Api.getPersonService().getCollectPosList(UserHelper.getToken())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<CollectPosListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CollectPosListEntity>> result) {
                        getV().getCollectPosListSuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }


    public void cancelCollectPosBatch(List<String> positionIds) {
        // An empty selection shows a prompt and sends nothing; a null list throws on isEmpty.
        if (positionIds.isEmpty()) {
            getV().showMessage("请先选择");
            return;
        }
        getV().showLoading();
        // Ids are joined with commas into one parameter, so the ids 12 and 34 are sent as "12,34".
        Api.getPersonService().cancelCollectPosBatch(UserHelper.getToken(), StringUtils.join(positionIds, ","))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Loading is hidden before the reload is requested, and the reload reports
                        // through getCollectPosListSuccess like the initial load.
                        getV().hideLoading();
                        getCollectPosList();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
