/*
 * Supplies the chat library with the current user's IM credentials through one shared instance.
 * initAccount decides whether to log in at all. requestAccount then either loads credentials
 * cached in UserHelper for the current role, which is job seeker for version "per" and company
 * otherwise, or fetches them from the server through doRequest, which caches them for that role.
 * On both paths the fields are filled before ImCore.INSTANCE.login() is called, so the getters
 * already return the new credentials when login runs.
 */
package com.pellavo.job.qfim;

import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.AppContext;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.QfImAccountEntity;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.core.ImWebSocketConnector;

public class ImAccountProvider implements ImCore.AccountProvider {

    private static final String TAG = "ImAccountProvider_Log";
    private String account;
    private String password;
    private String username;
    private String comName;
    private String faceUrl;
    /**
     * Eagerly created instance returned by getInstance; ImCardStateHelper and
     * JobConversationManager read the current account from it.
     */
    private static ImAccountProvider provider = new ImAccountProvider();

    public static ImAccountProvider getInstance() {
        return provider;
    }


    public ImAccountProvider() {

    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getFaceUrl() {
        return faceUrl;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getUid() {
        // The uid is the same value as the account.
        return account;
    }

    @Override
    public String getUsername() {
        return username;
    }

    /**
     * Passing true forces a fresh server fetch even when credentials are cached. Passing false
     * reuses the cache and only proceeds when the socket connector's state equals 1.
     */
    public void initAccount(boolean isLogin) {
        // 当前用户为企业，且IM离线，则不初始化im
        if ("com".equals(UserHelper.getVersion()) && UserHelper.isComLogin() && SharedPref.getInstance(AppContext.getAppContext()).getBoolean("im_offline", false)) {
            return;
        }

        Log.e(TAG, "执行Im登录");

        //未登录时，不初始化im
        if (!(UserHelper.isLogin() || UserHelper.isComLogin())) {
            Log.e(TAG, "未登录哦");
        } else if (isLogin) {
            requestAccount(true);
        } else {
            //没有链接不初始化
            if (ImWebSocketConnector.INSTANCE.getConnectState() == 1) {
                requestAccount(false);
            }

        }
    }

    /**
     * Keeps doRequest to one credential request in flight. It is set before subscribing and
     * cleared on both success and failure.
     */
    private boolean isRequest = false;

    private void requestAccount(boolean force) {
        // Any version other than "per", including null, takes the company branch.
        String currentVersion = UserHelper.getVersion();
        //Person
        if ("per".equals(currentVersion)) {
            // 如果本地有缓存
            if (!TextUtils.isEmpty(UserHelper.getImPersonAccount())
                    && !force) {
                //本地缓存
                account = UserHelper.getImPersonAccount();
                password = UserHelper.getImPersonPassword();
                username = UserHelper.getImPersonUsername();
                faceUrl = UserHelper.getImPersonFaceUrl();
                ImCore.INSTANCE.login();
                Log.e(TAG, "person IM账号,本地已有缓存，account:" + account);
            } else {
                // Reached on a forced refresh or when the cache is empty; the person token
                // authenticates the request.
                doRequest(UserHelper.getToken(), currentVersion);
            }
        } else {    //com

            // 如果本地有缓存
            if (!TextUtils.isEmpty(UserHelper.getImComAccount())
                    && !force) {
                //本地缓存
                account = UserHelper.getImComAccount();
                password = UserHelper.getImComPassword();
                username = UserHelper.getImComUsername();
                faceUrl = UserHelper.getImComFaceUrl();
                ImCore.INSTANCE.login();
                Log.e(TAG, "com IM账号,本地已有缓存，account:" + account);
            } else {
                doRequest(UserHelper.getComToken(), currentVersion);
            }
        }
    }

    private void doRequest(String token, String currentVersion) {
        if (isRequest) {
            return;
        }
        isRequest = true;
        // Not bound to any lifecycle, so the response is handled even when no screen is showing.
        Api.getPersonService()
                .getQfImToken(token)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<HttpResult<QfImAccountEntity>>() {
                    @Override
                    public void onNext(HttpResult<QfImAccountEntity> result) {
                        // The IM account comes from the server's username field, and the display
                        // name comes from its linkman field.
                        account = result.getObj().getUsername();
                        password = result.getObj().getPassword();
                        username = result.getObj().getLinkman();
                        comName = result.getObj().getUsername();
                        faceUrl = result.getObj().getAvatar();

                        // Caches under the role captured when the request started, even if the
                        // version changed while it was pending.
                        if ("per".equals(currentVersion)) {
                            UserHelper.setImPersonAccount(account);
                            UserHelper.setImPersonPassword(password);
                            UserHelper.setImPersonUsername(username);
                            UserHelper.setImPersonFaceUrl(faceUrl);

                        } else {
                            UserHelper.setImComAccount(account);
                            UserHelper.setImComPassword(password);
                            UserHelper.setImComUsername(username);
                            UserHelper.setImComFaceUrl((faceUrl));
                        }

                        Log.e(TAG, "请求IM账号，account:" + account);
                        Log.e(TAG, "执行登录");
                        //请求得账号，立即登录im
                        ImCore.INSTANCE.login();
                        isRequest = false;
                    }

                    @Override
                    protected void onFail(NetError e) {
                        Log.e(TAG, "请求IM账号，onFail:" + e);
                        // Clearing the flag on failure lets a later initAccount call try again.
                        isRequest = false;
                    }
                });
    }
}
