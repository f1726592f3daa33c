/*
 * Drives the company details screen: it loads a company's details and its position list, reads and
 * changes whether the signed-in user follows the company, lists followed companies, and fetches
 * the share code. Each method builds one service request and passes it through the api
 * transformer, the scheduler and the activity's lifecycle binding. It then reports the outcome
 * through a matching callback on the activity. Requests tied to the user send the token from
 * UserHelper as the first argument. The methods are independent of each other, so the activity
 * decides when each is called and how the results combine.
 */
package com.pellavo.job.present.person.position;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CollectComListEntity;
import com.pellavo.job.entity.CompanyDetailsEntity;
import com.pellavo.job.entity.CompanyPosListEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.person.position.CompanyDetailsActivity;

import java.util.List;

public class CompanyDetailsPresent extends XPresent<CompanyDetailsActivity> {

    /**
     * The loading indicator is shown before the request and hidden on success before the details
     * object from getObj is passed on, while a failure hands the NetError to showError.
     */
    public void getCompanyDetails(int id) {
        getV().showLoading();
        Api.getPersonService().getCompanyDetails(id)
                .compose(XApi.<HttpResult<CompanyDetailsEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<CompanyDetailsEntity>>getScheduler())
                .compose(getV().<HttpResult<CompanyDetailsEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<CompanyDetailsEntity>>() {
                    @Override
                    public void onNext(HttpResult<CompanyDetailsEntity> httpResult) {
                        getV().hideLoading();
                        getV().getCompanyDetailsSuccess(httpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * No loading indicator is involved, and on success the list from getObj is forwarded as is, so
     * an empty or null list reaches the activity unchanged.
     */
    public void getCompanyPosList(int id) {
        Api.getPersonService().getCompanyPosList(id)
                .compose(XApi.<HttpResult<List<CompanyPosListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<CompanyPosListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<CompanyPosListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<CompanyPosListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CompanyPosListEntity>> httpResult) {
                        getV().getCompanyPosListSuccess(httpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * Sends the token and the company id but never reads the response body, so
     * getCollectCompanySuccess is called with no data whenever the transformer lets the result
     * through.
     */
    public void getCollectCompany(int id) {
        Api.getPersonService().getCollectCompany(UserHelper.getToken(), id)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().getCollectCompanySuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * Takes no id and asks for the companies tied to the current token, and the list from getObj
     * goes to the activity untouched.
     */
    public void getCollectComList() {
        Api.getPersonService().getCollectComList(UserHelper.getToken())
                .compose(XApi.<HttpResult<List<CollectComListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<CollectComListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<CollectComListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<CollectComListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CollectComListEntity>> httpResult) {
                        getV().getCollectComListSuccess(httpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * An id of -1 is rejected before anything else: a fixed message is shown, loading is never
     * started and no request is made. Otherwise the server's message from getMsg is shown first
     * and collectCompanySuccess is called after it.
     */
    public void collectCompany(int id) {
        if (id == -1) {
            getV().showMessage("关注失败");
            return;
        }
        getV().showLoading();
        Api.getPersonService().collectCompany(UserHelper.getToken(), id)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().showMessage(httpResult.getMsg());
                        getV().collectCompanySuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Follows the same steps as collectCompany, with its own fixed message for an id of -1 and
     * cancelCollectCompanySuccess as the success callback.
     */
    public void cancelCollectCompany(int id) {
        if (id == -1) {
            getV().showMessage("取消关注失败");
            return;
        }
        getV().showLoading();
        Api.getPersonService().cancelCollectCompany(UserHelper.getToken(), id)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().showMessage(httpResult.getMsg());
                        getV().cancelCollectCompanySuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Sends the id as a string together with the fixed path "pages/active/company", and on success
     * passes the response's other field rather than getObj, after loading is hidden.
     * CompanySharePresent makes the same request.
     */
    public void getXiaoCode(int id) {
        getV().showLoading();
        Api.getPersonService().getXiaoCode(String.valueOf(id), "pages/active/company")
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().hideLoading();
                        getV().getXiaoCodeSuccess(httpResult.getOther());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
