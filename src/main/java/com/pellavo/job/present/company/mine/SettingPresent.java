/*
 * Backs the company settings screen: it loads the company's index data and binds a WeChat account
 * to the company. getOpenId starts a WeChat authorization through ThirdLoginUtil. On success the
 * returned unionid, nickname and icon go to bindWx, and a successful bind fetches the index data
 * again through getCompanyIndex. Authorization errors and cancellation are shown as messages on
 * the activity, while network failures go to showError.
 */
package com.pellavo.job.present.company.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.ThirdInfoEntity;
import com.pellavo.job.ui.company.mine.SettingActivity;
import com.pellavo.job.util.ThirdLoginUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SettingPresent extends XPresent<SettingActivity> {
    public void getCompanyIndex() {
        // Requests the company index with the company token, and getCompanyIndexSuccess receives
        // the payload on the main-thread side set by the scheduler transformer.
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
                        getV().showError(error);
                    }
                });
    }

    public void getOpenId(String type) {
        new ThirdLoginUtil(getV(), SHARE_MEDIA.WEIXIN, new ThirdLoginUtil.ThirdLoginResultListener() {
            @Override
            public void thirdResultSuccess(ThirdInfoEntity thirdInfoEntity) {
                // Any exception thrown while reading the entity or starting the bind is printed
                // and not rethrown, so in that case the user sees no message.
                try {
                    bindWx(thirdInfoEntity.getUnionid(), thirdInfoEntity.getNickName(), thirdInfoEntity.getUserIcon());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void thirdResultError(String message, int type, String error) {
                // Joins the util's message, its type code and its error text into one string, for
                // example a message "fail", type 2 and error "x" give "fail，code==>2，msg==>x".
                getV().showMessage(message + "，code==>" + type + "，msg==>" + error);
            }

            @Override
            public void thirdResultCancle(int type) {
                getV().showMessage("三方登录授权取消");
            }
        }).thirdPlatLogin();
    }

    private void bindWx(String unionid, String nickNname, String userIcon) {
        // The loading indicator is shown before the request and hidden in onNext; onFail reports
        // the error through showError.
        getV().showLoading();
        Api.getCompanyService().bindWx(UserHelper.getComToken(), unionid, nickNname, userIcon)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().hideLoading();
                        // A successful bind is followed by a fresh index request, so
                        // getCompanyIndexSuccess receives data fetched after the binding.
                        getCompanyIndex();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
