/*
 * Loads and saves the company's contact-person details for ContactActivity. getCompanyIndex fills
 * the form from the company index data. saveBaseInfo checks the required fields in a fixed order,
 * submits them with the literal "5", and closes the screen with RESULT_OK on success.
 */
package com.pellavo.job.present.company.mine;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CompanyIndexEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.company.mine.ContactActivity;

public class ContactPresent extends XPresent<ContactActivity> {

    public void getCompanyIndex(){
        Api.getCompanyService().getCompanyIndex(UserHelper.getComToken())
                .compose(XApi.<HttpResult<CompanyIndexEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<CompanyIndexEntity>>getScheduler())
                .compose(getV().<HttpResult<CompanyIndexEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<CompanyIndexEntity>>() {
                    @Override
                    public void onNext(HttpResult<CompanyIndexEntity> companyIndexEntityHttpResult) {
                        // Any exception thrown while the view fills its fields from the entity is
                        // logged here and does not propagate out of onNext.
                        try {
                            getV().getCompanyIndexSuccess(companyIndexEntityHttpResult.getObj());
                        }catch (Exception e){
                            Log.e("ContactPresent", "getCompanyIndex: failed to fill contact data", e);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Checks run in this order and stop at the first failure, so only one prompt shows: name
     * present, name length, job, phone, email. tel and qq are not checked and may be empty.
     * Example: a name "ABCDEFGHI" (9 chars) stops at the length check, and job is never looked at.
     */
    public void saveBaseInfo(String name, String job, String phone, String tel, String email, String qq){
        if (TextUtils.isEmpty(name)){
            getV().showMessage("请填写联系人");
            return;
        }
        // length() counts UTF-16 chars, so 8 Chinese characters pass and 9 fail.
        if (name.length()>8){
            getV().showMessage("联系人不得多于8个字符");
            return;
        }
        if (TextUtils.isEmpty(job)){
            getV().showMessage("请填写联系人职务");
            return;
        }
        if (TextUtils.isEmpty(phone)){
            getV().showMessage("请填写联系人手机号码");
            return;
        }
        if (TextUtils.isEmpty(email)){
            getV().showMessage("请填写电子邮箱");
            return;
        }
        getV().showLoading();
        // The spinner starts only after every check has passed, so a rejected form never leaves it
        // showing.
        Api.getCompanyService().saveBaseInfo5(UserHelper.getComToken(),"5",name,job,phone,tel,email,qq)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().hideLoading();
                        getV().setResult(Activity.RESULT_OK);
                        getV().finish();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
