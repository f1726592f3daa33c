/*
 * Loads data for the personal "mine" fragment: the index user summary, the user info and the
 * user's resume. Each request reads the token from UserHelper at call time, and none checks the
 * login state first, so the token is sent as stored even when empty. The three requests are
 * independent and each reports to its own view callback. Failures reach showError for the summary
 * and the resume, while a failed user-info request is dropped without notice.
 */
package com.pellavo.job.present.person.main;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.IndexUserEntity;
import com.pellavo.job.entity.MyResumeEntity;
import com.pellavo.job.entity.UserInfoEntity;
import com.pellavo.job.ui.person.main.PersonMineFragment;

public class PersonMinePerson extends XPresent<PersonMineFragment> {

    /**
     * Unlike PersonHomePerson.getIndexUser, there is no login guard here, so a logged-out call
     * still reaches the service.
     */
    public void getIndexUser() {
        Api.getPersonService().getIndexUser(UserHelper.getToken())
                .compose(XApi.<HttpResult<IndexUserEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<IndexUserEntity>>getScheduler())
                .compose(getV().<HttpResult<IndexUserEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<IndexUserEntity>>() {
                    @Override
                    public void onNext(HttpResult<IndexUserEntity> indexUserEntityHttpResult) {
                        // An exception thrown while the fragment applies the result is caught and
                        // logged. It neither propagates nor reaches onFail.
                        try {
                            getV().getIndexUserSuccess(indexUserEntityHttpResult.getObj());
                        }catch (Exception e){
                            // The view is not told of this failure; nothing calls showError, so
                            // the screen keeps whatever state the callback had reached.
                            Log.e("PersonMinePerson", "getIndexUserSuccess failed", e);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    public void getUserInfo() {
        Api.getPersonService().getUserInfo(UserHelper.getToken())
                .compose(XApi.<HttpResult<UserInfoEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<UserInfoEntity>>getScheduler())
                .compose(getV().<HttpResult<UserInfoEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<UserInfoEntity>>() {
                    @Override
                    public void onNext(HttpResult<UserInfoEntity> userInfoEntityHttpResult) {
                        getV().getUserInfoSuccess(userInfoEntityHttpResult.getObj());
                    }

                    // The handler has no body: on failure getUserInfoSuccess is never called and
                    // no error is shown.
                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    public void getMyResume() {
        Api.getPersonService().getMyResume(UserHelper.getToken())
                .compose(XApi.<HttpResult<MyResumeEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<MyResumeEntity>>getScheduler())
                .compose(getV().<HttpResult<MyResumeEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<MyResumeEntity>>() {
                    @Override
                    public void onNext(HttpResult<MyResumeEntity> myResumeEntityHttpResult) {
                        // The resume object is passed through unchanged; only getIndexUser wraps
                        // its view callback in a try/catch.
                        getV().getMyResumeSuccess(myResumeEntityHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
