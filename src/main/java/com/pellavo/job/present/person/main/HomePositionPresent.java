/*
 * Fetches home-page position listings for HomePositionFragment with a single service call,
 * getMyIndexPosition, which takes the page, name, place and industry. The two branches differ only
 * in the last argument: "1" when no name is given and an empty string when one is. Either way the
 * list goes to getPositionListSuccess and failures go to showError, with the request tied to the
 * fragment's lifecycle.
 */
package com.pellavo.job.present.person.main;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.PositionListEntity;
import com.pellavo.job.ui.person.main.HomePositionFragment;

import java.util.List;

public class HomePositionPresent extends XPresent<HomePositionFragment> {

    public void getPositionList(int page, String name, String place, String industry) {
        // TextUtils.isEmpty is true for both null and "", so a null name also takes this branch
        // and is still sent as null. For example, name "" sends (page, "", place, industry, "1").
        if (TextUtils.isEmpty(name)) {
            Api.getPersonService().getMyIndexPosition(page, name, place, industry, "1")
                    .compose(XApi.<HttpResult<List<PositionListEntity>>>getApiTransformer())
                    .compose(XApi.<HttpResult<List<PositionListEntity>>>getScheduler())
                    .compose(getV().<HttpResult<List<PositionListEntity>>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<HttpResult<List<PositionListEntity>>>() {
                        @Override
                        public void onNext(HttpResult<List<PositionListEntity>> listHttpResult) {
                            getV().getPositionListSuccess(listHttpResult.getObj());
                        }

                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error);
                        }
                    });
        } else {
            // For example, name "java" sends (page, "java", place, industry, ""). The callbacks
            // are the same as in the branch above.
            Api.getPersonService().getMyIndexPosition(page, name, place, industry, "")
                    .compose(XApi.<HttpResult<List<PositionListEntity>>>getApiTransformer())
                    .compose(XApi.<HttpResult<List<PositionListEntity>>>getScheduler())
                    .compose(getV().<HttpResult<List<PositionListEntity>>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<HttpResult<List<PositionListEntity>>>() {
                        @Override
                        public void onNext(HttpResult<List<PositionListEntity>> listHttpResult) {
                            getV().getPositionListSuccess(listHttpResult.getObj());
                        }

                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error);
                        }
                    });
        }
    }
}
