/*
 * Opens from a vendor-channel push click. Umeng's UmengNotifyClick extracts the message, and its
 * raw JSON is passed as a string to a Handler that rebuilds a UMessage. Messages with extras go to
 * UmPushUtils.dealWithUmengMessage. Messages without extras, or with unparsable JSON, open the
 * screen chosen by isPerOrCompany. The activity then finishes.
 */
package com.pellavo.job;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.pellavo.job.util.UmPushUtils;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MiPushActivity extends AppCompatActivity {

    private final UmengNotifyClick mNotificationClick = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage msg) {
            String obj = msg.getRaw().toString();
            Message message = Message.obtain();
            message.obj = obj;
            // The raw message is passed through the Handler as a string and parsed again there.
            handler.sendMessage(message);
        }


    };
    /**
     * Created during construction, so it uses that thread's looper. An empty string does nothing,
     * and the activity then stays open. finish in finally runs after either branch.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String obj = (String) msg.obj;
            if (!TextUtils.isEmpty(obj)) {
                try {
                    UMessage uMessage = new UMessage(new JSONObject(obj));
                    if (uMessage.extra != null) {
                        UmPushUtils.dealWithUmengMessage(MiPushActivity.this, uMessage, true);
                    } else {
                        //友盟消息
                        startActivity(UmPushUtils.isPerOrCompany(MiPushActivity.this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    startActivity(UmPushUtils.isPerOrCompany(MiPushActivity.this));
                } finally {
                    finish();
                }
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
        // Forwarding both the launch intent and later intents lets clicks arriving at an existing
        // instance reach onMessage too.
        mNotificationClick.onCreate(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mNotificationClick.onNewIntent(intent);
    }
}
