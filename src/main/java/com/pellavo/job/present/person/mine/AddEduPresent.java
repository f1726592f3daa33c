/*
 * Presenter for the education-entry screen: it fetches resume type options, loads one education
 * record for editing, and validates then saves an entry. Each request runs through the same chain:
 * XApi's API transformer, its scheduler transformer, and the view's lifecycle binding. An
 * ApiSubscriber then reports back to AddEduActivity through getV(). Loading and saving show the
 * view's loading state first and hide it on success. A successful save posts UpdateInfoEvent on
 * RxBus and then closes the screen.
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
import com.pellavo.job.entity.EducateEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.ResumeTypeEntity;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.ui.person.mine.AddEduActivity;

public class AddEduPresent extends XPresent<AddEduActivity> {


    /**
     * Fetches resume type options without showing any loading state. On success the result is
     * stored in UserHelper, and the view rebuilds itself from that stored value through
     * bindUI(null). On failure nothing is stored and bindUI is not called.
     */
    public void getResumeType() {
        Api.getPersonService().getResumeType()
                .compose(XApi.<HttpResult<ResumeTypeEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<ResumeTypeEntity>>getScheduler())
                .compose(getV().<HttpResult<ResumeTypeEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<ResumeTypeEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(HttpResult<ResumeTypeEntity> result) {
                        UserHelper.setResumeType(result.getObj());
                        getV().bindUI(null);
                    }
                });
    }

    public void getEdu(int id) {
        // Loads the education record with this id using the current user's token. The loaded
        // EducateEntity goes to getEduSuccess and any error goes to showError.
        getV().showLoading();
        Api.getPersonService().getEdu(UserHelper.getToken(), id)
                .compose(XApi.<HttpResult<EducateEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<EducateEntity>>getScheduler())
                .compose(getV().<HttpResult<EducateEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<EducateEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult<EducateEntity> result) {
                        getV().hideLoading();
                        getV().getEduSuccess(result.getObj());
                    }
                });
    }

    public void saveEdu(Integer id, String school, String startTime, String endTime,
                        String level, String subject, String content) {
        // -1 marks an entry with no existing record, so null is sent in place of the id.
        if (id == -1)
            id = null;
        // Required fields are checked in this order: school, start time, end time, level, subject.
        // The first one that is null or empty shows its prompt and returns before loading is shown
        // or a request is made. content is optional and is sent as given.
        if (TextUtils.isEmpty(school)) {
            getV().showMessage("请输入学校名称");
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            getV().showMessage("请选择入学时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            getV().showMessage("请选择毕业时间");
            return;
        }
        if (TextUtils.isEmpty(level)) {
            getV().showMessage("请选择学历");
            return;
        }
        if (TextUtils.isEmpty(subject)) {
            getV().showMessage("请输入专业名称");
            return;
        }
        getV().showLoading();
        Api.getPersonService().saveEdu(UserHelper.getToken(), id, school, startTime, endTime, level, subject, content)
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
                        // Posted before the activity finishes, so screens subscribed to
                        // UpdateInfoEvent can reload their data.
                        RxBus.getDefault().post(new UpdateInfoEvent());
                        getV().hideLoading();
                        getV().finish();
                    }
                });
    }
}
