/*
 * Drives personal sign-up in two steps: phoneVerifyCode asks the server to send a code to the
 * phone number, and regPersonal submits the phone, code and password. A successful registration
 * logs the new account in at once. The returned token is stored through UserHelper, then doLogin
 * hides the loading view, and toUi stores the IM credentials and routes by user type before the IM
 * session is restarted. If a personal or company session is already active, the device-token step
 * must report unBindSuccess before the registration request goes out. Each request is bound to the
 * view's lifecycle and reports failures to the view.
 */
package com.pellavo.job.present.person.login;

import android.content.Context;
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
import com.pellavo.job.event.LoginEvent;
import com.pellavo.job.ui.company.main.CompanyMainActivity;
import com.pellavo.job.ui.login.RegisterActivity;
import com.pellavo.job.ui.person.login.PersonRegisterActivity;
import com.pellavo.job.ui.person.mine.InformationActivity;
import com.pellavo.job.util.DeviceTokenUtil;
import com.pellavo.job.util.LoginHelper;

public class PersonRegisterPresent extends XPresent<PersonRegisterActivity> {

    /**
     * An empty or null phone shows a prompt and sends nothing; no format check is done here, so
     * any non-empty text reaches the service.
     */
    public void phoneVerifyCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            getV().showMessage("请输入手机号码");
            return;
        }
        getV().showLoading();
        Api.getPersonService().phoneVerifyCode(189, phone)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().hideLoading();
                        getV().sendCodeSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The match is on the exact text, including the full-width exclamation
                        // mark. Any other message, or any change in the server's wording, falls
                        // through to showError instead of opening the dialog.
                        if ("号码已被注册！".equals(error.getMessage())) {
                            getV().hideLoading();
                            // The view doubles as the dialog's Context, and tapping outside does
                            // not dismiss the dialog, so the user is led to press the button.
                            new AlterDialogBuilder((Context) getV()).setMessage("该手机号已注册，请直接登录")
                                    .setAction("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Finishes the RegisterActivity instance tracked by
                                            // AppManager as well as this screen, so neither
                                            // sign-up screen is left open.
                                            AppManager.getInstance().finishActivity(RegisterActivity.class);
                                            getV().finish();
                                        }
                                    })
                                    .setCanceledOnTouchOutside(false).create().show();
                        } else {
                            getV().showError(error);
                        }
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, each with its own prompt: phone present,
     * code present, password present, then password length.
     */
    public void regPersonal(String phone, String code, String pwd) {
        if (TextUtils.isEmpty(phone)) {
            getV().showMessage("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            getV().showMessage("请输入手机验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            getV().showMessage("请输入登录密码");
            return;
        }
        // The length range is inclusive: 6 and 16 characters pass, while 5 or 17 are rejected.
        // Only length is checked, not content.
        if (pwd.length() < 6 || pwd.length() > 16) {
            getV().showMessage("请输入6 ~ 16位登录密码");
            return;
        }

        // Loading is shown only after validation passes, so none of the early returns leaves the
        // loading view up.
        getV().showLoading();

        // A personal session needs the login flag, version "per" and a non-empty token; the
        // company check below mirrors it with "com" and the company token.
        boolean isPersonLogin = UserHelper.isLogin() && "per".equals(UserHelper.getVersion())
                && !TextUtils.isEmpty(UserHelper.getToken());

        boolean isComLogin = UserHelper.isComLogin() && "com".equals(UserHelper.getVersion())
                && !TextUtils.isEmpty(UserHelper.getComToken());

        // With either session active, the registration request waits until uploadDeviceToken calls
        // unBindSuccess; if that callback never fires, no registration is sent.
        if (isPersonLogin || isComLogin) {
            DeviceTokenUtil.uploadDeviceToken(2, new DeviceTokenUtil.BindOrNotDeviceToken() {
                @Override
                public void unBindSuccess() {
                    Api.getPersonService().regPersonal(phone, code, pwd, null, null, null)
                            .compose(XApi.<HttpResult<LoginEntity>>getApiTransformer())
                            .compose(XApi.<HttpResult<LoginEntity>>getScheduler())
                            .compose(getV().<HttpResult<LoginEntity>>bindToLifecycle())
                            .subscribe(new ApiSubscriber<HttpResult<LoginEntity>>() {
                                @Override
                                public void onNext(HttpResult<LoginEntity> httpResult) {
                                    //注册成功直接登录覆盖
                                    UserHelper.login(httpResult.getObj().getToken(),httpResult.getObj().getUserType());
                                    // The token and user type are stored before doLogin runs, so
                                    // the screen that toUi opens starts with the new session
                                    // already saved.
                                    doLogin(httpResult.getObj().getUserId(), httpResult.getObj().getImToken(), httpResult.getObj().getUserType());
                                }

                                @Override
                                protected void onFail(NetError error) {
                                    getV().showError(error);
                                }
                            });
                }
            });
        } else {
            // Same request and handling as the deferred branch, sent at once when no session is
            // active.
            Api.getPersonService().regPersonal(phone, code, pwd, null, null, null)
                    .compose(XApi.<HttpResult<LoginEntity>>getApiTransformer())
                    .compose(XApi.<HttpResult<LoginEntity>>getScheduler())
                    .compose(getV().<HttpResult<LoginEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<HttpResult<LoginEntity>>() {
                        @Override
                        public void onNext(HttpResult<LoginEntity> httpResult) {
                            //注册成功直接登录覆盖
                            UserHelper.login(httpResult.getObj().getToken(),httpResult.getObj().getUserType());
                            doLogin(httpResult.getObj().getUserId(), httpResult.getObj().getImToken(), httpResult.getObj().getUserType());
                        }

                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error);
                        }
                    });
        }
    }

    /**
     * Order matters here: the loading view is hidden and the next screen is launched before the IM
     * session is logged out and logged back in.
     */
    public void doLogin(String userId, String imToken, int userType) {
        getV().hideLoading();
        toUi(userType, userId, imToken);
        //登出网易云信
        LoginHelper.logoutIm();
        //登录网易云信
        LoginHelper.loginIm();
    }

    /**
     * Only userType 1 counts as a personal account; every other value, including 0, takes the
     * company branch.
     */
    private void toUi(int userType, String userId, String imToken) {
        if (userType == 1) {
            UserHelper.setNimLoginInfo(userId, imToken);
            // Posts a LoginEvent on RxBus so subscribers elsewhere learn of the login; the company
            // branch posts none.
            RxBus.getDefault().post(new LoginEvent());
            // Opens InformationActivity with isRegister set to "1", marking that the screen was
            // reached from sign-up.
            Router.newIntent(getV())
                    .to(InformationActivity.class)
                    .putString("isRegister", "1")
                    .launch();
        } else {
            UserHelper.setNimComLoginInfo(userId, imToken);
            Router.newIntent(getV())
                    .to(CompanyMainActivity.class)
                    .launch();
            // finishAllActivity runs after the company main screen has been launched, closing the
            // activities that AppManager tracks.
            AppManager.getInstance().finishAllActivity();
        }

    }
}
