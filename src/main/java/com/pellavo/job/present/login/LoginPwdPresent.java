/*
 * Presenter for the password login screen. It checks the typed credentials, calls the person
 * service's password or WeChat login, saves the returned token and user type through UserHelper,
 * and then routes by user type. When a stored personal or company session matches the saved
 * version, it first calls DeviceTokenUtil.uploadDeviceToken with mode 2 and starts the login
 * request only inside the unBindSuccess callback. Both the password and WeChat paths end in
 * doLogin, which stores chat credentials, hands off to the personal or company flow and restarts
 * the chat session.
 */
package com.pellavo.job.present.login;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.AppManager;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.LoginEntity;
import com.pellavo.job.entity.ThirdInfoEntity;
import com.pellavo.job.event.LoginEvent;
import com.pellavo.job.ui.company.main.CompanyMainActivity;
import com.pellavo.job.ui.login.LoginPwdActivity;
import com.pellavo.job.util.DeviceTokenUtil;
import com.pellavo.job.util.LoginHelper;
import com.pellavo.job.util.ThirdLoginUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginPwdPresent extends XPresent<LoginPwdActivity> {

    /**
     * The username is checked before the password, so when both are empty only the username prompt
     * appears. TextUtils.isEmpty treats null and "" alike, and no request is sent on either.
     */
    public void login(String username, String pwd) {
        if (TextUtils.isEmpty(username)) {
            getV().showMessage("请输入用户名");
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            getV().showMessage("请输入用户名密码");
            return;
        }
        // Loading is shown before the branch. On success doLogin hides it.
        getV().showLoading();
        // isPer is set only when the personal login flag, version "per" and a non-empty personal
        // token all agree. isCom is the same test for the company side with "com". For example, a
        // personal login flag with version "com" leaves isPer false.
        boolean isPer = false, isCom = false;
        if (UserHelper.isLogin() && "per".equals(UserHelper.getVersion()) && !TextUtils.isEmpty(UserHelper.getToken())) {
            isPer = true;
        }
        if (UserHelper.isComLogin() && "com".equals(UserHelper.getVersion()) && !TextUtils.isEmpty(UserHelper.getComToken())) {
            isCom = true;
        }
        // With either stored session, the request is nested in unBindSuccess, so it runs only once
        // that callback fires. With neither, the request goes out at once.
        if (isPer || isCom) {
            DeviceTokenUtil.uploadDeviceToken(2, new DeviceTokenUtil.BindOrNotDeviceToken() {
                @Override
                public void unBindSuccess() {
                    // The three compose steps apply the library's result transformer, its thread
                    // scheduling, and a binding to the view's lifecycle, so delivery stops when
                    // the screen goes away.
                    Api.getPersonService().loginPwd(username, pwd)
                            .compose(XApi.<HttpResult<LoginEntity>>getApiTransformer())
                            .compose(XApi.<HttpResult<LoginEntity>>getScheduler())
                            .compose(getV().<HttpResult<LoginEntity>>bindToLifecycle())
                            .subscribe(new ApiSubscriber<HttpResult<LoginEntity>>() {
                                @Override
                                public void onNext(HttpResult<LoginEntity> result) {
                                    // Token and user type are saved before doLogin, so UserHelper
                                    // already holds the new session when routing and the chat
                                    // login run.
                                    UserHelper.login(result.getObj().getToken(), result.getObj().getUserType());
                                    doLogin(result.getObj().getUserId(), result.getObj().getImToken(), result.getObj().getUserType());
                                }

                                @Override
                                protected void onFail(NetError error) {
                                    getV().showError(error);
                                }
                            });
                }
            });
        } else {
            // The same request and handling as the nested branch, without the device-token step.
            Api.getPersonService().loginPwd(username, pwd)
                    .compose(XApi.<HttpResult<LoginEntity>>getApiTransformer())
                    .compose(XApi.<HttpResult<LoginEntity>>getScheduler())
                    .compose(getV().<HttpResult<LoginEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<HttpResult<LoginEntity>>() {
                        @Override
                        public void onNext(HttpResult<LoginEntity> result) {
                            UserHelper.login(result.getObj().getToken(), result.getObj().getUserType());
                            doLogin(result.getObj().getUserId(), result.getObj().getImToken(), result.getObj().getUserType());
                        }

                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error);
                        }
                    });
        }
    }

    /**
     * userType 1 takes the personal branch, and any other value is treated as company. Chat
     * credentials go into the matching UserHelper slot and loading is hidden. Then a personal
     * login posts a LoginEvent on RxBus, while a company login opens CompanyMainActivity and
     * finishes every activity AppManager holds.
     */
    public void doLogin(String userId, String imToken, int userType) {
        if (userType == 1) {
            UserHelper.setNimLoginInfo(userId, imToken);
        } else {
            UserHelper.setNimComLoginInfo(userId, imToken);
        }
        getV().hideLoading();
        if (userType == 1) {
            RxBus.getDefault().post(new LoginEvent());
        } else {
            // The company main screen is launched before the stack is cleared, so the activities
            // finished next include this login screen but not the new one.
            Router.newIntent(getV()).to(CompanyMainActivity.class).launch();
            AppManager.getInstance().finishAllActivity();
        }
        // Logging out of chat first and then logging in makes the chat session pick up the
        // credentials stored just above.
        LoginHelper.logoutIm();
        LoginHelper.loginIm();
    }

    /**
     * Starts WeChat authorization through ThirdLoginUtil. On success it passes the profile's union
     * id, nickname and icon to bindWx, and any exception thrown there is caught and printed inside
     * the callback. Errors show their type, code and message; a cancel shows a fixed prompt.
     */
    public void getOpenId(String openId) {
        new ThirdLoginUtil(getV(), SHARE_MEDIA.WEIXIN, new ThirdLoginUtil.ThirdLoginResultListener() {
            @Override
            public void thirdResultSuccess(ThirdInfoEntity entity) {
                try {
                    bindWx(entity.getUnionid(), entity.getNickName(), entity.getUserIcon());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void thirdResultError(String errorType, int errorCode, String message) {
                getV().showMessage(errorType + "，code==>" + errorCode + "，msg==>" + message);
            }

            @Override
            public void thirdResultCancle(int code) {
                getV().showMessage("三方登录授权取消");
            }
        }).thirdPlatLogin();
    }

    /**
     * Uses the same session test and device-token gating as login, but calls loginWx with only the
     * first argument. Loading is hidden inside onNext before doLogin runs.
     */
    private void bindWx(String openId, String nickName, String headImg) {
        getV().showLoading();
        boolean isPer = false, isCom = false;
        if (UserHelper.isLogin() && "per".equals(UserHelper.getVersion()) && !TextUtils.isEmpty(UserHelper.getToken())) {
            isPer = true;
        }
        if (UserHelper.isComLogin() && "com".equals(UserHelper.getVersion()) && !TextUtils.isEmpty(UserHelper.getComToken())) {
            isCom = true;
        }
        if (isPer || isCom) {
            DeviceTokenUtil.uploadDeviceToken(2, new DeviceTokenUtil.BindOrNotDeviceToken() {
                @Override
                public void unBindSuccess() {
                    Api.getPersonService().loginWx(openId)
                            .compose(XApi.<HttpResult<LoginEntity>>getApiTransformer())
                            .compose(XApi.<HttpResult<LoginEntity>>getScheduler())
                            .compose(getV().<HttpResult<LoginEntity>>bindToLifecycle())
                            .subscribe(new ApiSubscriber<HttpResult<LoginEntity>>() {
                                @Override
                                public void onNext(HttpResult<LoginEntity> result) {
                                    getV().hideLoading();
                                    // The token saved here is read from result.getMsg(), while the
                                    // user type comes from the result object.
                                    UserHelper.login(result.getMsg(), result.getObj().getUserType());
                                    doLogin(result.getObj().getUserId(), result.getObj().getImToken(), result.getObj().getUserType());
                                }

                                @Override
                                protected void onFail(NetError error) {
                                    getV().showError(error);
                                }
                            });
                }
            });
        } else {
            Api.getPersonService().loginWx(openId)
                    .compose(XApi.<HttpResult<LoginEntity>>getApiTransformer())
                    .compose(XApi.<HttpResult<LoginEntity>>getScheduler())
                    .compose(getV().<HttpResult<LoginEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<HttpResult<LoginEntity>>() {
                        @Override
                        public void onNext(HttpResult<LoginEntity> result) {
                            getV().hideLoading();
                            UserHelper.login(result.getMsg(), result.getObj().getUserType());
                            doLogin(result.getObj().getUserId(), result.getObj().getImToken(), result.getObj().getUserType());
                        }

                        @Override
                        protected void onFail(NetError error) {
                            // On this direct path, failure hides loading before showing the error.
                            getV().hideLoading();
                            getV().showError(error);
                        }
                    });
        }
    }

}
