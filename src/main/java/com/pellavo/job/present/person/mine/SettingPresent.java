/*
 * Presenter for the settings screen that loads the user's index data and binds a WeChat account.
 * getOpenId starts a WeChat login through ThirdLoginUtil. A successful login feeds the union id,
 * nickname and avatar into bindWx, and a successful bind calls getIndexUser again, so the view
 * gets fresh data through getIndexUserSuccess. Login errors and cancellation are shown to the view
 * as messages.
 */
package com.pellavo.job.present.person.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.IndexUserEntity;
import com.pellavo.job.entity.ThirdInfoEntity;
import com.pellavo.job.ui.person.mine.SettingActivity;
import com.pellavo.job.util.ThirdLoginUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SettingPresent extends XPresent<SettingActivity> {


    public void getIndexUser() {
        Api.getPersonService().getIndexUser(
                UserHelper.getToken())
                .compose(XApi.<HttpResult<IndexUserEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<IndexUserEntity>>getScheduler())
                .compose(getV().<HttpResult<IndexUserEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<IndexUserEntity>>() {
                    // On failure this request only hides loading; no error is passed to the view.
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                    }

                    @Override
                    public void onNext(HttpResult<IndexUserEntity> result) {

                        getV().getIndexUserSuccess(result.getObj());
                    }
                });
    }

    public void getOpenId(String openId) {

        // thirdPlatLogin() starts the login, and nothing further happens until ThirdLoginUtil
        // calls one of the three listener methods below.
        new ThirdLoginUtil(getV(), SHARE_MEDIA.WEIXIN, new ThirdLoginUtil.ThirdLoginResultListener() {
            @Override
            public void thirdResultSuccess(ThirdInfoEntity mThirdInfo) {
                // Any exception thrown while reading the third-party info or starting the bind is
                // caught and only printed, so the view shows nothing in that case.
                try {
                    bindWx(mThirdInfo.getUnionid(), mThirdInfo.getNickName(), mThirdInfo.getUserIcon());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void thirdResultError(String title, int platform, String msg) {
                // The message joins the title, the platform code and the message text supplied by
                // ThirdLoginUtil.
                getV().showMessage(title + "，code==>" + platform + "，msg==>" + msg);

            }

            @Override
            public void thirdResultCancle(int platform) {
                getV().showMessage("三方登录授权取消");
            }
        }).thirdPlatLogin();


    }

    /**
     * Sends the bind request with the user's token. The caller passes the union id into the openId
     * parameter.
     */
    private void bindWx(String openId, String nickName, String userIcon) {
        getV().showLoading();
        Api.getPersonService().bindWx(UserHelper.getToken(), openId, nickName, userIcon)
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
                        // Reloading the index data is the only way this presenter updates the view
                        // after a bind; there is no separate bind-success callback.
                        getIndexUser();

                    }
                });

    }

}
