// Stand-in for Umeng push's UmengNotifyClick: for the activity a vendor-channel notification opens,
// reads the message JSON from the intent's "body" extra and passes it to onMessage. Without vendor
// channels no such intent arrives, and an intent without a readable body is ignored.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {

    public abstract void onMessage(UMessage msg);

    public void onCreate(Activity activity, Intent intent) {
        handle(intent);
    }

    public void onNewIntent(Intent intent) {
        handle(intent);
    }

    private void handle(Intent intent) {
        if (intent == null) {
            return;
        }
        String body = intent.getStringExtra("body");
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
