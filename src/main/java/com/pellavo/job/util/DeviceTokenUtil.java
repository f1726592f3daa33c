/*
 * Sends the push device token to the server under the signed-in user's token, then notifies an
 * optional callback. For type 1 it reads the registration id from UmPushUtils and stops early when
 * nobody is logged in or the id is empty. Every other type skips these checks and sends an empty
 * device token.
 */
package com.pellavo.job.util;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;

public class DeviceTokenUtil {

    //上传设备token 1 登录
    public static void uploadDeviceToken(int type, final BindOrNotDeviceToken bindOrNotDeviceToken) {
        String deviceToken = "";
        if (type == 1) {
            if (!UserHelper.isLogin() && !UserHelper.isComLogin()) {
                return;
            }
            // If the push agent is null, the registration check is skipped and an empty device
            // token is sent.
            if (UmPushUtils.getmPushAgent() != null) {
                deviceToken = UmPushUtils.getmPushAgent().getRegistrationId();
                if (TextUtils.isEmpty(deviceToken)) {
                    return;
                }
            }
        }

        // Version "per" selects the personal token; any other version uses the company token.
        String token = "per".equals(UserHelper.getVersion()) ? UserHelper.getToken() : UserHelper.getComToken();

        // The request passes through XApi's transformer and scheduler before the subscriber
        // receives it.
        Api.getDeviceService().uploadToken(token, 0, deviceToken).compose(XApi.<HttpResult<String>>getApiTransformer()).compose(XApi.<HttpResult<String>>getScheduler()).subscribe(new ApiSubscriber<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> stringHttpResult) {
                // The callback runs on both success and failure, so callers continue whatever the
                // outcome.
                if (null != bindOrNotDeviceToken) {
                    bindOrNotDeviceToken.unBindSuccess();
                }
            }

            @Override
            protected void onFail(NetError error) {
                if (null != bindOrNotDeviceToken) {
                    bindOrNotDeviceToken.unBindSuccess();
                }
            }
        });
    }

    public interface BindOrNotDeviceToken {
        void unBindSuccess();
    }
}
