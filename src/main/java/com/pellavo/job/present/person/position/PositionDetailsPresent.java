/*
 * Drives the position details screen: it loads the position, similar positions and its contact,
 * checks and changes whether the user has saved the position, checks and sends the resume, fetches
 * the share code, and opens a chat. Every network method uses the same chain of api transformer,
 * scheduler and activity lifecycle binding, and answers through its own callback on the activity.
 * Calls tied to the user pass UserHelper's token first. jumpQfIm is the only method that makes no
 * request. Failure handling differs from method to method: some show the error, some turn a
 * failure into a value, and some make no call on the activity.
 */
package com.pellavo.job.present.person.position;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.CollectPosListEntity;
import com.pellavo.job.entity.ContactEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.PositionDetailsEntity;
import com.pellavo.job.entity.PositionListEntity;
import com.pellavo.job.nim.PositionAttachment;
import com.pellavo.job.ui.im.ImMessageActivity;
import com.pellavo.job.ui.person.position.PositionDetailsActivity;

import java.util.List;

public class PositionDetailsPresent extends XPresent<PositionDetailsActivity> {

    /**
     * Both outcomes end in sendResumePreviewSuccess: success passes the response's other field and
     * any failure passes the string "0". The activity therefore gets a call either way and must
     * tell the cases apart by the value.
     */
    public void sendResumePreview() {
        Api.getPersonService().sendResumePreview(UserHelper.getToken())
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().sendResumePreviewSuccess(httpResult.getOther());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().sendResumePreviewSuccess("0");
                    }
                });
    }

    /**
     * No loading indicator is involved: on success the details object from getObj is forwarded,
     * and on failure the error goes to showError.
     */
    public void getPositionDetails(int id) {
        Api.getPersonService().getPositionDetails(id)
                .compose(XApi.<HttpResult<PositionDetailsEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<PositionDetailsEntity>>getScheduler())
                .compose(getV().<HttpResult<PositionDetailsEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PositionDetailsEntity>>() {
                    @Override
                    public void onNext(HttpResult<PositionDetailsEntity> httpResult) {
                        getV().getPositionDetailsSuccess(httpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Same as the company version but with the path "pages/active/position", and
     * PositionSharePresent makes the identical request.
     */
    public void getXiaoCode(int id) {
        getV().showLoading();
        Api.getPersonService().getXiaoCode(String.valueOf(id), "pages/active/position")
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

    /**
     * Both the position id and the positionClass string go to the service unchanged, and the list
     * from getObj is handed over as the server returned it.
     */
    public void getLikePositionList(int id, String positionClass) {
        Api.getPersonService().getLikePositionList(id, positionClass)
                .compose(XApi.<HttpResult<List<PositionListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<PositionListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<PositionListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<PositionListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<PositionListEntity>> httpResult) {
                        getV().getLikePositionListSuccess(httpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Looks up the contact for the position id and passes the ContactEntity from getObj to
     * getContactSuccess, while a failure goes to showError.
     */
    public void getContact(int id) {
        Api.getPersonService().getContact(id)
                .compose(XApi.<HttpResult<ContactEntity>>getApiTransformer())
                .compose(XApi.<HttpResult<ContactEntity>>getScheduler())
                .compose(getV().<HttpResult<ContactEntity>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<ContactEntity>>() {
                    @Override
                    public void onNext(HttpResult<ContactEntity> httpResult) {
                        getV().getContactSuccess(httpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Loads the positions tied to the current token. The view callback here is getCollectPosList,
     * not a name ending in Success, and a failure produces no callback.
     */
    public void getCollectPosList() {
        Api.getPersonService().getCollectPosList(UserHelper.getToken())
                .compose(XApi.<HttpResult<List<CollectPosListEntity>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<CollectPosListEntity>>>getScheduler())
                .compose(getV().<HttpResult<List<CollectPosListEntity>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<CollectPosListEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CollectPosListEntity>> httpResult) {
                        getV().getCollectPosList(httpResult.getObj());
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * Only success is reported, and getCollectPositionSuccess carries no data, so it fires
     * whenever the transformer passes the result through.
     */
    public void getCollectPosition(int id) {
        Api.getPersonService().getCollectPosition(UserHelper.getToken(), id)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().getCollectPositionSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * Sends the id with no local check. On success the server's message from getMsg is shown
     * before collectPositionSuccess, and on failure the error goes to showError.
     */
    public void collectPosition(int id) {
        getV().showLoading();
        Api.getPersonService().collectPosition(UserHelper.getToken(), id)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().showMessage(httpResult.getMsg());
                        getV().collectPositionSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * An id of -1 stops here with a fixed message, with no loading and no request. Otherwise this
     * method follows collectPosition, ending in cancelCollectPositionSuccess.
     */
    public void cancelCollectPosition(int id) {
        if (id == -1) {
            getV().showMessage("取消收藏失败");
            return;
        }
        getV().showLoading();
        Api.getPersonService().cancelCollectPosition(UserHelper.getToken(), id)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().showMessage(httpResult.getMsg());
                        getV().cancelCollectPositionSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * The response body is never read: the activity gets true when the transformer lets the result
     * through and false on any failure. Because network errors also give false, false alone does
     * not show what the server answered.
     */
    public void isSend(int id) {
        Api.getPersonService().isSend(UserHelper.getToken(), id)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().isSendSuccess(true);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().isSendSuccess(false);
                    }
                });
    }

    /**
     * Shows loading and sends the token and position id, then shows the server's message from
     * getMsg before calling sendResumeSuccess, while errors go to showError.
     */
    public void sendResume(int id) {
        getV().showLoading();
        Api.getPersonService().sendResume(UserHelper.getToken(), id)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        getV().showMessage(httpResult.getMsg());
                        getV().sendResumeSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * Opens the chat screen directly, with no request. contactId fills both id arguments of jump,
     * and headUrl is passed before name, so the argument order differs from this method's own
     * parameter order.
     */
    public void jumpQfIm(int sessionType, String contactId, String name, String headUrl, String positionName, PositionAttachment attachment) {
        ImMessageActivity.jump(getV(), sessionType, contactId, contactId, headUrl, name, positionName, attachment);
    }

}
