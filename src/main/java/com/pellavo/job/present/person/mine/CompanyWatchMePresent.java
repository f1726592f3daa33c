/*
 * Presenter for the "watch me" company list. It loads the list for the current token and deletes
 * selected entries in one batch request. A successful delete reloads the list, so the activity's
 * getWatchMeListSuccess receives the server's current data again instead of the view removing rows
 * itself.
 */
package com.pellavo.job.present.person.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.ComWatchMeListEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.person.mine.CompanyWatchMeActivity;
import com.pellavo.job.util.StringUtils;

import java.util.List;

public class CompanyWatchMePresent extends XPresent<CompanyWatchMeActivity> {

    /**
     * Shows no loading indicator. The result object goes straight to the view, both on the first
     * load and after each delete.
     */
    public void getWatchMeList() {
        Api.getPersonService().getWatchMeList(UserHelper.getToken())
                .compose(XApi.<HttpResult<List<ComWatchMeListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<ComWatchMeListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<ComWatchMeListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<ComWatchMeListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<ComWatchMeListEntity>> listHttpResult) {
                        getV().getWatchMeListSuccess(listHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * An empty selection shows a prompt and returns before any request is made. Otherwise the
     * selected strings are passed to StringUtils.join with a comma separator and sent as a single
     * parameter with the token.
     */
    public void deleteWatchMeList(List<String> list) {
        if (list.isEmpty()) {
            getV().showMessage("请先选择");
            return;
        }
        getV().showLoading();
        Api.getPersonService().deleteWatchMe(UserHelper.getToken(), StringUtils.join(list, ","))
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult baseResponse) {
                        getV().hideLoading();
                        // Reloading here keeps the view in step with the server after the
                        // deletion.
                        getWatchMeList();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
