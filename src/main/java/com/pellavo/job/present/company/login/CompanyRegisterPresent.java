/*
 * Drives company sign-up: it sends a phone verification code, validates the registration form,
 * submits it, then logs the new account in. regCompany first checks for an existing person or
 * company session. If one exists, DeviceTokenUtil.uploadDeviceToken must report unBindSuccess
 * before the registration request is sent. Both registration paths store the returned token
 * through UserHelper.login and then call doLogin, which picks the next step by user type and
 * restarts the IM login.
 */
package com.pellavo.job.present.company.login;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.LoginEntity;
import com.pellavo.job.event.LoginEvent;
import com.pellavo.job.ui.company.login.CompanyRegisterActivity;
import com.pellavo.job.ui.company.mine.CompanyInfoActivity;
import com.pellavo.job.util.DeviceTokenUtil;
import com.pellavo.job.util.LoginHelper;

public class CompanyRegisterPresent extends XPresent<CompanyRegisterActivity> {
    /**
     * 获取手机验证码
     *
     * @param mobile
     */
    public void phoneVerifyCode(final String mobile){
        // An empty or null number stops here with a message, and no request is made.
        if (TextUtils.isEmpty(mobile)){
            getV().showMessage("请输入手机号码");
            return;
        }
        // hideLoading is called only on success; the failure path hands off to showError.
        getV().showLoading();
        Api.getPersonService().phoneVerifyCode(0, mobile)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().hideLoading();
                        getV().sendCodeSuccess();
                    }
                });
    }

    /**
     * 注册
     *
     * @param companyName               公司名字
     * @param city                      城市
     * @param linkman                   联系人
     * @param email                     联系人电子邮箱地址
     * @param phone                     联系人手机号码
     * @param PhoneVerifyCode
     * @param name
     * @param pass
     */
    public void regCompany(final String companyName, String city,
                           final String linkman, final String email,
                           final String phone, final String PhoneVerifyCode,
                           final String name, final String pass){
        // Fields are checked in a fixed order, and the first empty one stops the call with its own
        // toast. A form missing both company name and phone only reports the company name.
        if (TextUtils.isEmpty(companyName)){
            getV().showToast("请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(linkman)){
            getV().showToast("请输入联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)){
            getV().showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(PhoneVerifyCode)){
            getV().showToast("请输入手机验证码");
            return;
        }
        if (TextUtils.isEmpty(email)){
            getV().showToast("请输入邮箱地址");
            return;
        }
        if (TextUtils.isEmpty(name)){
            getV().showToast("请输入登录用户名");
            return;
        }
        if (TextUtils.isEmpty(pass)){
            getV().showToast("请输入登录密码");
            return;
        }
        // Length is counted in chars: a 5-char password is rejected and a 6-char one passes.
        if (pass.length() < 6){
            getV().showToast("请输入6位以上登录密码");
            return;
        }

        // Loading is shown only after every check passes, so a rejected form never shows the
        // indicator.
        getV().showLoading();

        // A person session needs the login flag, version "per" and a non-empty person token; all
        // three must hold.
        boolean isPersonLoginStatus = UserHelper.isLogin() == true && "per".equals(UserHelper.getVersion()) &&
                !TextUtils.isEmpty(UserHelper.getToken());

        // A company session is checked the same way, against the company flag, version "com" and
        // the company token.
        boolean isCompanyLoginStatus = UserHelper.isComLogin() == true && "com".equals(UserHelper.getVersion()) &&
                !TextUtils.isEmpty(UserHelper.getComToken());


        // In this branch registration is sent only from unBindSuccess; if that callback is not
        // invoked, no request goes out.
        if (isPersonLoginStatus || isCompanyLoginStatus){
            // 已有登录状态，先处理设备推送标识再注册
            DeviceTokenUtil.uploadDeviceToken(2, new DeviceTokenUtil.BindOrNotDeviceToken() {
                @Override
                public void unBindSuccess() {
                    // This request matches the one in the else branch, so a change to its
                    // arguments or handlers has to be made in both.
                    Api.getCompanyService().regCompany(companyName, null, linkman, email,
                            phone, PhoneVerifyCode, name, pass)
                            .compose(XApi.<HttpResult<LoginEntity>>getApiTransformer())
                            .compose(XApi.<HttpResult<LoginEntity>>getScheduler())
                            .compose(getV().<HttpResult<LoginEntity>>bindToLifecycle())
                            .subscribe(new ApiSubscriber<HttpResult<LoginEntity>>() {
                                @Override
                                protected void onFail(NetError error) {
                                    getV().showError(error);
                                }

                                @Override
                                public void onNext(HttpResult<LoginEntity> registerEntityHttpResult) {

                                    // The token and user type are saved before doLogin, so the
                                    // session is stored before the next step runs.
                                    UserHelper.login(registerEntityHttpResult.getObj().getToken(),registerEntityHttpResult.getObj().getUserType());
                                    doLogin(registerEntityHttpResult.getObj().getUserId(),registerEntityHttpResult.getObj().getImToken(),
                                            registerEntityHttpResult.getObj().getUserType());
                                }
                            });
                }
            });
        } else {
            // With no session there is no device token step, and the request goes out at once.
            Api.getCompanyService().regCompany(companyName, null, linkman, email,
                    phone, PhoneVerifyCode, name, pass)
                    .compose(XApi.<HttpResult<LoginEntity>>getApiTransformer())
                    .compose(XApi.<HttpResult<LoginEntity>>getScheduler())
                    .compose(getV().<HttpResult<LoginEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<HttpResult<LoginEntity>>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error);
                        }

                        @Override
                        public void onNext(HttpResult<LoginEntity> registerEntityHttpResult) {

                            UserHelper.login(registerEntityHttpResult.getObj().getToken(),registerEntityHttpResult.getObj().getUserType());
                            doLogin(registerEntityHttpResult.getObj().getUserId(),registerEntityHttpResult.getObj().getImToken(),
                                    registerEntityHttpResult.getObj().getUserType());
                        }
                    });
        }


    }

    /**
     * 登录成功处理
     *
     * @param userId
     * @param imToken
     * @param userType
     */
    public void doLogin(String userId, String imToken, int userType){
        // hideLoading runs here rather than in onNext, so both registration paths clear the
        // indicator through this one call.
        getV().hideLoading();
        // 注册成功，进行登录
        toUi(userType, userId, imToken);
        // toUi has already stored the IM login info through UserHelper before the IM logout and
        // then loginIm run, in that order.
        LoginHelper.logoutIm(); // 先注销帐号
        LoginHelper.loginIm(); // 尝试登录
    }

    /**
     * Only userType 1 takes the setNimLoginInfo path with a LoginEvent. Every other value uses
     * setNimComLoginInfo and opens CompanyInfoActivity with isRegister set to the string "1".
     */
    private void toUi(int userType, String userId, String imToken){
        // For type 1 nothing is launched from here; any reaction to the login comes from
        // subscribers to the LoginEvent posted on RxBus.
        if (userType == 1){
            // 设置IM登录信息
            UserHelper.setNimLoginInfo(userId, imToken);
            // 通知登录成功
            RxBus.getDefault().post(new LoginEvent());
        } else {
            // 设置IM登录信息
            UserHelper.setNimComLoginInfo(userId, imToken);
            // 跳转到公司信息界面
            Router.newIntent(getV()).to(CompanyInfoActivity.class).putString("isRegister", "1").launch();
        }
    }
}
