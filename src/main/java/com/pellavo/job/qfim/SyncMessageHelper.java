/*
 * Reports chat activity to the job server. syncMessage uploads a sent message, and syncRead
 * reports that a received message was read. Each method picks the job seeker token when the
 * version is "per" and the company token otherwise. Neither call is bound to a lifecycle, so it
 * completes even after the screen closes.
 */
package com.pellavo.job.qfim;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.utils.ImLogUtils;

public class SyncMessageHelper {
    /*
    * 发送消息后，调用同步接口
    * */
    public static void syncMessage(QfMessage message) {

        String currentVersion = UserHelper.getVersion();
        String token;
        if (currentVersion.equals("per")) {
            token = UserHelper.getToken();
        } else {
            token = UserHelper.getComToken();
        }
        // The whole message is serialized with fastjson and sent together with its id, its
        // recipient and the integer position id taken from the pos_id extension.
        String msg = JSON.toJSONString(message);

        Api.getPersonService()
                .syncMessage(token, message.getId(), msg, message.getTo(), message.getIntExt(CustomMessageExt.POSITION_ID))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult o) {

                        ImLogUtils.d("同步成功");
                    }

                    @Override
                    protected void onFail(NetError e) {
                    }
                });
    }

    /*
     * 接收方阅读消息后，同步已读状态
     * */
    public static void syncRead(QfMessage message) {
        String currentVersion = UserHelper.getVersion();
        String token;
        if (currentVersion.equals("per")) {
            token = UserHelper.getToken();
        } else {
            token = UserHelper.getComToken();
        }
        // The read report names the original sender, taken from the message's from field.
        String from = message.getFrom();

        Api.getPersonService()
                .syncRead(token, message.getId(), from)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult o) {
                        ImLogUtils.d("同步read成功");
                    }

                    @Override
                    protected void onFail(NetError e) {

                    }
                });
    }
}
