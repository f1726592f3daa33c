package com.quadalio.qfim

import com.alibaba.fastjson.JSONObject
import com.quadalio.qfim.core.ImCore
import com.quadalio.qfim.core.QfImAtManager
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage

internal object MessageCreator {

    /**
     * 创建消息对象
     * @param conversationType 聊天类型，私聊/群聊
     * @param type 消息类型，文本消息/@消息/语音消息/图片消息
     * @param content 消息内容，文本消息就是文本内容，图片就是图片地址，语音就是语音地址
     * @param imToUid 接收方的imUid
     * @param toUid 接收方uid
     * @param toUsername 接收方用户名
     * @param toHeadImage 接收方头像
     * @return 消息对象
     */
    fun createMessage(
        conversationType: Int,
        type: Int,
        content: String,
        imToUid: String,
        toUid: String,
        toUsername: String,
        toHeadImage: String
    ): QfMessage {
        val ext = JSONObject().apply {
            put("from_uid", ImCore.mAccountProvider.uid)
            put("from_nickname", ImCore.mAccountProvider.username)
            put("from_avatar", ImCore.mAccountProvider.faceUrl)
            // Only 1 means private. Every other conversationType takes the group branch.
            if (conversationType == 1) {    //单聊
                put("to_uid", toUid)
                put("to_nickname", toUsername)
                put("to_avatar", toHeadImage)
            } else {
                //群聊
                put("group_name", toUsername)
                put("group_avatar", toHeadImage)
                // Only group messages of type 1 get group_at, built from the content. Private
                // messages never carry it.
                if (type == QfMessage.TYPE_TEXT) {
                    put(
                        "group_at", QfImAtManager.generateJsonArray(
                            content
                        )
                    )
                }
            }
        }
        // Private chats address the peer's imUid. Any other conversationType addresses toUid, used
        // here as the group id.
        val to = if (conversationType == 1) {
            imToUid
        } else {
            toUid
        }
        // The id is the negated creation time as a string, e.g. 1234 ms gives "-1234", so two
        // messages made in the same millisecond share it. BaseSender replaces it with the server
        // id after a successful send.
        return QfMessage(
            "${-System.currentTimeMillis()}",
            conversationType,
            ImCore.mAccountProvider.account,
            to,
            type,
            1,
            QfMessage.SEND_STATUS_SENDING,
            System.currentTimeMillis(),
            content,
            ext.toJSONString(),
            1
        )
    }

    /**
     * 接收到消息的时候创建本地消息对象
     * @param conversationType 聊天类型，私聊/群聊
     * @param type 消息类型，文本消息/@消息/语音消息/图片消息
     * @param content 消息内容，文本消息就是文本内容，图片就是图片地址，语音就是语音地址
     * @param imFromUid 发送方的imUid
     * @param fromUid 发送方的uid
     * @param fromUsername 发送方的用户名
     * @param fromHeadImage 发送方的头像
     * @param conversationId 会话id
     * @return 消息对象
     */
    fun createReceiveMessage(
        conversationType: Int,
        type: Int,
        content: String,
        imFromUid: String,
        fromUid: String,
        fromUsername: String,
        fromHeadImage: String,
        conversationId: String?
    ) :QfMessage{
        // On receipt the sender fills the from fields and the current account fills the to fields,
        // the mirror of createMessage.
        val ext = JSONObject().apply {
            put("from_uid", fromUid)
            put("from_nickname", fromUsername)
            put("from_avatar", fromHeadImage)
            if (conversationType == 1) {    //单聊
                put("to_uid", ImCore.mAccountProvider.uid)
                put("to_nickname", ImCore.mAccountProvider.username)
                put("to_avatar", ImCore.mAccountProvider.faceUrl)
            } else { //群聊
                // For groups the name and avatar come from the from* parameters, so callers pass
                // the group's values there.
                put("group_name", fromUsername)
                put("group_avatar", fromHeadImage)
                if (type == QfMessage.TYPE_TEXT) {
                    put("group_at", QfImAtManager.generateJsonArray(content))
                }
            }
        }
        //单聊是to字段是自己的imUid 群聊是群组的id
        val to = if(conversationType==1){
            ImCore.mAccountProvider.account
        }else{
            fromUid
        }
        return QfMessage(
            "${-System.currentTimeMillis()}",
            conversationType,
            imFromUid,
            to,
            type,
            QfMessage.STATUS_READ,
            QfMessage.SEND_STATUS_SUCCESS,
            System.currentTimeMillis(),
            content,
            ext.toJSONString(),
            0,
            conversationId
        )
    }

    /**
     * 消息对象
     * @param conversationType 聊天类型，私聊/群聊
     * @param type 消息类型，文本消息/@消息/语音消息/图片消息
     * @param content 消息内容，文本消息就是文本内容，图片就是图片地址，语音就是语音地址
     * @param imToUid 接收方的imUid
     * @param toUid 接收方的uid
     * @param toUsername 接收方的用户名
     * @param toHeadImage 接收方的头像
     * @return 消息对象
     */
    fun createLocalSendMessage(
        conversationType: Int,
        type: Int,
        content: String,
        imToUid: String,
        toUid: String,
        toUsername: String,
        toHeadImage: String
    ): QfMessage {
        return createMessage(
            conversationType,
            type,
            content,
            imToUid,
            toUid,
            toUsername,
            toHeadImage
        ).apply {
            // Both fields are set to sent and read. BaseSender also marks a message sent on a
            // successful send, so a local message shows as sent without going out.
            this.send_status = QfMessage.SEND_STATUS_SUCCESS
            this.status = QfMessage.STATUS_READ
        }
    }
}

private val ImCore.AccountProvider.uid get() = getUid()
private val ImCore.AccountProvider.account get() = getAccount()
private val ImCore.AccountProvider.username get() = getUsername()
private val ImCore.AccountProvider.faceUrl get() = getFaceUrl()
