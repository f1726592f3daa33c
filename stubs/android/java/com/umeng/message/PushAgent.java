// Stand-in for Umeng push's PushAgent: this build has no push service, so no device token is
// issued and register answers onFailure (on the main thread, as a failed registration would).
// The notification settings are kept.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private boolean notificationOnForeground = true;
    private UmengNotificationClickHandler notificationClickHandler;
    private int displayNotificationNumber;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final UPushRegisterCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", "push service unavailable: no device token");
            }
        });
    }

    public void setNotificationOnForeground(boolean show) {
        this.notificationOnForeground = show;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public void setDisplayNotificationNumber(int number) {
        this.displayNotificationNumber = number;
    }

    /** The device token; empty, since none is ever issued. */
    public String getRegistrationId() {
        return "";
    }

    /** Whether push notifications can be shown; never, without the push service. */
    public boolean isNotificationEnabled() {
        return false;
    }

    /** Marks an app start for push statistics; there is no service to report to. */
    public void onAppStart() {
    }
}
