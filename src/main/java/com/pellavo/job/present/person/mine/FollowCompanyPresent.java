/*
 * Presenter for the followed-companies screen. It loads the followed-company list for the current
 * token and cancels several follows in one request. A successful cancel reloads the list, so
 * getCollectComListSuccess receives the server's updated list instead of the view editing rows
 * locally.
 */
package com.pellavo.job.present.person.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CollectComListEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.person.mine.FollowCompanyActivity;
import com.pellavo.job.util.StringUtils;

import java.util.List;

public class FollowCompanyPresent extends XPresent<FollowCompanyActivity> {

    /**
     * Shows no loading indicator. It runs both on its own and after each batch cancel.
     */
    public void getCollectComList() {
        Api.getPersonService().getCollectComList(UserHelper.getToken())
                .compose(XApi.<HttpResult<List<CollectComListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<CollectComListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<CollectComListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<CollectComListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CollectComListEntity>> listHttpResult) {
                        getV().getCollectComListSuccess(listHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * An empty selection stops with a prompt. Otherwise the selected strings go to the server as
     * one parameter built by StringUtils.join with a comma separator.
     */
    public void cancelCollectComBatch(List<String> list) {
        if (list.isEmpty()) {
            getV().showMessage("请先选择");
            return;
        }
        getV().showLoading();
        Api.getPersonService().cancelCollectComBatch(UserHelper.getToken(), StringUtils.join(list, ","))
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult baseResponse) {
                        // Loading is hidden before the reload because getCollectComList shows no
                        // loading indicator of its own.
                        getV().hideLoading();
                        getCollectComList();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
