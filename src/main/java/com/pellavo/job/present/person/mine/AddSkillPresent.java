/*
 * Presenter for the add-skill screen. saveSkill rejects a null or empty name with a prompt.
 * Otherwise it sends the name with the user's token through XApi's transformers and the view's
 * lifecycle binding. On success it posts UpdateInfoEvent, hides loading and finishes the activity.
 */
package com.pellavo.job.present.person.mine;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.ui.person.mine.AddSkillActivity;

public class AddSkillPresent extends XPresent<AddSkillActivity> {

    public void saveSkill(String name) {
        if (TextUtils.isEmpty(name)) {
            getV().showMessage("请输入新技能");
            return;
        }
        getV().showLoading();
        // This presenter always passes null as the service call's third argument, so only the name
        // is supplied.
        Api.getPersonService().saveSkill(UserHelper.getToken(), name, null)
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
                        getV().hideLoading();
                        getV().finish();
                    }
                });
    }
}
