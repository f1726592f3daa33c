/*
 * Presenter for the self-description screen. getEval loads the user's existing text and saveEval
 * validates and submits new text. Both calls take the token from UserHelper, show the view's
 * loading state and pass through the API transformer, the scheduler transformer and the view's
 * lifecycle binding. A successful save posts UpdateInfoEvent on RxBus, hides loading and finishes
 * the activity, while a failure goes to showError.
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
import com.pellavo.job.entity.EvalEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.ui.person.mine.AddEvalActivity;

public class AddEvalPresent extends XPresent<AddEvalActivity> {

    /**
     * No id is passed here, so the record is looked up by the user's token alone. The resulting
     * EvalEntity is handed to getEvalSuccess.
     */
    public void getEval() {
        getV().showLoading();
        Api.getPersonService().getEval(UserHelper.getToken())
                .compose(XApi.<HttpResult<EvalEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<EvalEntity>>getScheduler())
                .compose(getV().<HttpResult<EvalEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<EvalEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult<EvalEntity> result) {
                        getV().hideLoading();
                        getV().getEvalSuccess(result.getObj());
                    }
                });
    }

    public void saveEval(String content) {
        // A null or empty description shows a prompt and returns before the loading state is shown
        // or any request is sent.
        if (TextUtils.isEmpty(content)) {
            getV().showMessage("请输入自我描述");
            return;
        }
        getV().showLoading();
        Api.getPersonService().saveEval(UserHelper.getToken(), content)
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
                        // Listeners for UpdateInfoEvent are notified before this screen closes so
                        // they can refresh.
                        RxBus.getDefault().post(new UpdateInfoEvent());
                        getV().hideLoading();
                        getV().finish();
                    }
                });
    }
}
