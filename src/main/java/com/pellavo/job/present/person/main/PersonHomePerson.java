/*
 * Supplies data for the personal home fragment through five independent requests that the caller
 * may fire in any order. Two of them, getIndexUser and getPos, need a logged-in user and send the
 * stored token; when logged out they return without making a request. getResumeType and
 * getTypeArea do not touch the view; they cache their results in UserHelper instead. Those two,
 * like getHomeBanner, ignore failures silently, and only the token-based calls report errors
 * through showError.
 */
package com.pellavo.job.present.person.main;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HomeBannerEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.IndexUserEntity;
import com.pellavo.job.entity.PosEntity;
import com.pellavo.job.entity.ResumeTypeEntity;
import com.pellavo.job.entity.TypeAreaEntity;
import com.pellavo.job.ui.person.main.PersonHomeFragment;

import java.util.List;

public class PersonHomePerson extends XPresent<PersonHomeFragment> {

    public void getIndexUser() {
        // When logged out, nothing is sent and the view gets neither a success nor an error call,
        // so it keeps whatever it last showed.
        if (!UserHelper.isLogin()) {
            return;
        }
        Api.getPersonService().getIndexUser(UserHelper.getToken())
                .compose(XApi.<HttpResult<IndexUserEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<IndexUserEntity>>getScheduler())
                .compose(getV().<HttpResult<IndexUserEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<IndexUserEntity>>() {
                    @Override
                    public void onNext(HttpResult<IndexUserEntity> indexUserEntityHttpResult) {
                        getV().getIndexUserSuccess(indexUserEntityHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    public void getResumeType() {
        Api.getPersonService().getResumeType()
                .compose(XApi.<HttpResult<ResumeTypeEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<ResumeTypeEntity>>getScheduler())
                .compose(getV().<HttpResult<ResumeTypeEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<ResumeTypeEntity>>() {
                    @Override
                    public void onNext(HttpResult<ResumeTypeEntity> resumeTypeEntityHttpResult) {
                        // The whole result object goes to UserHelper, and no view update follows.
                        UserHelper.setResumeType(resumeTypeEntityHttpResult.getObj());
                    }

                    // An empty handler: on failure the value held by UserHelper stays as it was,
                    // and the user sees nothing.
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void getTypeArea() {
        Api.getPersonService().getTypeArea()
                .compose(XApi.<HttpResult<List<TypeAreaEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<TypeAreaEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<TypeAreaEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<TypeAreaEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<TypeAreaEntity>> listHttpResult) {
                        // Replaces the cached area list with the returned list as is, even when it
                        // is empty.
                        UserHelper.setTypeArea(listHttpResult.getObj());
                    }

                    // As with getResumeType, a failure is silent and leaves the cached list
                    // unchanged.
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void getHomeBanner() {
        // Sends a fixed numeric argument and no token, so banners load whether or not the user is
        // logged in.
        Api.getPersonService().getHomeBanner(67)
                .compose(XApi.<HttpResult<List<HomeBannerEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<HomeBannerEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<HomeBannerEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<HomeBannerEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<HomeBannerEntity>> listHttpResult) {
                        getV().getHomeBannerSuccess(listHttpResult.getObj());
                    }

                    // A failed banner load shows no error; the fragment simply never gets a
                    // getHomeBannerSuccess call.
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void getPos() {
        // Same guard as getIndexUser: when logged out, no request is made.
        if (!UserHelper.isLogin()) {
            return;
        }
        Api.getPersonService().getPos(UserHelper.getToken())
                .compose(XApi.<HttpResult<PosEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<PosEntity>>getScheduler())
                .compose(getV().<HttpResult<PosEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PosEntity>>() {
                    @Override
                    public void onNext(HttpResult<PosEntity> posEntityHttpResult) {
                        getV().getPosSuccess(posEntityHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
