/*
 * Drives the post auto-refresh screen: one method reads the company's refresh setting and the
 * other saves a time given as two colon-separated parts. Both show loading first and send the
 * stored company token. On success they pass a plain message to the view or show a toast, and on
 * failure they hand the error to showError.
 */
package com.pellavo.job.present.company.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.mine.PostRefreshActivity;

public class PostRefreshPresent extends XPresent<PostRefreshActivity> {

    /**
     * 设置时间
     * @param time
     */
    public void setAutoTime(String time) {
        // Input without a colon is dropped silently, before any loading is shown.
        if (!time.contains(":")) return;
        // For "08:30" the parts are "08" and "30", sent as the two time fields, and any parts past
        // the second are ignored. The last argument is always the literal "true".
        String[] parts = time.split(":");
        getV().showLoading();
        Api.getCompanyService()
                .setAutoTime(UserHelper.getComToken(), parts[0], parts[1], "true")
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        getV().hideLoading();
                        getV().showToast("刷新时间设置成功");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    public void getRefreshPosition() {
        getV().showLoading();
        Api.getCompanyService()
                .getRefreshPosition(UserHelper.getComToken())
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        getV().hideLoading();
                        // The view receives the result's message string, not a payload object.
                        getV().getRefreshPositionSuccess(result.getMsg());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
