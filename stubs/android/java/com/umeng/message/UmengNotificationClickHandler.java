// Stand-in for Umeng push's UmengNotificationClickHandler: what a tap on a push notification does,
// chosen by the message's body.after_open (go_app, go_url, go_activity, go_custom). This device
// receives no pushes, so it runs only when handed a message.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage msg) {
        String afterOpen = body(msg, "after_open");
        if ("go_url".equals(afterOpen)) {
            openUrl(context, msg);
        } else if ("go_activity".equals(afterOpen)) {
            openActivity(context, msg);
        } else if ("go_custom".equals(afterOpen)) {
            dealWithCustomAction(context, msg);
        } else {
            launchApp(context, msg);
        }
    }

    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openUrl(Context context, UMessage msg) {
        String url = body(msg, "url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public void openActivity(Context context, UMessage msg) {
        String activity = body(msg, "activity");
        if (TextUtils.isEmpty(activity)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    private static String body(UMessage msg, String name) {
        if (msg == null || msg.getRaw() == null) {
            return "";
        }
        JSONObject body = msg.getRaw().optJSONObject("body");
        return body != null ? body.optString(name, "") : "";
    }
}
