/*
 * Sets up process-wide services when the app process starts and keeps the single application
 * instance for static access. onCreate stores that instance, starts the utility and debug helpers,
 * reads the stored privacy flag, pre-initializes Umeng and registers the parallax callbacks. The
 * heavier setup in lateInit runs only when that flag is set: the HTTP provider, the IM client, the
 * map SDK and push. The IM listener syncs sent and read messages, writes the shared "im_offline"
 * preference and posts RxBus events. On token or device conflicts it either forces a logout
 * through a dialog or quietly drops the IM session, depending on the user version.
 */
package com.pellavo.job;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import cn.droidlover.xdroidmvp.XDroidConf;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.maps.MapsInitializer;
import com.blankj.rxbus.RxBus;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.dialog.AlterDialogBuilder;
import com.pellavo.job.event.ImLoginEvent;
import com.pellavo.job.event.ImOffOnlineEvent;
import com.pellavo.job.qfim.ImAccountProvider;
import com.pellavo.job.qfim.SyncMessageHelper;
import com.pellavo.job.ui.person.main.PersonMainActivity;
import com.pellavo.job.util.AppUtils;
import com.pellavo.job.util.ApplicationUtils;
import com.pellavo.job.util.DateUtils;
import com.pellavo.job.util.LoginHelper;
import com.pellavo.job.util.ProcessUtil;
import com.pellavo.job.util.UmPushUtils;
import com.didichuxing.doraemonkit.DoKit;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.utils.ImLogUtils;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;

import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppContext extends MultiDexApplication {

    /**
     * Set in onCreate. getAppContext returns null if it is called before the application has been
     * created.
     */
    private static AppContext mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        ApplicationUtils.init(this);
        new DoKit.Builder(this).build();
        // The flag is set only when the stored "isFirst" value is exactly "1". A missing key reads
        // as "", so a fresh install starts with the flag false.
        if ("1".equals(SharedPref.getInstance(this).getString("isFirst", ""))) {
            AppUtils.isAgreePrivacy = true;
        } else {
            AppUtils.isAgreePrivacy = false;
        }
        // Pre-initialization runs whatever the flag is. Full push setup happens only in lateInit.
        UMConfigure.preInit(this, this.getResources().getString(R.string.um_key), "");
        registerActivityLifecycleCallbacks(ParallaxHelper.getInstance());
        // Without the flag, none of the network, IM, map or push setup runs during this start.
        if (AppUtils.isAgreePrivacy) {
            lateInit();
        }
    }

    public static synchronized AppContext getAppContext() {
        return mInstance;
    }

    /**
     * Runs the network provider, then IM, then map setup on the calling thread, then starts push
     * on a new thread so it does not block the caller. initQfIm returns early outside the main
     * process, but the other steps still run in every process that reaches here.
     */
    public void lateInit() {
        initDroid();
        initQfIm();
        initAMap();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //友盟推送
                UmPushUtils.initPush(mInstance);
            }
        }).start();

    }


    private void initAMap() {
        try {
            MapsInitializer.initialize(AppContext.this);
            // The key is set after initialize, before any map component is created.
            MapsInitializer.setApiKey("YOUR_AMAP_API_KEY");
            // These calls record that the privacy notice was shown and accepted, which the AMap
            // SDK checks before its components work.
            MapsInitializer.updatePrivacyShow(AppContext.this, true, true);
            MapsInitializer.updatePrivacyAgree(AppContext.this, true);
        } catch (RemoteException e) {
            // The checked exception is rethrown unchecked, so a map init failure crashes the
            // startup instead of being ignored.
            throw new RuntimeException(e);
        }
    }

    /**
     * 请求框架以及图片加载库的初始化
     */
    private void initDroid() {
        XDroidConf.IL_LOADING_RES = R.mipmap.icon_default_company_hean;//加载图片时的加载中图片
        XDroidConf.IL_ERROR_RES = R.mipmap.icon_default_company_hean;//加载图片时的失败图片
        XDroidConf.devMode(false); // 切换开发与生产环境
        XDroidConf.configLog(false, "CZZP");//配置log
        // This provider is registered globally with XApi, so its settings apply to the requests
        // made through it.
        XApi.registerProvider(new NetProvider() {

            @Override
            public Interceptor[] configInterceptors() {
                // The single interceptor appends uFrom=10 to every URL. For example,
                // /api/list?page=1 becomes /api/list?page=1&uFrom=10. OkHttp's addQueryParameter
                // appends, so a URL that already has uFrom ends up with two of them.
                return new Interceptor[]{
                        new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request();
                                HttpUrl httpUrl = request.url()
                                        .newBuilder()
                                        .addQueryParameter("uFrom", "10")
                                        .build();
                                // Only the URL is replaced. Method, headers and body carry over
                                // from the original request.
                                Request request1 = request.newBuilder().url(httpUrl).build();
                                return chain.proceed(request1);
                            }
                        }
                };
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public boolean configLogEnable() {
                return false;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }
        });
    }

    private void initQfIm() {
        // Limits the IM connection, login and the listeners below to the main process, so other
        // processes of the app do not open their own.
        if (!ProcessUtil.isMainProcess(this)) {
            return;
        }
        // The socket host can be overridden through the "qfim.ws.host" system property. Otherwise
        // the default URL is used.
        ImCore.INSTANCE.init(this,System.getProperty("qfim.ws.host", "wss://ims.qianfanyun.com/im"),"YOUR_QFIM_APP_ID", ImAccountProvider.getInstance(),false);
        // Login is started right after init, before the event listener is added.
        LoginHelper.loginIm();
        ImCore.INSTANCE.addImEventListener(new ImCore.ImEventListener() {
            @Override
            public void onConversationInitLocalStart() {
            }

            @Override
            public void onConversationInitLocalEnd() {
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onOpen(Response response) {
            }

            @Override
            public void onClosed(int code, String reason) {
            }

            @Override
            public void onClosing(int code, String reason) {
            }

            @Override
            public void onMuteUpdate() {
            }

            @Override
            public void onFailure(Throwable t, Response response) {
            }

            @Override
            public void onMessageSend(String message) {
            }

            @Override
            public void onMessageSendSuccess(QfMessage message, String localId) {

                // Each successfully sent message is handed to SyncMessageHelper. Read marks take
                // the same route through syncRead.
                SyncMessageHelper.syncMessage(message);
            }

            @Override
            public void onMessageSendFailure(int localId, String errorMessage) {
            }

            @Override
            public void onMessageMarkRead(QfMessage message) {
                SyncMessageHelper.syncRead(message);
            }

            @Override
            public void onSendToken(String token) {
            }

            @Override
            public void onLoginSuccess() {
                // Clears the offline flag that the two logout branches below set to true, then
                // notifies subscribers with ImLoginEvent.
                SharedPref.getInstance(AppContext.getAppContext()).putBoolean("im_offline", false);
                RxBus.getDefault().post(new ImLoginEvent());
            }

            @Override
            public void onLoginFailure(String remark) {
            }

            @Override
            public void onReceiveMessageParseFailure(String message, String remark) {
            }

            @Override
            public void onTokenInvalid(int code, String message) {
                // For the "per" version, a blocking dialog forces a full logout. The null check
                // guards only the dialog, so with no top activity nothing happens at all. For any
                // other version the IM session is dropped, the flag is set and ImOffOnlineEvent is
                // posted.
                if ("per".equals(UserHelper.getVersion())) {
                    if (ApplicationUtils.getTopActivity() != null)
                    new AlterDialogBuilder(ApplicationUtils.getTopActivity())
                            .setMessage("您当前登录的账号出现异常。为保护账号安全，现将您的账号强制退出，请尝试重新登录")
                            .setAction("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The order is: clear user data, close every activity, then
                                    // start PersonMainActivity from the activity returned as top
                                    // at that moment.
                                    UserHelper.logout();
                                    AppManager.getInstance().finishAllActivity();
                                    Router.newIntent(ApplicationUtils.getTopActivity())
                                            .to(PersonMainActivity.class)
                                            .launch();
                                }
                            }).setCanceledOnTouchOutside(false).create().show();
                } else {
                    LoginHelper.logoutIm();
                    SharedPref.getInstance(AppContext.getAppContext()).putBoolean("im_offline", true);
                    RxBus.getDefault().post(new ImOffOnlineEvent());
                }
            }

            @Override
            public void onGetTokenFailure(String token, String code, String message) {
            }

            @Override
            public void onOtherDeviceLogin(int code, String message) {
                if ("per".equals(UserHelper.getVersion())) {
                    if (ApplicationUtils.getTopActivity() != null) {
                        new AlterDialogBuilder(ApplicationUtils.getTopActivity())
                                .setMessage("您的账号于" + DateUtils.getTimeHM(System.currentTimeMillis()+"") + "在另一台设备登录。如非本人操作，则密码可能泄露，建议修改密码")
                                .setAction("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UserHelper.logout();
                                        AppManager.getInstance().finishAllActivity();
                                        Router.newIntent(ApplicationUtils.getTopActivity())
                                                .to(PersonMainActivity.class)
                                                .launch();
                                    }
                                }).setCanceledOnTouchOutside(false).create().show();
                    }
                } else {
                    LoginHelper.logoutIm();
                    SharedPref.getInstance(AppContext.getAppContext()).putBoolean("im_offline", true);
                    RxBus.getDefault().post(new ImOffOnlineEvent());
                }
            }
        });

        // Registered only after the main-process check above, so these callbacks exist only in the
        // main process.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                ImLogUtils.d("onActivityCreated-->" + activity.getComponentName());
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Every time any activity resumes, the IM account is refreshed with
                // initAccount(false).
                ImAccountProvider.getInstance().initAccount(false); //Activity激活时调用的接口
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /**
     * Returns the canonical path of the external cache directory. It falls back to the external
     * storage root plus the package name, such as "<root>/com.pellavo.job", when that directory is
     * null, resolving it throws, or the path is empty.
     */
    static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(storageRootPath)) {
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
        }
        return storageRootPath;
    }

}
