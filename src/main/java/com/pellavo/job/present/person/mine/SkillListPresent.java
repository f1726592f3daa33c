/*
 * Presenter for the skill list. getSkill loads the user's skills into the view, and deleteSkill
 * removes one. Deletion reuses the saveSkill endpoint with a third argument of 1 rather than a
 * dedicated delete call. After a delete it posts an UpdateInfoEvent on the default RxBus and hands
 * the list position back to deleteSkillSuccess.
 */
package com.pellavo.job.present.person.mine;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.rxbus.RxBus;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.SkillEntity;
import com.pellavo.job.event.UpdateInfoEvent;
import com.pellavo.job.ui.person.mine.SkillListActivity;

public class SkillListPresent extends XPresent<SkillListActivity> {
    /**
     * Shows loading first and hides it only in onNext, just before passing the result's obj to
     * getSkillSuccess.
     */
    public void getSkill() {
        getV().showLoading();
        Api.getPersonService().getSkill(UserHelper.getToken())
                .compose(XApi.<HttpResult<SkillEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<SkillEntity>>getScheduler())
                .compose(getV().<HttpResult<SkillEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<SkillEntity>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult<SkillEntity> skillEntityHttpResult) {
                        getV().hideLoading();
                        getV().getSkillSuccess(skillEntityHttpResult.getObj());

                    }
                });
    }

    /**
     * The position is not sent to the server; the subscriber captures it and only echoes it back
     * to the view.
     */
    public void deleteSkill(int position, String skilId) {
        getV().showLoading();
        Api.getPersonService().saveSkill(UserHelper.getToken(), skilId, 1)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Posting UpdateInfoEvent lets subscribers elsewhere refresh user info
                        // once the skill is gone.
                        RxBus.getDefault().post(new UpdateInfoEvent());
                        getV().hideLoading();
                        getV().deleteSkillSuccess(position);
                    }
                });

    }

}
