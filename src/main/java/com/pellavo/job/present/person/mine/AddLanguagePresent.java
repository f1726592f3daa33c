/*
 * Presenter for adding or editing a language entry. getLan loads one entry by id to fill the form.
 * saveTrain validates a language name and mastery level and sends them, with the token from
 * UserHelper, to the service's saveLan call. Both requests pass through the API transformer, the
 * scheduler transformer and the view's lifecycle binding. A successful save posts UpdateInfoEvent
 * on RxBus, hides loading and finishes the activity.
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
import com.pellavo.job.entity.LanEntity;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.ui.person.mine.AddLanguageActivity;

public class AddLanguagePresent extends XPresent<AddLanguageActivity> {

    /**
     * The id is passed straight to the service. The loaded LanEntity goes to getLanSuccess and
     * errors go to showError.
     */
    public void getLan(Integer id) {
        getV().showLoading();
        Api.getPersonService().getLan(UserHelper.getToken(), id)
                .compose(XApi.<HttpResult<LanEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<LanEntity>>getScheduler())
                .compose(getV().<HttpResult<LanEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<LanEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult<LanEntity> result) {
                        getV().hideLoading();
                        getV().getLanSuccess(result.getObj());
                    }
                });
    }

    public void saveTrain(Integer id, String language, String mastery) {
        // -1 stands for a new entry, so null is sent as the id instead.
        if (id == -1)
            id = null;
        // language is checked before mastery, so only the first missing field's prompt appears.
        // Neither failed check shows the loading state.
        if (TextUtils.isEmpty(language)) {
            getV().showMessage("请输入语言名称");
            return;
        }
        if (TextUtils.isEmpty(mastery)) {
            getV().showMessage("请输入语言熟练度");
            return;
        }
        getV().showLoading();
        Api.getPersonService().saveLan(UserHelper.getToken(), id, language, mastery)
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
                        // Posted before finish so subscribers can reload the updated data.
                        RxBus.getDefault().post(new UpdateInfoEvent());
                        getV().hideLoading();
                        getV().finish();
                    }
                });
    }
}
