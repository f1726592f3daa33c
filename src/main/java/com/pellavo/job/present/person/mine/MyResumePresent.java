/*
 * Presenter for the resume screen. It loads the user's resume, deletes single education, work,
 * project, training and language entries, and uploads a cropped image as the logo. Every method
 * builds a call on Api.getPersonService() with UserHelper.getToken(), runs it through XApi's API
 * transformer and scheduler and the view's lifecycle binding, then reports back to
 * MyResumeActivity through getV(). The delete methods take a list position that is never sent to
 * the server; it is only handed back to the matching success callback, so the view knows which row
 * the result belongs to.
 */
package com.pellavo.job.present.person.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.MyResumeEntity;
import com.pellavo.job.ui.person.mine.MyResumeActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyResumePresent extends XPresent<MyResumeActivity> {

    /**
     * Loads the resume without showing a loading indicator. On success only the obj part of the
     * HttpResult reaches getMyResumeSuccess; on failure the NetError goes to showError.
     */
    public void getMyResume() {
        Api.getPersonService().getMyResume(
                UserHelper.getToken())
                .compose(XApi.<HttpResult<MyResumeEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<MyResumeEntity>>getScheduler())
                .compose(getV().<HttpResult<MyResumeEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<MyResumeEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult<MyResumeEntity> myResumeEntityHttpResult) {
                        getV().getMyResumeSuccess(myResumeEntityHttpResult.getObj());

                    }
                });

    }

    /**
     * Deletes one education entry by educationId. The position is final so the anonymous
     * subscriber can capture it and pass it unchanged to deleteEduSuccess.
     */
    public void deleteEdu(final int position, Integer educationId) {
        getV().showLoading();
        Api.getPersonService().deleteEdu(
                UserHelper.getToken(),
                educationId)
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
                        getV().hideLoading();
                        getV().deleteEduSuccess(position);

                    }
                });

    }

    /**
     * Follows the deleteEdu flow for a work entry identified by workId and answers through
     * deleteWorkSuccess(position).
     */
    public void deleteWork(final int position, Integer workId) {
        getV().showLoading();
        Api.getPersonService().deleteWork(
                UserHelper.getToken(),
                workId)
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
                        getV().hideLoading();
                        getV().deleteWorkSuccess(position);
                    }
                });
    }

    /**
     * Follows the deleteEdu flow for a project entry and answers through
     * deleteProjectSuccess(position).
     */
    public void deleteProject(final int position, Integer projectId) {
        getV().showLoading();
        Api.getPersonService().deleteProject(
                UserHelper.getToken(),
                projectId)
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
                        getV().hideLoading();
                        getV().deleteProjectSuccess(position);

                    }
                });

    }

    /**
     * Follows the deleteEdu flow for a training entry identified by trainId and answers through
     * deleteTrainSuccess(position).
     */
    public void deleteTrain(final int position, Integer trainId) {
        getV().showLoading();
        Api.getPersonService().deleteTrain(
                UserHelper.getToken(),
                trainId)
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
                        getV().hideLoading();
                        getV().deleteTrainSuccess(position);

                    }
                });

    }

    /**
     * Follows the deleteEdu flow for a language entry identified by languageId and answers through
     * deleteLanSuccess(position).
     */
    public void deleteLan(final int position, Integer languageId) {
        getV().showLoading();
        Api.getPersonService().deleteLan(
                UserHelper.getToken(),
                languageId)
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
                        getV().hideLoading();
                        getV().deleteLanSuccess(position);

                    }
                });

    }

    /**
     * Uploads the image at the picked media's cropped path as a multipart request.
     */
    public void updateImg(LocalMedia media) {
        getV().showLoading();
        // getCutPath() must return a non-null path. Otherwise new File(path) throws
        // NullPointerException before any request is made, even though loading is already shown.
        String path = media.getCutPath();

        // The file goes into a form part named "file", and the path string itself is used as the
        // part's filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", path,
                RequestBody.create(MediaType.parse("multipart/form-data"), new File(path)));

        // Because the request is multipart, the token is wrapped in its own text/plain RequestBody
        // instead of being sent as a plain string.
        Api.getPersonService().uploadLogo(RequestBody.create(MediaType.parse("text/plain"), UserHelper.getToken()), body)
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
                        getV().hideLoading();
                        // uploadLogoSuccess receives the server's message text from getMsg(), not
                        // the obj payload.
                        getV().uploadLogoSuccess(result.getMsg());
                    }
                });
    }
}
