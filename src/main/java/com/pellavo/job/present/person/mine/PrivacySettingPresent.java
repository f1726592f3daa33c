/*
 * Saves the user's profile visibility type for the privacy settings screen. On success it posts an
 * UpdateInfoEvent on the default RxBus, so any subscriber elsewhere can reload user info, and then
 * shows a confirmation message on the view.
 */
package com.pellavo.job.present.person.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.ui.person.mine.PrivacySettingActivity;

public class PrivacySettingPresent extends XPresent<PrivacySettingActivity> {
    public void savePublicType(int type) {
        getV().showLoading();
        // The int type is sent to the server unchanged; no range check is done here.
        Api.getPersonService().savePublicType(
                UserHelper.getToken(),
                type)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        RxBus.getDefault().post(new UpdateInfoEvent());
                        getV().showMessage("设置成功");
                    }
                });
    }
}
