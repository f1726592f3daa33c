/*
 * Runs a third-party login for one platform through Umeng's UMShareAPI and reports the outcome
 * through ThirdLoginResultListener. The constructor keeps the context as an Activity, the platform
 * and the listener. thirdPlatLogin requests the platform's user info, and the anonymous
 * UMAuthListener turns completion, error or cancellation into the matching listener call. On
 * success, only the union id, nickname and avatar URL are copied into a ThirdInfoEntity.
 */
package com.pellavo.job.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.pellavo.job.entity.ThirdInfoEntity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdLoginUtil {
    /**
     * <p>回调</p>
     */
    public interface ThirdLoginResultListener {
        /**
         * <p>成功</p>
         *
         * @param thirdInfo
         */
        void thirdResultSuccess(ThirdInfoEntity thirdInfo);

        /**
         * <p>错误</p>
         *
         * @param msg
         * @param code
         * @param info
         */
        void thirdResultError(String msg, int code, String info);


        /**
         * <p>取消</p>
         *
         * @param code
         */
        void thirdResultCancle(int code);
    }

    /**
     * <p>上下文</p>
     */
    private Activity mContext;

    /**
     * <p>厂商平台name枚举: qq  wx</p>
     */
    private SHARE_MEDIA platformName;

    /**
     * <p>第三方返回结果的监听事件</p>
     */
    private ThirdLoginResultListener loginResultListener;

    /**
     * 构造器
     *
     * @param context
     * @param platformName
     * @param loginResultListener
     */
    public ThirdLoginUtil(Context context, SHARE_MEDIA platformName, ThirdLoginResultListener loginResultListener) {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.mContext = (Activity) context;
        this.platformName = platformName;
        this.loginResultListener = loginResultListener;
    }

    /**
     * <p>第三方登录-友盟第三方登录</p>
     */
    public void thirdPlatLogin() {
        boolean wxKeyOk = false;
        if (!TextUtils.isEmpty("YOUR_WX_APP_ID") && !TextUtils.isEmpty("YOUR_WX_APP_SECRET")) {
            wxKeyOk = true;
        }

        // WeChat proceeds only when wxKeyOk is true; otherwise a toast is shown and the method
        // returns without calling the listener. Other platforms go straight to the request.
        if (platformName == SHARE_MEDIA.WEIXIN && !wxKeyOk) {
            Toast.makeText(mContext,"不支持的三方登录类型",Toast.LENGTH_SHORT).show();
            return;
        }
        // The callbacks below are the only path to loginResultListener.
        UMShareAPI.get(mContext).getPlatformInfo(mContext,platformName, new UMAuthListener() {
            /**
             * <p>授权开始的回调</p>
             *
             * @param share_media
             */
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            /**
             * <p>授权完成</p>
             *
             * @param share_media
             * @param i
             * @param map
             */
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String platName = share_media.getName();
                String unionId = "";
                // Concatenating with "" makes a missing key become the text "null" rather than
                // null; for example, a map with no "name" entry gives the nickname "null".
                String nickname = "" + map.get("name");
                String gender = map.get("gender");
                String userIcon = "" + map.get("iconurl");

                // The union id is filled only for WeChat, from the "uid" entry; other platforms
                // leave it "".
                if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                    unionId = "" + map.get("uid");
                    String openId = map.get("openid");
                }
                // With a null listener, every outcome is silently dropped.
                if (loginResultListener != null) {
                    ThirdInfoEntity entity = new ThirdInfoEntity();
                    entity.setUnionid(unionId + "");
                    entity.setNickName(nickname + "");
                    entity.setUserIcon(userIcon + "");
                    loginResultListener.thirdResultSuccess(entity);
                }
            }

            /**
             * <p>授权失败</p>
             *
             * @param share_media
             * @param i
             * @param throwable
             */
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (loginResultListener != null) {
                    // The message begins with the platform's string form; the SDK code i and the
                    // throwable's message are passed through, so throwable must be non-null here.
                    String msg = share_media + "平台授权出错";
                    loginResultListener.thirdResultError(msg, i, throwable.getMessage());
                }
            }

            /**
             * <p>授权取消</p>
             *
             * @param share_media
             * @param i
             */
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (loginResultListener != null) {
                    loginResultListener.thirdResultCancle(i);
                }
            }
        });
    }
}
