/*
 * Submits user feedback with images in two stages. First, each selected image is uploaded in its
 * own pool task. Then a separate pool task waits for the uploads in order, joins the returned
 * strings with commas, and calls addfeedback on the UI thread with the text and that joined
 * string. Any upload that fails or returns an empty string stops the submission with a failure
 * prompt. Both stages use the personal token when UserHelper reports version "per", and the
 * company token otherwise.
 */
package com.pellavo.job.present.person.mine;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.person.mine.FeedbackActivity;
import com.pellavo.job.util.ThreadPoolHelper;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresent extends XPresent<FeedbackActivity> {

    /**
     * Requires non-empty content and at least one image. Loading is shown once here and is hidden
     * either by the failure branch or by addfeedback's success.
     */
    public void uploadImg(String content, List<LocalMedia> mList) {
        if (TextUtils.isEmpty(content)) {
            getV().showMessage("请输入反馈内容");
            return;
        }
        if (mList.isEmpty()) {
            getV().showMessage("请选择图片");
            return;
        }
        getV().showLoading();
        List<Future<String>> futures = new ArrayList<>();
        for (LocalMedia localMedia : mList) {
            String path;
            // Uses the compressed file when the picker produced one, and the real path otherwise.
            if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else {
                path = localMedia.getRealPath();
            }
            // The multipart part is built on the calling thread before the task is queued, and
            // each task captures its own part.
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", path, RequestBody.create(MediaType.parse("multipart/form-data"), new File(path)));
            Future<String> submit = ThreadPoolHelper.getInstance().commitString(() -> {
                try {
                    String token = "per".equals(UserHelper.getVersion()) ? UserHelper.getToken() : UserHelper.getComToken();
                    // execute() runs the call synchronously inside the pool task, and the
                    // response's message field is the value collected into the image string. If
                    // the body is null or the call throws, the catch returns an empty string,
                    // which the collector treats as a failure.
                    retrofit2.Response<HttpResult> response = Api.getPersonService().uploadimage(RequestBody.create(MediaType.parse("text/plain"), token), file).execute();
                    return response.body().getMsg();
                } catch (Exception e) {
                    return "";
                }
            });
            futures.add(submit);
        }
        // The waiting runs in another pool task because Future.get blocks until the matching
        // upload finishes.
        ThreadPoolHelper.getInstance().executeTask(() -> {
            StringBuilder sb = new StringBuilder();
            boolean success = true;
            // Futures are read in the order the images were selected, so the joined string keeps
            // that order. For example, results "a" and "b" build "a,b": a comma is added only
            // before entries after the first. The loop stops at the first empty result or
            // exception.
            for (int i = 0; i < futures.size(); i++) {
                Future<String> future = futures.get(i);
                try {
                    if (!TextUtils.isEmpty(future.get())) {
                        if (i == 0) {
                            sb.append(future.get());
                        } else {
                            sb.append(",");
                            sb.append(future.get());
                        }
                    } else {
                        success = false;
                        break;
                    }
                } catch (Exception e) {
                    success = false;
                    e.printStackTrace();
                    break;
                }
            }
            if (success) {
                // Results are collected off the main thread, so the follow-up request and the UI
                // updates are posted back with runOnUiThread.
                getV().runOnUiThread(() -> addfeedback(content, sb.toString()));
            } else {
                getV().runOnUiThread(() -> {
                    getV().showMessage("上传失败");
                    getV().hideLoading();
                });
            }
        });
    }

    /**
     * Sends the content and the comma-joined image string with the token chosen by version. On
     * success it shows a toast, hides the loading shown by uploadImg, and closes the screen.
     */
    public void addfeedback(String content, String images) {
        String token = "per".equals(UserHelper.getVersion()) ? UserHelper.getToken() : UserHelper.getComToken();
        Api.getPersonService().addfeedback(token, content, images)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult HttpResult) {
                        getV().showToast("意见反馈提交成功");
                        getV().hideLoading();
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
