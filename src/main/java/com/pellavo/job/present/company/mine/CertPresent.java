/*
 * Presenter for the company licence screen. It uploads a picked image as a multipart request and
 * deletes the stored licence, both under the company token. When either call succeeds, it posts a
 * CompanyIndexUpdateEvent on the default RxBus so that any subscriber learns the licence changed,
 * then hides loading and notifies the view. The upload hands the local file path back to the view,
 * so the sent image can be shown without fetching it again.
 */
package com.pellavo.job.present.company.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.event.CompanyIndexUpdateEvent;
import com.pellavo.job.ui.company.mine.CertActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CertPresent extends XPresent<CertActivity> {
    /**
     * 上传图片
     */
    public void updateImg(LocalMedia media) {
        getV().showLoading();

        String path;
        // The compressed copy is used when the picker produced one, and the real path otherwise.
        // Whichever path is chosen is both uploaded and later passed to uploadImgSuccess, so the
        // view shows exactly the file that was sent.
        if (media.isCompressed()) {
            path = media.getCompressPath();
        } else {
            path = media.getRealPath();
        }

        File iconFile = new File(path);
        // The image goes in a form part named "file", with the local path as its filename. The
        // token is wrapped as a separate text/plain RequestBody because in a multipart request
        // every field travels as its own part.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                "file", path, RequestBody.create(
                        MediaType.parse("multipart/form-data"), iconFile));

        Api.getCompanyService().uploadLincense(RequestBody.create(MediaType.parse("text/plain"), UserHelper.getComToken()), filePart)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // The event is posted before the view is told, so subscribers hear about
                        // the change on every successful upload.
                        RxBus.getDefault().post(new CompanyIndexUpdateEvent());

                        getV().hideLoading();
                        getV().uploadImgSuccess(path);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * 删除营业执照
     */
    public void deleteLincense() {
        getV().showLoading();

        Api.getCompanyService()
                .deleteLicense(UserHelper.getComToken())
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Deletion posts the same event as an upload, so subscribers react to both
                        // changes the same way.
                        RxBus.getDefault().post(new CompanyIndexUpdateEvent());

                        getV().hideLoading();
                        getV().deleteSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });

    }

}
