/*
 * Handles login by phone code and by WeChat for the login screen. phoneVerifyCode asks for a code
 * and, when the number is not bound to an account, offers a dialog that leads to registration.
 * loginCode and bindWx both check for an active personal or company session; if one exists they
 * call DeviceTokenUtil.uploadDeviceToken first and send the login only from its unBindSuccess
 * callback, and otherwise they send it at once. A successful response is stored through
 * UserHelper.login and passed to doLogin, which routes by user type and restarts the IM login.
 * getOpenId runs WeChat authorisation through ThirdLoginUtil and hands the returned union id to
 * bindWx.
 */
package com.pellavo.job.present.login;

import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.AppManager;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.dialog.AlterDialogBuilder;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.LoginEntity;
import com.pellavo.job.entity.ThirdInfoEntity;
import com.pellavo.job.event.LoginEvent;
import com.pellavo.job.ui.company.main.CompanyMainActivity;
import com.pellavo.job.ui.login.LoginCodeActivity;
import com.pellavo.job.ui.login.RegisterActivity;
import com.pellavo.job.util.DeviceTokenUtil;
import com.pellavo.job.util.LoginHelper;
import com.pellavo.job.util.ThirdLoginUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginCodePresent extends XPresent<LoginCodeActivity> {

    public void phoneVerifyCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            getV().showMessage("请输入手机号码");
            return;
        }

        getV().showLoading();
        Api.getPersonService().phoneVerifyCode(99, phone)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult stringHttpResult) {
                        getV().hideLoading();
                        getV().sendCodeSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The dialog branch depends on an exact match with the server's error
                        // text; any other message, including a reworded one, goes to showError.
                        if("该号码未绑定本站账号！".equals(error.getMessage())) {
                            getV().hideLoading();
                            // The dialog can't be dismissed by touching outside it, and its action
                            // opens the registration screen without finishing this one.
                            new AlterDialogBuilder(getV()).setMessage("该手机号码还未注册过本站")
                                    .setAction("立刻注册", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Router.newIntent(getV()).to(RegisterActivity.class).launch();
                                        }
                                    })
                                    .setCanceledOnTouchOutside(false)
                                    .create().show();
                        }else{
                            getV().showError(error);
                        }
                    }
                });

    }

    /**
     * Validates the phone and then the code, shows loading, and sends the code login; on success
     * the loading indicator is hidden in doLogin.
     */
    public void loginCode(String phone,String code){

        if (TextUtils.isEmpty(phone)) {
            getV().showMessage("请输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            getV().showMessage("请输入手机验证码");
            return;
        }

        getV().showLoading();
        boolean isPerLogin = false;
        boolean isComLogin = false;
        // A personal session counts only when isLogin is true, the version is exactly "per" and
        // the personal token is non-empty. The company check below mirrors this with isComLogin,
        // "com" and the company token. Either one alone is enough to take the device-token branch.
        if(UserHelper.isLogin() && "per".equals(UserHelper.getVersion()) && !TextUtils.isEmpty(UserHelper.getToken())){
            isPerLogin = true;
        }
        if(UserHelper.isComLogin() && "com".equals(UserHelper.getVersion()) && !TextUtils.isEmpty(UserHelper.getComToken())){
            isComLogin = true;
        }
        if(isPerLogin || isComLogin){
            // With an active session, the device-token call with the fixed value 2 comes first,
            // and the login request is sent only from its unBindSuccess callback.
            DeviceTokenUtil.uploadDeviceToken(2, new DeviceTokenUtil.BindOrNotDeviceToken() {
                @Override
                public void unBindSuccess() {
                    Api.getPersonService().loginCode(phone,code)
                            .compose(XApi.<HttpResult<LoginEntity>>getApiTransformer())
                            .compose(XApi.<HttpResult<LoginEntity>>getScheduler())
                            .compose(getV().<HttpResult<LoginEntity>>bindToLifecycle())
                            .subscribe(new ApiSubscriber<HttpResult<LoginEntity>>() {
                                @Override
                                public void onNext(HttpResult<LoginEntity> loginEntityHttpResult) {
                                    // The response's msg field is stored as the session value
                                    // along with the user type, and then doLogin routes on that
                                    // same type.
                                    UserHelper.login(loginEntityHttpResult.getMsg(),loginEntityHttpResult.getObj().getUserType());
                                    doLogin(loginEntityHttpResult.getObj().getUserId(),
                                            loginEntityHttpResult.getObj().getImToken(),
                                            loginEntityHttpResult.getObj().getUserType()
                                    );
                                }

                                @Override
                                protected void onFail(NetError error) {
                                    getV().showError(error);
                                }
                            });
                }
            });
        }else{
            // With no active session the request goes out directly, and success and failure are
            // handled exactly as in the branch above.
            Api.getPersonService().loginCode(phone,code)
                    .compose(XApi.<HttpResult<LoginEntity>>getApiTransformer())
                    .compose(XApi.<HttpResult<LoginEntity>>getScheduler())
                    .compose(getV().<HttpResult<LoginEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<HttpResult<LoginEntity>>() {
                        @Override
                        public void onNext(HttpResult<LoginEntity> loginEntityHttpResult) {
                            UserHelper.login(loginEntityHttpResult.getMsg(),loginEntityHttpResult.getObj().getUserType());
                            doLogin(loginEntityHttpResult.getObj().getUserId(),
                                    loginEntityHttpResult.getObj().getImToken(),
                                    loginEntityHttpResult.getObj().getUserType()
                            );
                        }

                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error);
                        }
                    });
        }
    }

    /**
     * Type 1 posts a LoginEvent on the default RxBus for subscribers to act on. Any other type
     * first launches the company main screen and then finishes every activity through the app
     * manager. In both cases the IM session is logged out and logged in again.
     */
    public void doLogin(String userId,String imToken,int type){
        getV().hideLoading();
        if(type == 1){//个人
            RxBus.getDefault().post(new LoginEvent());
        }else{
            Router.newIntent(getV()).to(CompanyMainActivity.class).launch();
            AppManager.getInstance().finishAllActivity();
        }
        // Logout runs before login so that the IM connection is rebuilt for the user just stored
        // by UserHelper.login.
        LoginHelper.logoutIm();
        LoginHelper.loginIm();
    }

    /**
     * Starts WeChat authorisation. On success bindWx gets the union id, nickname and icon, and any
     * exception it throws is caught and printed so it stays inside this callback. An error shows
     * target, code and message in one string, for example "x，code==>3，msg==>y", and a cancel shows
     * a fixed prompt.
     */
    public void getOpenId(String openId) {
        new ThirdLoginUtil(getV(), SHARE_MEDIA.WEIXIN, new ThirdLoginUtil.ThirdLoginResultListener() {
            @Override
            public void thirdResultSuccess(ThirdInfoEntity entity) {
                try {
                    bindWx(entity.getUnionid(),
                            entity.getNickName(),
                            entity.getUserIcon());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void thirdResultError(String target, int code, String msg) {
                getV().showMessage(target + "，code==>" + code + "，msg==>" + msg);
            }

            @Override
            public void thirdResultCancle(int code) {
                getV().showMessage("三方登录授权取消");
            }
        }).thirdPlatLogin();
    }

    /**
     * Logs in with the WeChat union id and follows the same session check and device-token
     * ordering as loginCode; on success it stores the session and routes through doLogin.
     */
    private void bindWx(final String unionId, String nickName, String userIcon) {
        getV().showLoading();
        boolean isPerLogin = false;
        boolean isComLogin = false;
        if(UserHelper.isLogin() && "per".equals(UserHelper.getVersion()) && !TextUtils.isEmpty(UserHelper.getToken())){
            isPerLogin = true;
        }
        if(UserHelper.isComLogin() && "com".equals(UserHelper.getVersion()) && !TextUtils.isEmpty(UserHelper.getComToken())){
            isComLogin = true;
        }
        if(isPerLogin || isComLogin){
            DeviceTokenUtil.uploadDeviceToken(2, new DeviceTokenUtil.BindOrNotDeviceToken() {
                @Override
                public void unBindSuccess() {
                    Api.getPersonService().loginWx(unionId)
                            .compose(XApi.<HttpResult<LoginEntity>>getApiTransformer())
                            .compose(XApi.<HttpResult<LoginEntity>>getScheduler())
                            .compose(getV().<HttpResult<LoginEntity>>bindToLifecycle())
                            .subscribe(new ApiSubscriber<HttpResult<LoginEntity>>() {
                                @Override
                                public void onNext(HttpResult<LoginEntity> entity) {
                                    getV().hideLoading();
                                    UserHelper.login(entity.getMsg(), entity.getObj().getUserType());
                                    doLogin(entity.getObj().getUserId(),
                                            entity.getObj().getImToken(),
                                            entity.getObj().getUserType()
                                    );
                                }

                                @Override
                                protected void onFail(NetError e) {
                                    getV().showError(e);
                                }
                            });
                }
            });
        }else{
            Api.getPersonService().loginWx(unionId)
                    .compose(XApi.<HttpResult<LoginEntity>>getApiTransformer())
                    .compose(XApi.<HttpResult<LoginEntity>>getScheduler())
                    .compose(getV().<HttpResult<LoginEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<HttpResult<LoginEntity>>() {
                        @Override
                        public void onNext(HttpResult<LoginEntity> entity) {
                            getV().hideLoading();
                            UserHelper.login(entity.getMsg(), entity.getObj().getUserType());
                            doLogin(entity.getObj().getUserId(),
                                    entity.getObj().getImToken(),
                                    entity.getObj().getUserType()
                            );
                        }

                        @Override
                        protected void onFail(NetError e) {
                            getV().showError(e);
                        }
                    });
        }
    }

}
