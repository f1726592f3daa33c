/*
 * Presenter that pages the invitation list and removes single invitations, keeping the next page
 * number in mPage for InvitePostActivity to read.
 */
package com.pellavo.job.present.person.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.InvitePostEntity;

import java.util.List;

public class InvitePostPresent extends XPresent<InvitePostActivity> {

    /**
     * Page of the next request; package-private because the activity reads it in showError. It
     * only advances on success, so a failed page is requested again on the next load.
     */
    int mPage = 1;

    public void initInvitePostList() {
        mPage = 1;
        getInvitePostList();
    }

    public void getInvitePostList() {
        Api.getPersonService().getInvitePostList(UserHelper.getToken(), mPage)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<InvitePostEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<InvitePostEntity>> result) {
                        // Page 1 replaces the list and later pages append. Trace: init sets 1,
                        // success sends page 1 as new data and moves to 2; load-more then fetches
                        // 2, appends it and moves to 3.
                        if (mPage == 1) {
                            getV().getDataSuccess(false, result.getObj());
                        } else {
                            getV().getDataSuccess(true, result.getObj());
                        }
                        mPage++;
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    public void ignoreInvitePost(int id, final int position) {
        getV().showLoading();
        Api.getPersonService().ignoreInvitePost(UserHelper.getToken(), id)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        getV().hideLoading();
                        // Removes only the local row at the position captured at click; the list
                        // is not reloaded and mPage stays unchanged.
                        getV().mAdapter.remove(position);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
