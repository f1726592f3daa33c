/*
 * Saves the user's chat greeting to the server and reports the outcome on the greeting screen.
 * setGreeting shows a loading indicator and picks the person token for the "per" version or the
 * company token otherwise. It sends the text with 1 as the setting argument. Success hides the
 * indicator and shows a toast, while failure only hides it.
 */
package com.pellavo.job.present.im;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.im.ImMessageSetGreetingActivity;

public class ImMessageSetGreetingPresent extends XPresent<ImMessageSetGreetingActivity> {
    /**
     * Public so other classes can read it; setGreeting sends whatever text it is given and does
     * not fall back to this value.
     */
    public final static String DEFAULT_GREETING="您好，我对您发布的职位很感兴趣，期待和您聊聊！";
    public void setGreeting(String greeting) {
        getV().showLoading();
         String token="per".equals(UserHelper.getVersion())?UserHelper.getToken():UserHelper.getComToken();
        Api.getPersonService().setMsgSetting(token,1,greeting)
                .compose(XApi.<HttpResult<String>>getApiTransformer())
                .compose(XApi.<HttpResult<String>>getScheduler())
                .compose(getV().<HttpResult<String>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        getV().hideLoading();
                        getV().showToast("设置成功");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();

                    }
                });
    }
}
