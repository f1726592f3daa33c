/*
 * Backs ManagePostActivity. It loads the company index, the company info and one position's
 * details, and acts on that position: refresh, stop, pin to top, and fetch a code through
 * getXiaoCode. Each of the refresh, stop and top actions posts a CompanyPostChangeEvent on the
 * default RxBus when it succeeds, before the view is updated. Only stopPosition closes the screen
 * afterwards.
 */
package com.pellavo.job.present.company.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.entity.CompanyInfoEntity;
import com.pellavo.job.entity.CompanyPositionInfoEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.event.CompanyPostChangeEvent;
import com.pellavo.job.ui.company.mine.ManagePostActivity;

public class ManagePostPresent extends XPresent<ManagePostActivity> {

    /**
     * No spinner is shown; a failure is ignored, so getCompanyIndexSuccess runs only on success.
     */
    public void getCompanyIndex(){
        Api.getCompanyService().getCompanyIndex(UserHelper.getComToken())
                .compose(XApi.<HttpResult<CompanyIndexEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<CompanyIndexEntity>>getScheduler())
                .compose(getV().<HttpResult<CompanyIndexEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<CompanyIndexEntity>>() {
                    @Override
                    public void onNext(HttpResult<CompanyIndexEntity> companyIndexEntityHttpResult) {
                        getV().getCompanyIndexSuccess(companyIndexEntityHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });
    }

    /**
     * Same silent-failure pattern as getCompanyIndex, here for the company profile.
     */
    public void getCompanyInfo(){
        Api.getCompanyService().getCompanyInfo(UserHelper.getComToken())
                .compose(XApi.<HttpResult<CompanyInfoEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<CompanyInfoEntity>>getScheduler())
                .compose(getV().<HttpResult<CompanyInfoEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<CompanyInfoEntity>>() {
                    @Override
                    public void onNext(HttpResult<CompanyInfoEntity> companyInfoEntityHttpResult) {
                        getV().getCompanyInfoSuccess(companyInfoEntityHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * Unlike the two loads above, a failure here reaches the view through showError.
     */
    public void getPositionInfo(int positionId){
        Api.getCompanyService().getPositionInfo(UserHelper.getComToken(),positionId)
                .compose(XApi.<HttpResult<CompanyPositionInfoEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<CompanyPositionInfoEntity>>getScheduler())
                .compose(getV().<HttpResult<CompanyPositionInfoEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<CompanyPositionInfoEntity>>() {
                    @Override
                    public void onNext(HttpResult<CompanyPositionInfoEntity> companyPositionInfoEntityHttpResult) {
                        getV().getPositionInfoSuccess(companyPositionInfoEntityHttpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * A success posts the change event and shows "刷新成功" ("refresh succeeded") as a message. A
     * failure whose message is exactly that same text hides the spinner and shows a "今日已刷新"
     * ("already refreshed today") toast. Any other failure goes to showError.
     */
    public void refreshPosition(int positionId){
        getV().showLoading();
        Api.getCompanyService().refreshPosition(UserHelper.getComToken(),positionId)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        RxBus.getDefault().post(new CompanyPostChangeEvent());
                        getV().showMessage("刷新成功");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The comparison is null-safe: a null error message falls through to
                        // showError.
                        if ("刷新成功".equals(error.getMessage())) {
                            getV().hideLoading();
                            getV().showToast("今日已刷新");
                        }else {
                            getV().showError(error);
                        }
                    }
                });
    }

    /**
     * On success the change event is posted first, then the spinner is hidden, a toast is shown
     * and the screen finishes. Posting before finish() lets RxBus subscribers hear of the change
     * while this screen closes.
     */
    public void stopPosition(int positionId){
        getV().showLoading();
        Api.getCompanyService().stopPosition(UserHelper.getComToken(),positionId)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        RxBus.getDefault().post(new CompanyPostChangeEvent());
                        getV().hideLoading();
                        getV().showToast("停止成功");
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * topType and topDays are passed to the service unchanged, with no range check here. A success
     * posts the change event and shows a toast, but the screen stays open.
     */
    public void topPosition(int positionId,int topType,int topDays){
        getV().showLoading();
        Api.getCompanyService().topPosition(UserHelper.getComToken(),positionId,topType,topDays)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        RxBus.getDefault().post(new CompanyPostChangeEvent());
                        getV().hideLoading();
                        getV().showToast("置顶成功");
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Same flow as CompanySharePresent.getXiaoCode, except that positionId is converted to a
     * string and the path is "pages/active/position". The result is again read from the response's
     * other field.
     */
    public void getXiaoCode(int positionId){
        getV().showLoading();
        Api.getPersonService().getXiaoCode(String.valueOf(positionId),"pages/active/position")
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
