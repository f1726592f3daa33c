/*
 * Drives a one-to-one chat screen. The peer's identity and an optional position card come from the
 * launching intent, and server history is loaded page by page into one in-memory list. Text,
 * location, position, resume and greeting messages go out through the IM sender. Each outgoing
 * message is added to that list and swapped back in by updateMessage when its send callback fires,
 * which also posts a MsgSendEvent. positionId is shared state: history scans and the intent card
 * can change it, and message tags, detail fetches and sent-resume checks read it. initMessage must
 * run before loadMoreMessage.
 */
package com.pellavo.job.present.im;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.rxbus.RxBus;
import com.pellavo.job.R;
import com.pellavo.job.data.Api;
import com.pellavo.job.data.UserHelper;
import com.pellavo.job.dialog.ImCallDialogBuilder;
import com.pellavo.job.dialog.ImSendResumeDialogBuilder;
import com.pellavo.job.dialog.TwoButtonDialogBuilder;
import com.pellavo.job.entity.ContactEntity;
import com.pellavo.job.entity.HttpResult;
import com.pellavo.job.entity.ImMoreEntity;
import com.pellavo.job.entity.MessageSettingEntity;
import com.pellavo.job.entity.PositionDetailsEntity;
import com.pellavo.job.event.MsgSendEvent;
import com.pellavo.job.nim.PositionAttachment;
import com.pellavo.job.qfim.ImCardStateHelper;
import com.pellavo.job.ui.company.mine.SelectMapActivity;
import com.pellavo.job.ui.company.mine.SessionPositionActivity;
import com.pellavo.job.ui.im.ImMessageActivity;
import com.pellavo.job.util.AppUtils;
import com.pellavo.job.util.PermissionUtils;
import com.quadalio.qfim.MessageCreator;
import com.quadalio.qfim.core.ImConversationManager;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.core.ImMessageSender;
import com.quadalio.qfim.db.ImDB;
import com.quadalio.qfim.db.dbhelper.model.im.QfConversation;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.quadalio.qfim.utils.ImLogUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImMessagePresent extends XPresent<ImMessageActivity> {

    /**
     * Messages shown on screen. loadMoreMessage prepends further history pages, insertMessage
     * appends locally created messages, and the send callbacks replace entries in place. The same
     * list instance is handed to the view each time.
     */
    private List<QfMessage> mMessageList = new ArrayList<>();
    /**
     * Next history page to request. initMessage fetches page 1 and then sets this to 2, and
     * loadMoreMessage advances it only while the server reports more pages.
     */
    private int mPage = 1;

    private String toUid;
    private String toImId;
    private String toFaceUrl;
    private String toUsername;
    private String comName;
    /**
     * Position the chat is about; 0 when the intent has none. The newest pos_id found in each
     * loaded history page overwrites it, and so does sendPositionToPerson. It is written into the
     * pos_id extension of every outgoing message.
     */
    private int positionId;

    /**
     * Role captured once at attach time. sendText and sendLocation use it to choose
     * from_companyname for "com" or to_companyname otherwise, while the other methods read
     * UserHelper.getVersion() afresh.
     */
    private String version;

    /**
     * Position card passed in through the intent's attach extra. When present, initMessage sends
     * it automatically after the first history page, and sendPositionMessage prefers it over the
     * fetched position details.
     */
    private PositionAttachment attachment;
    private boolean mIsSendResume = false;

    /**
     * Position ids this user has already sent a resume for. getSentPositionsApi replaces the list
     * wholesale and sendResume extends it. The call option reads it to decide whether it dials or
     * offers to send a resume.
     */
    private List<Integer> mSentPositions = new ArrayList<>();
    /**
     * Details of positionId from getPositionDetail, kept as the fallback source for building a
     * position card.
     */
    private PositionDetailsEntity mPositionDetailEntity;
    /**
     * Peer contact info from getContact. It stays null until that request succeeds, and while null
     * the call option only shows a message.
     */
    private ContactEntity mContactEntity;

    @Override
    public void attachV(ImMessageActivity imMessageActivity) {
        super.attachV(imMessageActivity);
        // Peer identity is read from the launching intent as soon as the view is attached, so
        // every later call can rely on these fields.
        initToUserInfo(imMessageActivity.getIntent().getExtras());
    }

    public void initToUserInfo(Bundle bundle){
        // Bundle.getString with a default returns that default for a missing key or a null value,
        // so only attachment can end up null here.
        positionId = bundle.getInt("positionId",0);
        // 没有用户编号时使用im编号代替
        toUid = bundle.getString("toUid", "");
        toImId = bundle.getString("toImId", "");
        // Example: toUid "0" and toImId "123" leave toUid as "123", so getContact,
        // getSentPositionsApi and the change-position screen then use the IM id.
        if(TextUtils.isEmpty(toUid) || "0".equals(toUid)){
            toUid = toImId;
        }
        toFaceUrl = bundle.getString("toFaceUrl", "");
        toUsername = bundle.getString("toUsername", "");
        comName = bundle.getString("comName", "");
        // Null when the intent carries no card, which turns off the automatic send in initMessage.
        attachment = (PositionAttachment) bundle.getSerializable("attach");

        version = UserHelper.getVersion();
    }

    public void initMessage(){
        // Starting over at page 1 means a second call replaces the shown list rather than
        // extending it.
        mPage = 1;
        // Job-seeker ("per") sessions use the personal token; any other role uses the company
        // token.
        String token = UserHelper.getVersion().equals("per") ?
                UserHelper.getToken():UserHelper.getComToken();
        int imId = 0;
        try {
            // A non-numeric toImId leaves imId at 0, and the request still goes out with it.
            imId = Integer.parseInt(toImId);
        }catch (Exception e){
            e.printStackTrace();
        }
        Api.getPersonService()
                .getHistoryMessage(token,imId,mPage)
                .compose(XApi.<HttpResult<List<QfMessage>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<QfMessage>>>getScheduler())
                .subscribe(new ApiSubscriber<HttpResult<List<QfMessage>>>() {
                    @Override
                    public void onNext(HttpResult<List<QfMessage>> listHttpResult) {
                        // The view may have been detached while the request ran; in that case
                        // nothing is touched.
                        if (!hasV()){
                            return;
                        }
                        List<QfMessage> messages = listHttpResult.getObj();
                        // The page is reversed before use, so both the scan below and the view see
                        // it in the opposite order to the server response.
                        Collections.reverse(messages);
                        // Looks at up to the last ten entries, from the end backwards, and takes
                        // the first pos_id found. Example: with 3 messages the indexes tried are
                        // 2, 1 and 0, and the size check skips iterations 3 to 9.
                        for (int i = 0; i < 10; i++) {
                            if (messages.size()-i > 0){
                                QfMessage message = messages.get(messages.size()-i-1);
                                if (message.containsKey("pos_id")){
                                    positionId = message.getIntExt("pos_id");
                                    break;
                                }
                            }
                        }
                        // The first page replaces whatever was shown before.
                        mMessageList.clear();
                        mMessageList.addAll(messages);

                        getV().updateMessageList(mMessageList);
                        // Page 1 is now loaded, so the next loadMoreMessage asks for page 2.
                        mPage = 2;
                        // 从个人视角，主动发送简历或岗位
                        if (attachment != null) {
                            if ("per".equals(UserHelper.getVersion())) {
                                sendResumeToCom(toImId + "", toUsername, toFaceUrl, attachment);
                                // 从企业视角，主动发送岗位
                            } else {
                                sendPositionToPerson(toImId, toUsername, toFaceUrl, comName);
                            }
                        }

                        // Called last because the scan above may have changed positionId.
                        // getPositionDetail skips the request when the id matches the last one
                        // fetched.
                        getPositionDetail();
                    }
                    @Override
                    protected void onFail(NetError error) {
                        // Failures are only logged; the view keeps its previous list and mPage is
                        // unchanged.
                        ImLogUtils.d("error->"+error.getMessage());
                    }
                });
    }


    /**
     * 发送简历给企业
     */
    public void sendResumeToCom(final String imUserId, String userName, String faceUrl, PositionAttachment attachment) {
        // Only the first message carrying pos_id decides, because the loop breaks there whether or
        // not its id matches. Example: records with pos_id 7 and then 9, with a card id of 9,
        // leave isExists false, so the card is sent again.
        boolean isExists = false;
        //从本地库获取消息记录
        List<QfMessage> list = ImDB.INSTANCE.getMessageByType(QfConversation.SINGLE_PREFIX + imUserId, QfMessage.TYPE_CUSTOM, 10);
        // Local custom messages are checked before the in-memory history, so a local record with
        // pos_id takes precedence over a loaded one.
        list.addAll(mMessageList);
        for (int i = 0; i < list.size(); i++) {
            QfMessage message = list.get(i);
            if (message.containsKey("pos_id")) {
                int positionId = message.getIntExt("pos_id");
                if (positionId == attachment.getPosId()) {
                    isExists = true;
                }
                break;
            }
        }
        if (!isExists) {
            // The card is a custom message whose body is a fixed label. The position data travels
            // in the position extension as JSON.
            QfMessage qfMessage = MessageCreator.INSTANCE.createMessage(1, QfMessage.TYPE_CUSTOM, "[职位]", imUserId, imUserId, userName, faceUrl);
            qfMessage.putExt("position", JSON.toJSON(attachment));
            qfMessage.putExt("pos_id", attachment.getPosId());
            qfMessage.putExt("to_companyname", attachment.getCompany());

            // Inserted before sending so the card appears at once. Both callbacks swap the same
            // message back in with its final state.
            insertMessage(qfMessage);
            ImMessageSender.INSTANCE.sendMsg(1, qfMessage, new ImCore.ImSendMessageStatusListener() {
                @Override
                public void sendSuccess(QfMessage qfMessage) {
                    updateMessage(qfMessage);
                }

                @Override
                public void sendFailure(QfMessage qfMessage, int i, String s) {
                    updateMessage(qfMessage);
                }
            });

            //发起主动对话
            sendHelloToCom(toImId+"", toUsername, toFaceUrl, attachment);
        }
    }

    /**
     * 发起主动聊天
     *
     * @param imToUid
     * @param toUserName
     * @param faceUrl
     */
    public void sendHelloToCom(final String imToUid, final String toUserName, final String faceUrl, PositionAttachment attachment) {
        //请求网络，发送招呼消息
        if (ImCardStateHelper.isPositionFirstSend(imToUid)) {
            // Greeting text comes from the user's message settings. If that request fails, a fixed
            // default is sent instead, so one greeting still goes out.
            String token =  "per".equals(UserHelper.getVersion()) ? UserHelper.getToken() : UserHelper.getComToken();
            Api.getPersonService().getMsgSetting(token)
                    .compose(XApi.<HttpResult<MessageSettingEntity>>getApiTransformer())
                    .compose(XApi.<HttpResult<MessageSettingEntity>>getScheduler())
                    .compose(getV().<HttpResult<MessageSettingEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<HttpResult<MessageSettingEntity>>() {
                        @Override
                        public void onNext(HttpResult<MessageSettingEntity> messageSettingEntityHttpResult) {
                            if (!hasV()) {
                                return;
                            }
                            MessageSettingEntity entity = messageSettingEntityHttpResult.getObj();
                            String msg = entity.getGreeting();
                            sendGreeting(msg, imToUid, toUserName, faceUrl, attachment);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            if (!hasV()) {
                                return;
                            }
                            String msg = "您好，我对您发布的职位很感兴趣，期待和您聊聊！";
                            sendGreeting(msg, imToUid, toUserName, faceUrl, attachment);
                        }
                    });
        }
    }

    /**
     * 发送招呼消息
     *
     * @param msg
     * @param userImId
     * @param toUserName
     * @param faceUrl
     */
    public void sendGreeting(String msg, String userImId, String toUserName, String faceUrl, PositionAttachment attachment) {
        // Tags the greeting with the card's pos_id and company, the same way as the card itself.
        QfMessage qfMessage = MessageCreator.INSTANCE.createMessage(1, QfMessage.TYPE_TEXT, msg, userImId, userImId, toUserName, faceUrl);
        qfMessage.putExt("pos_id", attachment.getPosId());
        qfMessage.putExt("to_companyname", attachment.getCompany());
        insertMessage(qfMessage);
        ImMessageSender.INSTANCE.sendMsg(1, qfMessage, new ImCore.ImSendMessageStatusListener() {
            @Override
            public void sendSuccess(QfMessage qfMessage) {
                updateMessage(qfMessage);
            }

            @Override
            public void sendFailure(QfMessage qfMessage, int i, String s) {
                updateMessage(qfMessage);
            }
        });
        // The flag is cleared right after the message is handed to the sender, not in a callback,
        // so a failed send still counts as the first greeting.
        ImCardStateHelper.setPositionFirstSend(userImId, false);
    }

    /**
     * 发送职位给用户
     * @param toImId
     * @param toUsername
     * @param faceUrl
     * @param comName
     */
    public void sendPositionToPerson(String toImId, String toUsername, String faceUrl, String comName) {
        boolean isExists = false;
        List<QfMessage> list = ImDB.INSTANCE.getMessageByType(QfConversation.SINGLE_PREFIX + toImId, QfMessage.TYPE_CUSTOM, 10);
        list.addAll(mMessageList);
        // When no card was passed, or the card matches the current position, duplicates are
        // checked against positionId. As in sendResumeToCom, only the first message with pos_id is
        // compared.
        if (attachment == null || attachment.getPosId() == positionId) {
            for (int i = 0; i < list.size(); i++) {
                QfMessage message = list.get(i);
                if (message.containsKey("pos_id")) {
                    int positionId = message.getIntExt("pos_id");
                    if (positionId == this.positionId) {
                        isExists = true;
                    }
                    break;
                }
            }
        } else {
            // A card for a different position switches the chat to that position and skips the
            // duplicate check, so the card is always sent. Example: positionId 5 and card id 8 set
            // positionId to 8 and send.
            positionId = attachment.getPosId();
        }
        if (!isExists) {
            sendPositionMessage(toImId, toUsername, faceUrl, comName, false);
            // The greeting uses this presenter's peer fields rather than the arguments. It only
            // goes out if this peer has not been greeted yet.
            sendHelloToPerson(this.toImId, this.toUsername, this.toFaceUrl, comName);
        }
    }

    /**
     * 企业 -- 投递 邀请
     *
     * @param userImId
     * @param toUserName
     * @param faceUrl
     * @param comName
     */
    private void sendInvite(String userImId, String toUserName, String faceUrl, String comName) {
        // The invite card is sent only after both the resume lookup and the invite succeed. A
        // failed resume lookup shows its error message.
        Api.getCompanyService().getResumeId(this.getToImId())
                .compose(XApi.<HttpResult<Integer>>getApiTransformer())
                .compose(XApi.<HttpResult<Integer>>getScheduler())
                .compose(getV().<HttpResult<Integer>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<Integer>>() {
                    @Override
                    public void onNext(HttpResult<Integer> objHttpResult) {
                        if (!hasV()) {
                            return;
                        }
                        int resumeId = objHttpResult.getObj();
                        // positionId is read when this response arrives, so a position change
                        // between the two requests is picked up. The card goes out with its invite
                        // flag set only after this second call succeeds.
                        Api.getCompanyService().inviteResume(UserHelper.getComToken(), resumeId, positionId, 2)
                                .compose(XApi.<HttpResult>getApiTransformer())
                                .compose(XApi.<HttpResult>getScheduler())
                                .compose(getV().<HttpResult>bindToLifecycle())
                                .subscribe(new ApiSubscriber<HttpResult>() {
                                    @Override
                                    public void onNext(HttpResult httpResult) {
                                        if (!hasV()) {
                                            return;
                                        }
                                        sendPositionMessage(userImId, toUserName, faceUrl, comName, true);
                                    }

                                    @Override
                                    protected void onFail(NetError error) {
                                        if (!hasV()) {
                                            return;
                                        }
                                        getV().showMessage(error.getMessage());
                                    }
                                });
                    }

                    @Override
                    protected void onFail(NetError error) {
                        if (!hasV()) {
                            return;
                        }
                        getV().showMessage(error.getMessage());
                    }
                });
    }

    /**
     * 发送职位信息
     *
     * @param userImId
     * @param toUserName
     * @param faceUrl
     * @param comName
     * @param invite
     */
    private void sendPositionMessage(String userImId, String toUserName, String faceUrl, String comName, boolean invite) {
        // Prefers the intent card. Without it, the card is built from the fetched details, and
        // nothing is sent if those have not arrived yet.
        PositionAttachment attachment = this.attachment;
        if (attachment == null) {
            if (mPositionDetailEntity == null) {
                return;
            }
            // Example: area "A", work age "B" and degree "C" give the summary "A | B | C".
            attachment = new PositionAttachment(mPositionDetailEntity.getPosId(),
                    mPositionDetailEntity.getPosName(), mPositionDetailEntity.getPay(),
                    mPositionDetailEntity.getArea() + " | " + mPositionDetailEntity.getWorkAge() + " | "
                            + mPositionDetailEntity.getDegree(), mPositionDetailEntity.getComName());
        }
        // When the intent card is used, this sets its flag in place, so the flag stays on that
        // shared object until the next call sets it again.
        attachment.setInvite(invite);
        QfMessage qfMessage = MessageCreator.INSTANCE.createMessage(1, QfMessage.TYPE_CUSTOM, "[职位]", userImId + "", userImId + "", toUserName, faceUrl);
        qfMessage.putExt("position", JSON.toJSON(attachment));
        // pos_id is taken from positionId, not from the card, and is stored as a string here.
        qfMessage.putExt("pos_id", positionId + "");
        qfMessage.putExt("from_companyname", comName);
        insertMessage(qfMessage);
        ImMessageSender.INSTANCE.sendMsg(1, qfMessage, new ImCore.ImSendMessageStatusListener() {
            @Override
            public void sendSuccess(QfMessage qfMessage) {
                updateMessage(qfMessage);
            }

            @Override
            public void sendFailure(QfMessage qfMessage, int i, String s) {
                updateMessage(qfMessage);
            }
        });
    }

    /**
     * 如果是首次给用户发送，就发起第一次对话
     *
     * @param userImId
     * @param toUserName
     * @param faceUrl
     */
    public void sendHelloToPerson(String userImId, String toUserName, String faceUrl, String comName) {
        // Uses the same per-peer first-send flag as sendHelloToCom, and always uses the company
        // token.
        if (ImCardStateHelper.isPositionFirstSend(userImId + "")) {
            String token = UserHelper.getComToken();
            Api.getPersonService().getMsgSetting(token)
                    .compose(XApi.<HttpResult<MessageSettingEntity>>getApiTransformer())
                    .compose(XApi.<HttpResult<MessageSettingEntity>>getScheduler())
                    .compose(getV().<HttpResult<MessageSettingEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<HttpResult<MessageSettingEntity>>() {
                        @Override
                        public void onNext(HttpResult<MessageSettingEntity> messageSettingEntityHttpResult) {
                            if (!hasV()) {
                                return;
                            }
                            MessageSettingEntity entity = messageSettingEntityHttpResult.getObj();
                            String msg = entity.getGreeting();
                            sendGreetingToUser(msg, userImId, toUserName, faceUrl);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            if (!hasV()) {
                                return;
                            }
                            // Fixed fallback used when the settings request fails, so the first
                            // card is still followed by a greeting.
                            String msg = "您好，我们正在招聘以上岗位。看了你的简历，方便聊聊吗？";
                            sendGreetingToUser(msg, userImId, toUserName, faceUrl);
                        }
                    });
        }
    }

    /**
     * 发送自定义招呼消息
     *
     * @param msg
     * @param userImId
     * @param toUserName
     * @param faceUrl
     */
    public void sendGreetingToUser(String msg, String userImId, String toUserName, String faceUrl) {
        // Unlike sendGreeting, the tags come from presenter state: positionId as a string and the
        // comName field, not the arguments.
        QfMessage qfMessage = MessageCreator.INSTANCE.createMessage(1, QfMessage.TYPE_TEXT, msg, userImId + "", userImId + "", toUserName, faceUrl);
        qfMessage.putExt("pos_id", positionId+"");
        qfMessage.putExt("from_companyname", comName);
        insertMessage(qfMessage);
        ImMessageSender.INSTANCE.sendMsg(1, qfMessage, new ImCore.ImSendMessageStatusListener() {
            @Override
            public void sendSuccess(QfMessage qfMessage) {
                updateMessage(qfMessage);
            }

            @Override
            public void sendFailure(QfMessage qfMessage, int i, String s) {
                updateMessage(qfMessage);
            }
        });
        // Cleared without waiting for the send result, so this peer is not greeted again.
        ImCardStateHelper.setPositionFirstSend(userImId + "", false);
    }

    public QfConversation getConversation() {
        // Looks up the conversation by the peer's IM id, passing 1 as the same first argument
        // given to createMessage and sendMsg throughout.
        return ImConversationManager.INSTANCE.getConversation(toImId, 1);
    }

    /**
     * Requests page mPage, so it must follow initMessage, which sets mPage to 2. If called
     * earlier, it requests page 1.
     */
    public void loadMoreMessage(){
        String token = UserHelper.getVersion().equals("per") ?
                UserHelper.getToken():UserHelper.getComToken();
        int imId = 0;
        try {
            imId = Integer.parseInt(toImId);
        }catch (Exception e){
            e.printStackTrace();
        }
        Api.getPersonService()
                .getHistoryMessage(token,imId,mPage)
                .compose(XApi.<HttpResult<List<QfMessage>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<QfMessage>>>getScheduler())
                .subscribe(new ApiSubscriber<HttpResult<List<QfMessage>>>() {
                    @Override
                    public void onNext(HttpResult<List<QfMessage>> listHttpResult) {
                        if (!hasV()){
                            return;
                        }
                        List<QfMessage> messages = listHttpResult.getObj();
                        Collections.reverse(messages);
                        // Uses the same last-ten pos_id scan as initMessage, so an older page can
                        // also change positionId. getPositionDetail is not called here.
                        for (int i = 0; i < 10; i++) {
                            if (messages.size()-i > 0){
                                QfMessage message = messages.get(messages.size()-i-1);
                                if (message.containsKey("pos_id")){
                                    positionId = message.getIntExt("pos_id");
                                    break;
                                }
                            }
                        }
                        // Prepended before the page check, so these messages stay in the list even
                        // on the no-more branch, although the view is not told.
                        mMessageList.addAll(0,messages);

                        // The response's attach value caps the page. Example: with attach 3, page
                        // 3 still loads and moves mPage to 4; the next call fetches page 4, shows
                        // the toast and leaves mPage at 4.
                        if (mPage>listHttpResult.getAttach()){
                            //没有更多了
                            Toast.makeText(getV(),"没有更多消息了",Toast.LENGTH_SHORT).show();
                        }else {
                            // Passes the whole list together with how many items were just
                            // prepended.
                            getV().loadMoreMessageList(mMessageList,messages.size());
                            mPage++;
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ImLogUtils.d("error->"+error.getMessage());
                    }
                });
    }

    public void insertMessage(QfMessage qfMessage){
        // Appends at the end and redraws. Unlike updateMessage it does not check hasV, so callers
        // need the view attached.
        mMessageList.add(mMessageList.size(),qfMessage);
        getV().updateMessageList(mMessageList);
    }

    public void updateMessage(QfMessage qfMessage){
        // The event goes out before the list changes, and even when the view is gone, so listeners
        // elsewhere still receive the final send state.
        MsgSendEvent event = new MsgSendEvent();
        event.setQfMessage(qfMessage);
        RxBus.getDefault().post(event);
        // remove followed by add at the same index swaps the equal entry for the callback's
        // instance while keeping its position. Example: a message at index 4 is removed and
        // re-added at index 4.
        int index = mMessageList.indexOf(qfMessage);
        mMessageList.remove(qfMessage);
        mMessageList.add(index,qfMessage);
        if (!hasV()) {
            return;
        }
        // Redraws without scrolling, since the message has not moved in the list.
        getV().updateMessageNoScroll(mMessageList);
    }

    /**
     * Null or empty content only shows a toast; nothing is sent or posted.
     */
    public void sendText(String content){
        if (!TextUtils.isEmpty(content)){
            // Addressed with both the IM id and toUid, which may be the same value after
            // initToUserInfo's fallback.
            QfMessage qfMessage = MessageCreator.INSTANCE.createMessage(1, QfMessage.TYPE_TEXT, content, this.toImId, toUid, this.toUsername, this.toFaceUrl);
            qfMessage.putExt("pos_id", positionId);
            if ("com".equals(version)) {
                qfMessage.putExt("from_companyname", comName);
            } else {
                qfMessage.putExt("to_companyname", comName);
            }
            // Sent before it is inserted, through the shared listener. The event below is posted
            // right away, and updateMessage posts it again when the send finishes.
            ImCore.INSTANCE.getSender().sendMsg(1, qfMessage, imSendMessageStatusListener);
            insertMessage(qfMessage);
            //通知会话列表刷新
            MsgSendEvent event = new MsgSendEvent();
            event.setQfMessage(qfMessage);
            RxBus.getDefault().post(event);
        }else{
            Toast.makeText(getV(),"发送内容不能为空",Toast.LENGTH_SHORT).show();
        }
    }

    public void sendLocation(String address,String detailAddress, double latitude, double longitude){
        // The body is a JSON string with name, address, lng and lat keys.
        JSONObject locationJson = new JSONObject();
        locationJson.put("name",address);
        locationJson.put("address",detailAddress);
        locationJson.put("lng", longitude);
        locationJson.put("lat", latitude);
        // Tagged, sent, inserted and announced the same way as sendText.
        QfMessage qfMessage = MessageCreator.INSTANCE.createMessage(1, QfMessage.TYPE_LOCATION, locationJson.toJSONString(), toImId, toUid, this.toUsername, this.toFaceUrl);
        qfMessage.putExt("pos_id", positionId);
        if ("com".equals(version)) {
            qfMessage.putExt("from_companyname", comName);
        } else {
            qfMessage.putExt("to_companyname", comName);
        }
        ImCore.INSTANCE.getSender().sendMsg(1, qfMessage, imSendMessageStatusListener);
        insertMessage(qfMessage);
        //通知会话列表刷新
        MsgSendEvent event = new MsgSendEvent();
        event.setQfMessage(qfMessage);
        RxBus.getDefault().post(event);
    }


    /**
     * Last position id a detail request was started for.
     */
    private int lastRequestId = 0;
    public void getPositionDetail() {
        if (positionId > 0) {
            // The id is recorded before the request finishes, so a failed fetch for the same id is
            // not retried until positionId changes, and no view callback fires for a repeated id.
            // Example: if 5 fails, a later call with 5 does nothing, while a call with 6 fetches.
            if (positionId != lastRequestId) {
                lastRequestId = positionId;
                Api.getPersonService().getPositionDetails(positionId)
                        .compose(XApi.<HttpResult<PositionDetailsEntity>>getApiTransformer())
                        .compose(XApi.<HttpResult<PositionDetailsEntity>>getScheduler())
                        .compose(getV().<HttpResult<PositionDetailsEntity>>bindToLifecycle())
                        .subscribe(new ApiSubscriber<HttpResult<PositionDetailsEntity>>() {
                            @Override
                            public void onNext(HttpResult<PositionDetailsEntity> positionDetailsEntityHttpResult) {
                                if (!hasV()) {
                                    return;
                                }
                                mPositionDetailEntity = positionDetailsEntityHttpResult.getObj();
                                getV().getPositionDetailsSuccess(positionDetailsEntityHttpResult.getObj());
                            }

                            @Override
                            protected void onFail(NetError error) {
                                if (!hasV()) {
                                    return;
                                }
                                getV().setPositionDetailsFail();
                            }
                        });
            }
        } else {
            // An id of zero or less means there is no position, and the view is told so at once.
            getV().setPositionDetailsFail();
        }
    }

    public void getContact(){
        // An empty id means no lookup; otherwise toUid is parsed as an int for the request.
        if (TextUtils.isEmpty(toUid)){
            return;
        }
            Api.getPersonService().getContact(Integer.parseInt(toUid))
                    .compose(XApi.<HttpResult<ContactEntity>>getApiTransformer())
                    .compose(XApi.<HttpResult<ContactEntity>>getScheduler())
                    .compose(getV().<HttpResult<ContactEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<HttpResult<ContactEntity>>() {
                        @Override
                        public void onNext(HttpResult<ContactEntity> contactEntityHttpResult) {
                            if (!hasV()) {
                                return;
                            }
                            // Only a success changes the contact; failures leave the previous
                            // value in place.
                            mContactEntity = contactEntityHttpResult.getObj();
                        }

                        @Override
                        protected void onFail(NetError error) {

                        }
                    });
    }


    //立即沟通
    public void sendResume() {
        // Uses whatever positionId is current at call time.
        sendResume(positionId);
    }

    public void sendResume(final int targetPositionId) {
        getV().showLoading();
        Api.getPersonService().sendResume(UserHelper.getToken(), targetPositionId)
                .compose(XApi.<HttpResult>getApiTransformer())
                .compose(XApi.<HttpResult>getScheduler())
                .compose(getV().<HttpResult>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        if (!hasV()) return;
                        getV().showMessage(result.getMsg());
                        // 刷新，获取最新contact
                        getContact();
                        // 更新已发送记录，刷新虚拟简历卡
                        if (!mSentPositions.contains(targetPositionId)) {
                            // Added only once, so repeated sends for the same id do not redraw the
                            // adapter. contains compares boxed Integers by value.
                            mSentPositions.add(targetPositionId);
                            getV().refreshMessageAdapter();
                        }
                    }

                    @Override
                    protected void onFail(NetError e) {
                        if (!hasV()) return;
                        getV().showError(e);
                    }
                });
    }

    public void getSentPositionsApi() {
        // 获取已投递职位 id list
        String token = "per".equals(UserHelper.getVersion()) ?
                UserHelper.getToken() : UserHelper.getComToken();
        // Asks for the ids already sent to toUid, using the token of the current role.
        Api.getPersonService().getSentPositions(token, toUid)
                .compose(XApi.<HttpResult<List<Integer>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<Integer>>>getScheduler())
                .compose(getV().<HttpResult<List<Integer>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<Integer>>>() {
                    @Override
                    public void onNext(HttpResult<List<Integer>> listHttpResult) {
                        if (!hasV()) {
                            return;
                        }
                        // Replaces the list object, so any reference obtained earlier from
                        // getSentPositions goes stale. Failures keep the old list.
                        mSentPositions = listHttpResult.getObj();
                        getV().refreshMessageAdapter();
                    }

                    @Override
                    protected void onFail(NetError error) {
                    }
                });

    }

    /**
     * 消息列表消息发送监听
     */
    ImCore.ImSendMessageStatusListener imSendMessageStatusListener = new ImCore.ImSendMessageStatusListener() {
        @Override
        public void sendSuccess(QfMessage qfMessage) {
            // Shared by sendText and sendLocation. Both outcomes go through updateMessage, so a
            // failed message also shows its new state.
            updateMessage(qfMessage);
        }

        @Override
        public void sendFailure(QfMessage qfMessage, int i, String s) {
            updateMessage(qfMessage);
        }
    };


    public String getToImId() {
        return toImId;
    }

    public String getToUsername() {
        return toUsername;
    }

    public String getComName() {
        return comName;
    }

    public String getFaceUrl() {
        return toFaceUrl;
    }

    public int getPositionId() {
        return positionId;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Integer> getSentPositions() {
        return mSentPositions;
    }

    public PositionDetailsEntity getPositionDetailEntity() {
        return mPositionDetailEntity;
    }

    /**
     * Builds the chat's extra-action panel by role. Job-seeker sessions get call, send resume and
     * send location; company sessions get invite, send location and change position. Two entries
     * from the no-argument constructor follow in both cases, so each list has five items.
     */
    public List<ImMoreEntity> getMoreList() {

        List<ImMoreEntity> moreList = new ArrayList<>();
        if ("per".equals(UserHelper.getVersion())) {
            moreList.add(new ImMoreEntity("拨打电话", R.mipmap.icon_more_phone, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContactEntity != null) {
                        // Decided at click time, so a resume sent earlier in the session turns the
                        // confirm button into a dial action.
                        boolean isSent = mSentPositions.contains(positionId);
                        final ImCallDialogBuilder builder = new ImCallDialogBuilder(view.getContext(), mContactEntity, isSent);
                        final QMUIDialog qmuiDialog = builder.show();
                        // If a resume was sent, the confirm button dials the contact's phone;
                        // otherwise it sends a resume for the current position instead.
                        if (isSent) {
                            builder.getBtnSure().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppUtils.callPhone(getV(),mContactEntity.getPhone());
                                    qmuiDialog.dismiss();
                                }
                            });
                        } else {
                            builder.getBtnSure().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sendResume();
                                    qmuiDialog.dismiss();
                                }
                            });
                        }
                    } else {
                        getV().showMessage("暂无联系方式！");
                    }
                }
            }));
            moreList.add(new ImMoreEntity("投递简历", R.mipmap.icon_more_resume, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final ImSendResumeDialogBuilder dialogBuilder = new ImSendResumeDialogBuilder(getV());
                    final QMUIDialog qmuiDialog = dialogBuilder.show();
                    dialogBuilder.getBtnSure().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendResume();
                            qmuiDialog.dismiss();
                        }
                    });
                }
            }));

            moreList.add(new ImMoreEntity("发送定位", R.mipmap.icon_more_location, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendLocation();
                }
            }));

        } else {
            moreList.add(new ImMoreEntity("邀请投递", R.mipmap.icon_more_invite_post, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendInvite(toImId, toUsername, toFaceUrl, comName);
                }
            }));
            moreList.add(new ImMoreEntity("发送定位", R.mipmap.icon_more_location, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendLocation();
                }
            }));
            moreList.add(new ImMoreEntity("更换职位", R.mipmap.icon_more_change_position, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.newIntent(getV())
                            .to(SessionPositionActivity.class)
                            .putString("comName", comName)
                            .putInt("userId", Integer.parseInt(toUid))
                            .putString("faceUrl", toFaceUrl)
                            .putString("username", toUsername)
                            .launch();
                }
            }));
        }
        moreList.add(new ImMoreEntity());
        moreList.add(new ImMoreEntity());

        return moreList;
    }

    private void sendLocation() {
        //判断是否授权位置权限
        if (getV().getRxPermissions().isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                getV().getRxPermissions().isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Both coarse and fine location permissions are already held, so the map opens
            // straight away.
            location();
        } else {

            // Otherwise an explanation comes first. Confirming still goes through location(),
            // which makes the system request, and cancelling only shows a toast.
            QMUIDialog mDialog = new TwoButtonDialogBuilder(getV())
                    .setTitleMessage("申请定位权限", "发送位置、设置地址功能需要申请定位相关权限")
                    .setSureAction("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            location();
                        }
                    }).setCancelAction("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(getV(), "无权限不能进行操作", Toast.LENGTH_SHORT).show();
                        }
                    }).setCanceledOnTouchOutside(false).create();
            mDialog.show();
        }
    }

    //进行打开定位页面操作
    private void location() {
        // On grant, the map picker is launched for a result with request code 201, which the
        // view's result handling must match. On refusal, a dialog pointing to settings is shown.
        getV().getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        Router.newIntent(getV())
                                .to(SelectMapActivity.class)
                                .requestCode(201)
                                .launch();
                    } else {
                        PermissionUtils.goSettingDialog(getV(), "地址及位置信息需要定位相关权限");
                    }
                });
    }


}
