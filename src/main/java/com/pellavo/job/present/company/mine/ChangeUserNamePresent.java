/*
 * Presenter for renaming the company user. It loads the company index entity for the view, and
 * submits a new user name under the company token after local checks. The two requests are
 * independent of each other. The load has no loading indicator, and its result goes straight to
 * getCompanyIndexSuccess.
 */
package com.pellavo.job.present.company.mine;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.mine.ChangeUserNameActivity;

public class ChangeUserNamePresent extends XPresent<ChangeUserNameActivity> {

    public void getCompanyIndex() {
        // The entity from getObj is handed over unchanged, and what to show from it is up to the
        // view.
        Api.getCompanyService()
                .getCompanyIndex(UserHelper.getComToken())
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

    public void changeUserName(String userName) {
        getV().showLoading();

        // The checks run in order: empty first, then length.
        if (TextUtils.isEmpty(userName)) {
            getV().showMessage("请输入新用户名");
            return;
        }
        // String.length counts UTF-16 units. "ABCDEFGH" (8) passes, a ninth character is stopped,
        // and common Chinese characters count as one each.
        if(userName.length()>8){
            getV().showMessage("用户名不得多于8个字");
            return;
        }

        Api.getCompanyService()
                .changeUserName(UserHelper.getComToken(), userName)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // Success only hides loading and finishes. No result code is set and
                        // nothing is cached locally, so the launching screen has to reload the
                        // name itself if it needs the new one.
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
