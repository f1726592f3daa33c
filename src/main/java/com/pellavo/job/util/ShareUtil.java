/*
 * Shares a web link, a bare image or a mini program to WeChat chat or Moments through the Umeng
 * share SDK, and reports the outcome as a toast. The constructor stores the title, content, link,
 * optional bitmap, content kind and mini-program parameters. shareWechat or shareWechatMoment
 * shows a start toast, then on a background thread trims the text, builds the image and calls
 * shareWithUmeng with the target platform. The SDK result reaches umShareListener, which posts a
 * message to handler, so the outcome toast and bitmap recycling run on the handler's thread.
 */
package com.pellavo.job.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.pellavo.job.R;
import com.pellavo.job.entity.WxParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    /**
     * Used for the start and outcome toasts, and in the mini-program path to load the thumbnail
     * from a URL.
     */
    private Context mContext;
    /**
     * mTitle and mContent are rewritten in place by formatTitleAndContent on the share thread, so
     * after a share they hold the trimmed or defaulted text.
     */
    private String mTitle;
    private String mContent;
    private String mLink;
    /**
     * Optional image; when null, each share decodes the launcher icon instead. The handler
     * recycles this bitmap after it handles any message, so the same instance is no longer
     * drawable once a result has arrived.
     */
    private Bitmap mBitmap;
    /**
     * Read only when shareType is 3, and its getters are called directly, so it must be non-null
     * for that kind.
     */
    private WxParams wxParams;
    /**
     * 微信
     */
    public final static int SHARE_TYPE_WECHAT = 1;
    /**
     * 朋友圈
     */
    public final static int SHARE_TYPE_WECHATMOMENTS = 2;

    /**
     * Codes carried in Message.what to handler: the listener sends failure, success and cancel,
     * and the share threads send SHARE_FAIL_DATA_NULL when no image can be decoded.
     */
    private static final int SHARE_FAILURE = 0;
    private static final int SHARE_SUCCESS = 1;
    private static final int SHARE_CANCEL = 2;
    private static final int SHARE_FAIL_DATA_NULL = 3;

    /**
     * Selects the content kind in shareWithUmeng: 1 is a web page, 2 is a bare image and 3 is a
     * mini program; any other value shares nothing and posts no outcome toast.
     */
    private int shareType;
    /**
     * A Handler built without an explicit Looper binds to the Looper of the thread that constructs
     * ShareUtil, so that thread must have one; messages from the share thread and SDK callbacks
     * are then handled there, where Toast can run.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SHARE_FAILURE:
                    Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                    break;
                case SHARE_SUCCESS:
                    Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case SHARE_CANCEL:
                    Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
                    break;
                case SHARE_FAIL_DATA_NULL:
                    Toast.makeText(mContext, "分享数据不能为空", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Runs after every code, including unknown ones; returning false lets Handler's own
            // empty handleMessage run as well.
            if (mBitmap != null) {
                mBitmap.recycle();
            }
            return false;
        }
    });
    //微信分享监听
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Success is reported the same way whichever platform completed.
            Message message = new Message();
            message.what = SHARE_SUCCESS;
            if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                message.arg1 = SHARE_TYPE_WECHAT;
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                message.arg1 = SHARE_TYPE_WECHATMOMENTS;
            }
            handler.sendMessage(message);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The throwable is only printed; the user sees just the generic failure toast.
            throwable.printStackTrace();
            Message message = new Message();
            message.what = SHARE_FAILURE;
            handler.sendMessage(message);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Message message = new Message();
            message.what = SHARE_CANCEL;
            handler.sendMessage(message);
        }
    };

    /**
     * <p>分享创建</p>
     *
     * @param context
     * @param title
     * @param content
     * @param link
     * @param bitmap
     * @param shareType
     */
    public ShareUtil(Context context, String title, String content, String link, Bitmap bitmap, int shareType, WxParams wxParams) {
        this.mContext = context;
        this.mTitle = title;
        this.mContent = content;
        this.mLink = link;
        this.mBitmap = bitmap;
        this.shareType = shareType;
        this.wxParams = wxParams;
    }

    /**
     * <p>分享创建</p>
     *
     * @param context
     * @param title
     * @param content
     * @param link
     * @param shareType
     */
    public ShareUtil(Context context, String title, String content, String link, int shareType, WxParams wxParams) {
        // Without a bitmap, each share falls back to the launcher icon.
        this(context, title, content, link, null, shareType, wxParams);
    }

    /**
     * <p>微信分享</p>
     */
    public void shareWechat() {
        // The start toast is shown on the calling thread before the worker starts, so this must be
        // called from a thread that can show toasts.
        loadShareTip();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Trimming, icon decoding and SDK setup run off the caller's thread; the title,
                // content and kind are copied to locals only after formatting.
                formatTitleAndContent();
                String title = mTitle;
                String content = mContent;
                int shareType = ShareUtil.this.shareType;
                UMImage image;
                UMImage thumb;
                if (mBitmap == null) {
                    // The launcher icon is decoded from the top activity's resources; if decoding
                    // returns null, the empty-data toast is posted and nothing is shared.
                    Bitmap smallBitmap = BitmapFactory.decodeResource(ApplicationUtils.getTopActivity().getResources(), R.mipmap.ic_launcher);
                    if (smallBitmap == null) {
                        handler.sendEmptyMessage(SHARE_FAIL_DATA_NULL);
                        return;
                    }
                    image = new UMImage(ApplicationUtils.getTopActivity(), smallBitmap);
                    thumb = new UMImage(ApplicationUtils.getTopActivity(), smallBitmap);
                } else {
                    // The same bitmap serves as both the image and its own thumbnail.
                    image = new UMImage(ApplicationUtils.getTopActivity(), mBitmap);
                    thumb = new UMImage(ApplicationUtils.getTopActivity(), mBitmap);
                }
                try {
                    image.setThumb(thumb);
                    shareWithUmeng(SHARE_MEDIA.WEIXIN, shareType, mLink, title, content, image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * <p>微信朋友圈分享</p>
     */
    public void shareWechatMoment() {
        // Same flow as shareWechat; it differs only in passing WEIXIN_CIRCLE as the target
        // platform.
        loadShareTip();
        new Thread(new Runnable() {
            @Override
            public void run() {
                formatTitleAndContent();
                String title = mTitle;
                String content = mContent;
                int shareType = ShareUtil.this.shareType;
                UMImage image;
                UMImage thumb;
                if (mBitmap == null) {
                    Bitmap smallBitmap = BitmapFactory.decodeResource(ApplicationUtils.getTopActivity().getResources(), R.mipmap.ic_launcher);
                    if (smallBitmap == null) {
                        handler.sendEmptyMessage(SHARE_FAIL_DATA_NULL);
                        return;
                    }
                    image = new UMImage(ApplicationUtils.getTopActivity(), smallBitmap);
                    thumb = new UMImage(ApplicationUtils.getTopActivity(), smallBitmap);
                } else {
                    image = new UMImage(ApplicationUtils.getTopActivity(), mBitmap);
                    thumb = new UMImage(ApplicationUtils.getTopActivity(), mBitmap);
                }
                try {
                    image.setThumb(thumb);
                    shareWithUmeng(SHARE_MEDIA.WEIXIN_CIRCLE, shareType, mLink, title, content, image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * <p>友盟分享</p>
     *
     * @param type
     * @param shareType
     * @param mLink
     * @param title
     * @param content
     * @param image
     */
    private void shareWithUmeng(SHARE_MEDIA type, int shareType, String mLink, String title, String content, UMImage image) {
        // Branches on literal content kinds. These numbers are unrelated to SHARE_TYPE_WECHAT and
        // SHARE_TYPE_WECHATMOMENTS, even though both sets use 1 and 2.
        switch (shareType) {
            case 1:
                // Web card: mLink is the URL, the trimmed content is the description and the image
                // is the thumbnail.
                UMWeb web = new UMWeb(mLink);
                web.setTitle(title);
                web.setDescription(content);
                web.setThumb(image);
                new ShareAction(ApplicationUtils.getTopActivity()).setPlatform(type).withMedia(web).setCallback(umShareListener).share();
                break;
            case 2:
                // Both callers in this class always pass a non-null image, since they return
                // before calling here when decoding fails.
                if (image != null) {
                    new ShareAction(ApplicationUtils.getTopActivity()).setCallback(umShareListener).setPlatform(type).withMedia(image).share();
                }
                break;
            case 3:
                // mLink goes to UMMin's constructor. The thumbnail comes from wxParams' image URL,
                // or from the launcher icon when that URL is empty or null.
                UMMin minProgram = new UMMin(mLink);
                if (TextUtils.isEmpty(wxParams.getImageUrl())) {
                    Bitmap bitmap3;
                    bitmap3 = BitmapFactory.decodeResource(ApplicationUtils.getTopActivity().getResources(), R.mipmap.ic_launcher);
                    minProgram.setThumb(new UMImage(ApplicationUtils.getTopActivity(), bitmap3));
                } else {
                    minProgram.setThumb(new UMImage(mContext, wxParams.getImageUrl() + "" ));
                }
                //标题
                minProgram.setTitle(cutString(wxParams.getTitle() + ""));
                minProgram.setDescription(wxParams.getText() + "");
                minProgram.setPath(wxParams.getWxPath() + "");
                minProgram.setUserName(wxParams.getWxUserName() + "");

                new ShareAction(ApplicationUtils.getTopActivity()).withMedia(minProgram)
                        .setPlatform(type)
                        .setCallback(umShareListener)
                        .share();
                break;
        }
    }

    /**
     * <p>加载分享提示</p>
     */
    private void loadShareTip() {
        // Uses the share_launch string resource and runs on the caller's thread.
        Toast.makeText(mContext,mContext.getString(R.string.share_launch),Toast.LENGTH_SHORT).show();
    }

    /**
     * <p>初始化分享数据</p>
     */
    private void formatTitleAndContent() {
        // A null or empty title becomes the app name; for example, a null mTitle turns into the
        // app_name string. A non-empty title or content is cut to 50 characters, and empty content
        // becomes "".
        if (!TextUtils.isEmpty(mTitle)) {
            mTitle = cutString(mTitle);
        } else {
            mTitle = "" + ApplicationUtils.getTopActivity().getResources().getString(R.string.app_name);
        }

        if (!TextUtils.isEmpty(mContent)) {
            mContent = cutString(mContent);
        } else {
            mContent = "";
        }
    }

    /**
     * <p>截取字符串</p>
     *
     * @param string
     * @return
     */
    private String cutString(String string) {
        // Keeps the first 50 chars; for example, a 60-char title becomes its chars 0 to 49. A null
        // argument throws NullPointerException, but the callers here pass only non-empty or
        // concatenated strings.
        if (string.length() > 50) {
            return string.substring(0, 50);
        }
        return string;
    }

}
