/*
 * Asks the person service for the positions of one company and subscribes through the same
 * three-step chain used by the other presenters here: the library's api transformer, then its
 * scheduler, then the fragment's lifecycle binding.
 */
package com.pellavo.job.present.person.position;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.entity.CompanyPosListEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.ui.person.position.CompanyDetails2Fragment;

import java.util.List;

public class CompanyDetails2Present extends XPresent<CompanyDetails2Fragment> {

    /**
     * The id goes to the service unchanged, and because the subscription is bound to the
     * fragment's lifecycle, the stream ends when that lifecycle ends instead of outliving the
     * fragment.
     */
    public void getCompanyPosList(int id) {
        Api.getPersonService().getCompanyPosList(id)
                .compose(XApi.<HttpResult<List<CompanyPosListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<CompanyPosListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<CompanyPosListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<CompanyPosListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CompanyPosListEntity>> httpResult) {

                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }
}
