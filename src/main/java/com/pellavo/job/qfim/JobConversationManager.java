/*
 * Fetches one page of the user's chat sessions from the job server and converts each one into a
 * QfConversation for the caller. The token follows the current role. The requested page is checked
 * against the server's attach value. Each session's last message is stored as JSON and is parsed
 * to find the peer and to seed the conversation.
 */
package com.pellavo.job.qfim;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.JobConversationEntity;
import com.quadalio.qfim.core.ImConversationManager;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

import java.util.ArrayList;
import java.util.List;

public class JobConversationManager {

    /**
     * One of these three methods is called per request: onEmpty when the page is past the end,
     * onSuccess with the built list, or onFailure with the error message.
     */
    public interface ConversationCallback {
        void onSuccess(List<QfConversation> sessions);

        void onFailure(String msg);

        void onEmpty();
    }

    public interface UnReadCountCallback {
        void onGetCount(int count);
    }

    public static void getConversationList(int dataType, final int page, final ConversationCallback callback) {
        String currentVersion = UserHelper.getVersion();
        String token;
        // Only "per" selects the job seeker token; every other version uses the company token.
        if (currentVersion.equals("per")) {
            token = UserHelper.getToken();
        } else {
            token = UserHelper.getComToken();
        }

        Api.getPersonService()
                .getSessionList(token, dataType, page)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<HttpResult<List<JobConversationEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<JobConversationEntity>> result) {

                        // A page is empty when its number exceeds attach. With attach 3, for
                        // example, a request for page 4 calls onEmpty, while a request for page 3
                        // builds a list.
                        if (page > result.getAttach()) {
                            //空
                            callback.onEmpty();
                        } else {

                            List<JobConversationEntity> data = result.getObj();
                            List<QfConversation> list = new ArrayList<>();
                            for (JobConversationEntity entity : data) {
                                // An entry whose last message cannot be parsed, or that has no
                                // recipient, throws and is skipped. The list may therefore hold
                                // fewer items than the server returned.
                                try {
                                    QfMessage lastMsg = JSON.parseObject(entity.getLast_msg(), QfMessage.class);
                                    // The peer is whichever side is not the current account. If
                                    // the message went to our account "a" from "b", the id becomes
                                    // SINGLE_PREFIX plus "b"; otherwise the recipient is used.
                                    QfConversation conversation = new QfConversation(QfConversation.SINGLE_PREFIX + (lastMsg.getTo().equals(ImAccountProvider.getInstance().getAccount()) ? lastMsg.getFrom() : lastMsg.getTo()), 1, entity.getUn_read(), 0);
                                    conversation.addMessage(lastMsg);
                                    // Carries the server's pinned flag and unread count onto the
                                    // listed conversation; the count also goes to the chat library's
                                    // conversation, which the rows and the tab badges read.
                                    conversation.setIs_top(entity.isIs_top());
                                    QfConversation local = ImConversationManager.INSTANCE.getConversation(conversation.getImId(), 1);
                                    local.setUnReadMessageCount(entity.getUn_read());
                                    ImConversationManager.INSTANCE.onConversationRead(local);
                                    list.add(conversation);
                                } catch (Exception e) {
                                }

                            }
                            // Called even when every entry was skipped, in which case the list is
                            // empty.
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        callback.onFailure(e.getMessage());
                    }
                });
    }

}
