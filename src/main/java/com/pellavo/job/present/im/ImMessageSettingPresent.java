/*
 * Loads and saves the user's message setting through the person service, picking the personal or
 * company token from the stored version string. getMsgSetting fetches the setting, keeps the
 * greeting for later reads through getGreeting and passes the do-not-disturb value to the view's
 * switch. setMsgSetting sends a new value and re-enables the switch on both success and failure.
 * Each request goes through the API transformer, the scheduler and the view's lifecycle binding,
 * so results arrive only while the view is bound.
 */
package com.pellavo.job.present.im;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.MessageSettingEntity;
import com.pellavo.job.ui.im.ImMessageSettingActivity;

public class ImMessageSettingPresent extends XPresent<ImMessageSettingActivity> {
    /**
     * Set only by a successful getMsgSetting, so it stays null until that request returns.
     */
    private String greeting;

    public void getMsgSetting(){
        String token;
        // Only the exact string "per" selects the personal token; any other version, including
        // null, falls back to the company token.
        if("per".equals(UserHelper.getVersion())){
            token = UserHelper.getToken();
        }else{
            token = UserHelper.getComToken();
        }
        Api.getPersonService().getMsgSetting(token).compose(XApi.<HttpResult<MessageSettingEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<MessageSettingEntity>>getScheduler())
                .compose(getV().<HttpResult<MessageSettingEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<MessageSettingEntity>>() {
                    @Override
                    public void onNext(HttpResult<MessageSettingEntity> entityHttpResult) {
                        MessageSettingEntity messageSettingEntity = entityHttpResult.getObj();
                        int noDisturb = messageSettingEntity.getNoDisturb();
                        greeting = messageSettingEntity.getGreeting();
                        // The raw integer goes straight to the view, which decides how it maps to
                        // the switch's on or off state.
                        getV().setSwitchButton(noDisturb);
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });

    }

    public String getGreeting() {
        return greeting;
    }

    public void setMsgSetting(int type){
        String token;
        if("per".equals(UserHelper.getVersion())){
            token = UserHelper.getToken();
        }else{
            token = UserHelper.getComToken();
        }
        // The type is sent as its decimal string, so 1 becomes "1", together with the fixed value
        // 2.
        Api.getPersonService().setMsgSetting(token, 2, type+"")
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        // The switch is re-enabled once the request has finished.
                        getV().setSwitchButtonEnable();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The error is shown first, and then the switch is enabled again so the
                        // user can retry after a failed save.
                        getV().showError(error);
                        getV().setSwitchButtonEnable();
                    }
                });
    }

}
