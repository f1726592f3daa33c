/*
 * Wraps the WeChat Open SDK in one shared instance that registers the app with the API once. It
 * then sends login authorisation requests and text, image or web-page share messages. Each public
 * share method builds a media object and passes it to one private share method. That method fills
 * in the message and sends it, using the caller's shareType as the target scene.
 */
package com.pellavo.job.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

public class WeChatUtils {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信app id
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";//微信密钥

    private WeakReference<Context> mContext;
    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static WeChatUtils sInstance = null;
    private IWXAPI mApi;

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static WeChatUtils getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (WeChatUtils.class) {
                if (sInstance == null) {
                    sInstance = new WeChatUtils(context);
                }
            }
        }
        return sInstance;
    }

    private WeChatUtils(Context context) {
        if (mApi != null) {
            mApi.unregisterApp();
        }
        // Only a weak reference to the context is kept, and it is used once, to create the API.
        mContext = new WeakReference<>(context);
        regToWx();
    }

    /**
     * 向微信注册app
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        mApi = WXAPIFactory.createWXAPI(mContext.get(), APP_ID, true);
        // 将应用的appId注册到微信
        mApi.registerApp(APP_ID);
    }

    /**
     * 判断微信是否安装
     */
    public boolean isWXAppInstalled() {
        return mApi.isWXAppInstalled();
    }

    public IWXAPI getApi() {
        return mApi;
    }

    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope; the state string comes back with the auth response, so a
        // receiver can match the response to this request.
        req.scope = "snsapi_userinfo";
        req.state = "login_auth";
        mApi.sendReq(req);
    }

    public boolean shareText(String text, int shareType) {
        // 初始化一个WXTextObject对象，获取文本数据
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        // The text goes through the three-argument share, which passes it on as the description;
        // the message title stays unset.
        return share(textObj, text, shareType);
    }

    public boolean sharePic(Bitmap bitmap, int shareType) {
        if (bitmap == null) {
            return false;
        }
        WXImageObject imgObj = new WXImageObject(bitmap);
        // The thumbnail is 60x60 whatever the source's aspect ratio. The original bitmap is
        // recycled right after, so a caller must not use it again; the thumbnail is recycled
        // later, when it is turned into bytes.
        Bitmap thumBmp = Bitmap.createScaledBitmap(bitmap, 60, 60, true);
        bitmap.recycle();
        return share(imgObj, thumBmp, shareType);
    }

    public boolean shareUrl(String url, String title, Bitmap bitmap, String des, int shareType) {
        // 初始化一个WXWebpageObject，填写url
        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = url;
        // The bitmap becomes the thumbnail and is recycled while the message is built.
        return share(webObj, title, bitmap, des, shareType);
    }

    private boolean share(WXMediaMessage.IMediaObject mediaObject, Bitmap bitmap, int shareType) {
        return share(mediaObject, null, bitmap, null, shareType);
    }

    private boolean share(WXMediaMessage.IMediaObject mediaObject, String title, int shareType) {
        return share(mediaObject, null, null, title, shareType);
    }

    private boolean share(WXMediaMessage.IMediaObject mediaObject, String title, Bitmap bitmap, String des, int shareType) {
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        if (title != null) {
            msg.title = title;
        }

        if (des != null) {
            msg.description = des;
        }
        if (bitmap != null) {
            msg.thumbData = bmpToByteArray(bitmap, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // shareType is used unchanged as the WeChat scene, such as
        // SendMessageToWX.Req.WXSceneSession for a chat or WXSceneTimeline for moments.
        req.scene = shareType;
        // Returns whether the SDK accepted the request, not whether the user finished sharing.
        return mApi.sendReq(req);
    }

    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the bytes.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
