/*
 * Drives the company welfare picker: it loads the option dictionary and saves the welfare items
 * the user chose. getTypePosition has to succeed before the activity builds its options.
 * saveBaseInfo then takes the full option list and the set of selected indices, joins the chosen
 * labels with commas and posts them with the company token. On success the activity is finished
 * with RESULT_OK.
 */
package com.pellavo.job.present.company.mine;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.TypePositionEntity;
import com.pellavo.job.ui.company.mine.WelfareActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class WelfarePresent extends XPresent<WelfareActivity> {
    /**
     * Fetches the type dictionary and caches it in UserHelper before initWelfare, which builds its
     * options from that cache. On failure the error is shown, and the options are not built.
     */
    public void getTypePosition() {
        Api.getPersonService().getTypePosition()
                .compose(XApi.<HttpResult<TypePositionEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<TypePositionEntity>>getScheduler())
                .compose(getV().<HttpResult<TypePositionEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<TypePositionEntity>>() {
                    @Override
                    public void onNext(HttpResult<TypePositionEntity> httpResult) {
                        UserHelper.setTypePosition(httpResult.getObj());
                        getV().initWelfare();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Each value in mSelectedPosition is used as an index into allWelfare, so each one must be
     * within its bounds or get throws IndexOutOfBoundsException.
     */
    public void saveBaseInfo(List<String> allWelfare, Set<Integer> mSelectedPosition) {
        // An empty selection stops here with a prompt, and no request is sent.
        if (mSelectedPosition.isEmpty()) {
            getV().showMessage("请至少选择一个公司福利");
            return;
        }

        StringBuilder welfare = new StringBuilder();
        // The set is copied into a list and sorted, so labels join in option order whatever the
        // set's iteration order is; for example, the selection {3, 0} with options [A, B, C, D]
        // gives "A,D".
        List<Integer> temp = new ArrayList<>(mSelectedPosition);
        Collections.sort(temp);

        for (int i = 0; i < temp.size(); i++) {
            // A comma follows every label but the last, so a single selection yields just that
            // label with no separator.
            if (i == temp.size() - 1) {
                welfare.append(allWelfare.get(temp.get(i)));
            } else {
                welfare.append(allWelfare.get(temp.get(i)));
                welfare.append(",");
            }
        }

        getV().showLoading();
        Api.getCompanyService().saveBaseInfo2(UserHelper.getComToken(), "2", welfare.toString())
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().hideLoading();
                        // The result code is set before finish so the launching screen receives
                        // RESULT_OK.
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
