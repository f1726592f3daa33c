/*
 * Receives the WeChat SDK's callback intents. onCreate and onNewIntent pass each intent to an
 * IWXAPI built with WeChatUtils.APP_ID, and the SDK then calls onReq or onResp on this activity.
 * An authorisation response becomes a WxLoginEvent on the default RxBus, so the screen that
 * started the sign-in can react. Any other response and every request simply close the activity.
 */
package com.pellavo.job.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.event.WxLoginEvent;
import com.pellavo.job.util.WeChatUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's callback screen. A sign-in answer is posted as WxLoginEvent with the authorisation code,
 * or "cancle" when it was refused or cancelled; the screen then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WeChatUtils.APP_ID, false);
        // If the SDK cannot handle the intent, neither onReq nor onResp runs to finish the
        // activity, so it must be closed here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest callback when the running activity is
        // reused rather than recreated.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only authorisation responses post an event; other response types go straight to finish.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast to SendAuth.Resp relies on the COMMAND_SENDAUTH check above.
                RxBus.getDefault().post(new WxLoginEvent(((SendAuth.Resp) resp).code));
            } else {
                RxBus.getDefault().post(new WxLoginEvent("cancle"));
            }
        }
        finish();
    }
}
