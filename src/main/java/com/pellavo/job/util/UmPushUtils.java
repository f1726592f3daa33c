/*
 * Sets up the Umeng SDK and push, registers vendor push channels, and sends taps on push
 * notifications to screens. initPush must run first: it stores the PushAgent in a static field
 * that setUmengMessage and getmPushAgent use. A tapped custom-action notification goes to
 * dealWithUmengMessage. That method reads a type and an id from the message extras and picks a
 * screen for the person or company side. It then starts the screen directly or through
 * startActivityAndGoToMain, which puts the main screen under it. isPerOrCompany chooses the main
 * screen from the stored version.
 */
package com.pellavo.job.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import com.pellavo.job.R;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.ui.LauncherActivity;
import com.pellavo.job.ui.company.main.CompanyMainActivity;
import com.pellavo.job.ui.company.mine.ResumeDetailsActivity;
import com.pellavo.job.ui.login.LoginCodeActivity;
import com.pellavo.job.ui.person.main.PersonMainActivity;
import com.pellavo.job.ui.person.mine.MyResumeActivity;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;
import com.quadalio.qfim.utils.ImLogUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import java.util.Map;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UmPushUtils {

    /**
     * Set only by initPush; null until it runs.
     */
    private static PushAgent mPushAgent;

    public static PushAgent getmPushAgent() {
        return mPushAgent;
    }

    public static void initPush(final Context mInstance){

        // Umeng is initialised with a key and secret from string resources and an empty channel,
        // before any push call below.
        UMConfigure.init(mInstance ,mInstance.getResources().getString(R.string.um_key), "", UMConfigure.DEVICE_TYPE_PHONE, mInstance.getResources().getString(R.string.um_secret));

        // WeChat sharing is configured only when both the app id and the secret are non-empty.
        if (!TextUtils.isEmpty(WeChatUtils.APP_ID) && !TextUtils.isEmpty(WeChatUtils.APP_SECRET)) {
            PlatformConfig.setWeixin(WeChatUtils.APP_ID, WeChatUtils.APP_SECRET);
            PlatformConfig.setWXFileProvider(mInstance.getApplicationInfo().packageName + ".fileprovider");
        }

        mPushAgent = PushAgent.getInstance(mInstance);
        //注册推送服务 每次调用register方法都会回调该接口
        mPushAgent.register(new UPushRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                ImLogUtils.i("um","注册成功 deviceToken:" + deviceToken);
                // Honor's channel is registered only after Umeng registration succeeds and only
                // when its app id resource is non-empty; the device token is then uploaded through
                // DeviceTokenUtil.
                if (!TextUtils.isEmpty(mInstance.getResources().getString(R.string.hihonor_appid))) {
                    HonorRegister.register(mInstance);
                }
                DeviceTokenUtil.uploadDeviceToken(1 ,null);
            }
            @Override
            public void onFailure(String s, String s1) {
                ImLogUtils.e("um","注册失败 code:" + s + ", desc:" + s1);
            }
        });
        mPushAgent.setNotificationOnForeground(true);//前台展示横幅

        // Must come after mPushAgent is assigned above, because setUmengMessage uses it.
        setUmengMessage();

        // Each vendor channel below is registered only when its own resource values are filled in,
        // so a build can leave out any vendor by keeping its values empty.
        if (!TextUtils.isEmpty(mInstance.getResources().getString(R.string.mi_appid)) && !TextUtils.isEmpty(mInstance.getResources().getString(R.string.mi_appkey))) {
            MiPushRegistar.register(mInstance, mInstance.getResources().getString(R.string.mi_appid),mInstance.getResources().getString(R.string.mi_appkey), (0 & 1) > 0);
        }
        if (!TextUtils.isEmpty(mInstance.getResources().getString(R.string.huawei_appid))) {
            HuaWeiRegister.register(mInstance);
        }
        if (!TextUtils.isEmpty(mInstance.getResources().getString(R.string.oppo_appkey)) && !TextUtils.isEmpty(mInstance.getResources().getString(R.string.oppo_appsecret))) {
            OppoRegister.register(mInstance, mInstance.getResources().getString(R.string.oppo_appkey),mInstance.getResources().getString(R.string.oppo_appsecret));
        }
        // vivo's app id is an integer resource, so 0 stands for not set.
        if (mInstance.getResources().getInteger(R.integer.vivo_appid) != 0 && !TextUtils.isEmpty(mInstance.getResources().getString(R.string.vivo_appkey))) {
            VivoRegister.register(mInstance);
        }
        if (!TextUtils.isEmpty(mInstance.getResources().getString(R.string.meizu_appid)) && !TextUtils.isEmpty(mInstance.getResources().getString(R.string.meizu_appkey))) {
            MeizuRegister.register(mInstance,mInstance.getResources().getString(R.string.meizu_appid),mInstance.getResources().getString(R.string.meizu_appkey));
        }
    }

    //设置友盟消息
    private static void setUmengMessage() {
        // Only dealWithCustomAction adds behaviour; the other overrides just call the default
        // handling.
        UmengNotificationClickHandler umengNotificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                // goToMain is true here, so the detail screens for types 30 and 40 may open with
                // the main screen under them.
                dealWithUmengMessage(context, uMessage, true);
            }

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
            }

            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                super.openUrl(context, uMessage);
            }

            @Override
            public void handleMessage(Context context, UMessage uMessage) {
                super.handleMessage(context, uMessage);
            }
        };
        // 使用完全自定义处理
        mPushAgent.setNotificationClickHandler(umengNotificationClickHandler);
        //通知条数
        mPushAgent.setDisplayNotificationNumber(3);
    }

    /**
     * Starts a screen for a tapped push message, then records the click with UTrack.
     * isShouldWithMain stays true only for the type 30 and 40 detail screens, so only these go
     * through startActivityAndGoToMain, and only when goToMain is true. Every other case starts
     * its intent directly. Example: type 40 with id 12 on the person side opens
     * PositionDetailsActivity with PosId 12.
     */
    public static void dealWithUmengMessage(Context context, UMessage uMessage, boolean goToMain) {
        Intent intent = null;
        boolean isShouldWithMain = true;
        String type = "";
        String id = "";
        // Both lower- and upper-case keys are accepted; if a message has both spellings, the one
        // seen later in the map's iteration wins.
        for (Map.Entry<String, String> entry : uMessage.extra.entrySet()) {
            String key = entry.getKey(), value = entry.getValue();
            if (key.equals("type") || key.equals("TYPE")) {
                Log.e("type",value);
                type = value;
            } else if (key.equals("id") || key.equals("ID")) {
                id = value;
            }
        }
        // Any exception clears the intent. A null intent is replaced by the
        // main screen below.
        try {
            if (type.equals("10")) {
                intent = new Intent(context, LauncherActivity.class);
                isShouldWithMain = false;
            } else if (type.equals("20")) {//im消息
                // Type 20 opens the side's main screen with should_chat set, not a chat screen
                // directly.
                intent = UmPushUtils.isPerOrCompany(context);
                intent.putExtra("should_chat", true);
                isShouldWithMain = false;
            } else if (type.equals("30")) {
                if ("per".equals(UserHelper.getVersion())){
                    // The person side needs no id here; a logged-out user gets the login screen
                    // instead of their resume.
                    intent = new Intent(context, UserHelper.isLogin() ? MyResumeActivity.class : LoginCodeActivity.class);
                }else {
                    intent = new Intent(context, ResumeDetailsActivity.class);
                    // A missing or non-numeric id throws NumberFormatException here; the catch
                    // below clears the intent, and the main screen opens instead.
                    intent.putExtra("resumeId",Integer.parseInt(id));
                }
            } else if (type.equals("40")) {//职位详情id
                if ("per".equals(UserHelper.getVersion())){
                    intent = new Intent(context, PositionDetailsActivity.class);
                    intent.putExtra("PosId",Integer.parseInt(id));
                }else {
                    intent = UmPushUtils.isPerOrCompany(context);
                    intent.putExtra("should_job", true);
                    isShouldWithMain = false;
                }
            } else {
                // An unknown or missing type leaves intent null, which falls through to the main
                // screen.
                isShouldWithMain = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            intent = null;
        }

        if (goToMain && isShouldWithMain && intent != null) {
            // NEW_TASK lets startActivity work from a context that is not an activity, which push
            // callbacks may pass in.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UmPushUtils.startActivityAndGoToMain(context, intent);
        } else {
            if (intent == null) {
                intent = UmPushUtils.isPerOrCompany(context);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        // The click is reported on every path that gets here, after the screen has been started.
        UTrack.getInstance(context).trackMsgClick(uMessage);
    }

    /**
     * Any version other than "per", null included, picks the company main screen.
     */
    public static Intent isPerOrCompany(Context context) {
        Intent intent;
        if ("per".equals(UserHelper.getVersion())) {
            intent = new Intent(context, PersonMainActivity.class);
        } else {
            intent = new Intent(context, CompanyMainActivity.class);
        }
        return intent;
    }

    /**
     * If the side's main activity is already alive, the intent starts on top of it. Otherwise
     * TaskStackBuilder starts the intent with its declared parent screens rebuilt beneath it, so
     * Back leads into the app. With a null intent, only the main screen opens.
     */
    public static void startActivityAndGoToMain(Context context, Intent intent) {
        Class cls;
        if ("per".equals(UserHelper.getVersion())) {
            cls = PersonMainActivity.class;
        } else {
            cls = CompanyMainActivity.class;
        }

        if (ApplicationUtils.isActivityExist(cls)) {
            if (intent != null)
                context.startActivity(intent);
        } else if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntentWithParentStack(intent);
            stackBuilder.startActivities();
        } else {
            Intent intent1 = new Intent(context, cls);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }
    }
}
