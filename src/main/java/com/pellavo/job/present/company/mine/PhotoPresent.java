/*
 * Manages a company's photo set: it loads the profile, uploads picked images and deletes a photo
 * by id, and after each change that succeeds it reloads the profile so the view shows the new set.
 * Uploads run outside the Rx chain: each image becomes its own blocking request on the shared
 * thread pool, and one more pooled task waits on all of them and reports back on the UI thread.
 * Loading and deletion use the same Rx chain as the other presenters.
 */
package com.pellavo.job.present.company.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.mine.PhotoActivity;
import com.pellavo.job.util.ThreadPoolHelper;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

public class PhotoPresent extends XPresent<PhotoActivity> {

    /**
     * Also called after an upload batch or a delete succeeds, to refresh the photos shown.
     */
    public void getCompanyInfo() {
        Api.getCompanyService()
                .getCompanyInfo(UserHelper.getComToken())
                .compose(XApi.<HttpResult<CompanyInfoEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<CompanyInfoEntity>>getScheduler())
                .compose(getV().<HttpResult<CompanyInfoEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<CompanyInfoEntity>>() {
                    @Override
                    public void onNext(HttpResult<CompanyInfoEntity> result) {
                        getV().getCompanyInfoSuccess(result.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    public void uploadPhoto(List<LocalMedia> medias) {
        getV().showLoading();
        List<Future<Boolean>> futures = new ArrayList<>();
        for (LocalMedia media : medias) {
            // A compressed image is sent from its compressed copy, and any other image from its
            // real path.
            String path = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
            File file = new File(path);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData(
                            "file", path,
                            RequestBody.create(MediaType.parse("multipart/form-data"), file)
                    );
            // The request is built here but only sent inside the pooled task; execute() blocks
            // that pool thread, and any exception, including one from a missing body, yields false
            // instead of an error.
            Future<Boolean> future = ThreadPoolHelper.getInstance().commitTask(
                    () -> {
                        try {
                            Response<HttpResult> response = Api.getCompanyService().uploadPhoto(
                                    RequestBody.create(MediaType.parse("text/plain"), UserHelper.getComToken()),
                                    body
                            ).execute();
                            return response.body().isFlag();
                        } catch (Exception e) {
                            return false;
                        }
                    }
            );
            futures.add(future);
        }
        // Waits on the futures in order and stops at the first false or exception, so one failed
        // upload marks the whole batch failed. An empty list leaves flag true, which hides loading
        // and reloads the profile.
        ThreadPoolHelper.getInstance().executeTask(() -> {
            boolean flag = true;
            for (Future<Boolean> future : futures) {
                try {
                    if (!future.get()) {
                        flag = false;
                        break;
                    }
                } catch (Exception e) {
                    flag = false;
                    e.printStackTrace();
                    break;
                }
            }
            // View calls are moved back to the UI thread because this task runs on a pool thread.
            if (flag) {
                getV().runOnUiThread(() -> {
                    getV().hideLoading();
                    getCompanyInfo();
                });
            } else {
                getV().runOnUiThread(() -> {
                    getV().showMessage("上传失败");
                    getV().hideLoading();
                });
            }
        });
    }

    public void deletePhoto(int id) {
        getV().showLoading();
        Api.getCompanyService()
                .deletePhoto(UserHelper.getComToken(), id)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        getV().hideLoading();
                        // A successful delete reloads the profile rather than removing the photo
                        // locally.
                        getCompanyInfo();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

}
