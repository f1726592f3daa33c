/*
 * Presenter for adding or editing a project entry. getProject loads one project by id to fill the
 * form. saveProject validates name, start date and description, then submits them with the user's
 * token. Both requests pass through XApi's API and scheduler transformers and the view's lifecycle
 * binding. On success a save posts UpdateInfoEvent on RxBus, hides loading and finishes the
 * activity, while failures in either call go to showError.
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
import com.pellavo.job.entity.ProjectEntity;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.ui.person.mine.AddProjectActivity;

public class AddProjectPresent extends XPresent<AddProjectActivity> {

    public void getProject(Integer id) {
        // The loaded ProjectEntity is passed to getProjectSuccess after loading is hidden.
        getV().showLoading();
        Api.getPersonService().getProject(UserHelper.getToken(), id)
                .compose(XApi.<HttpResult<ProjectEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<ProjectEntity>>getScheduler())
                .compose(getV().<HttpResult<ProjectEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<ProjectEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult<ProjectEntity> result) {
                        getV().hideLoading();
                        getV().getProjectSuccess(result.getObj());
                    }
                });
    }

    public void saveProject(Integer id, String name, String date, String content) {
        // -1 means no existing project, so null is sent in the id position.
        if (id == -1)
            id = null;
        // All three text fields are required here, including the description. The checks run name,
        // date, content and stop at the first empty one, before any loading state or request.
        if (TextUtils.isEmpty(name)) {
            getV().showMessage("请输入项目名称");
            return;
        }
        if (TextUtils.isEmpty(date)) {
            getV().showMessage("请选择项目开始时间");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            getV().showMessage("请输入项目描述");
            return;
        }
        getV().showLoading();
        Api.getPersonService().saveProject(UserHelper.getToken(), id, name, date, content)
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
                        // Subscribers to UpdateInfoEvent are told to refresh before the activity
                        // closes.
                        RxBus.getDefault().post(new UpdateInfoEvent());
                        getV().hideLoading();
                        getV().finish();
                    }
                });
    }
}
