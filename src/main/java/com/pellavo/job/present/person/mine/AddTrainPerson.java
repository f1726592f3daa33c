/*
 * Presenter for the AddTrainActivity screen. getTrain loads one entry by id to fill the form.
 * saveTrain validates the institution and certificate names and submits them with a date. Both
 * calls use the user's token and pass through the API transformer, the scheduler transformer and
 * the view's lifecycle binding. A successful save posts UpdateInfoEvent on RxBus, hides loading
 * and finishes the activity, while errors go to showError.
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
import com.pellavo.job.entity.TrainEntity;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.ui.person.mine.AddTrainActivity;

public class AddTrainPerson extends XPresent<AddTrainActivity> {

    public void getTrain(Integer id) {
        getV().showLoading();
        // The loaded TrainEntity is handed to getTrainSuccess once loading is hidden.
        Api.getPersonService().getTrain(UserHelper.getToken(), id)
                .compose(XApi.<HttpResult<TrainEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<TrainEntity>>getScheduler())
                .compose(getV().<HttpResult<TrainEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<TrainEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult<TrainEntity> result) {
                        getV().hideLoading();
                        getV().getTrainSuccess(result.getObj());
                    }
                });
    }

    public void saveTrain(Integer id, String name, String certificate, String date) {
        // -1 marks a new entry, so it is replaced by null before the request.
        if (id == -1)
            id = null;
        // Only the name and certificate are required. date is not checked and is sent as given,
        // even if it is empty or null.
        if (TextUtils.isEmpty(name)) {
            getV().showMessage("请输入机构名称");
            return;
        }
        if (TextUtils.isEmpty(certificate)) {
            getV().showMessage("请输入证书名称");
            return;
        }
        getV().showLoading();
        Api.getPersonService().saveTrain(UserHelper.getToken(), id, name, certificate, date)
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
                        // Posted before finish so UpdateInfoEvent subscribers can reload.
                        RxBus.getDefault().post(new UpdateInfoEvent());
                        getV().hideLoading();
                        getV().finish();
                    }
                });
    }
}
