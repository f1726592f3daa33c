/*
 * Turns a QfMessage into a JSON request, sends it over the WebSocket through AckRequestManager,
 * and records the result. sendMsg and reSendMsg pick the single-chat route when chatType is 1 and
 * the group route otherwise. A first send saves the message through ImConversationManager before
 * sending; a resend skips the save because the message is already stored. send reports the
 * outgoing string to the event listeners, then on acknowledgement either stores the server id with
 * success status or marks the message failed, and tells the caller's listener, the message's own
 * listener and the event listeners. sendLocalMsg saves a message as sent without any network call.
 */
package com.quadalio.qfim.core

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.quadalio.qfim.db.ImDB
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.quadalio.qfim.utils.ImLogUtils

open class BaseSender {

    @MustBeDocumented
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION
    )
    /**
     * Source-retention marker for the negative failure codes of the Qiniu token and upload steps;
     * it leaves nothing at runtime.
     */
    annotation class ErrorCode {
        companion object {
            const val GET_QINIU_TOKEN_FAILURE = -1
            const val UPLOAD_QINIU_FAILURE = -2
        }
    }


    /**
     * 发送消息
     * @param needSave  是否需要保存到数据库
     * @param qfMessage 消息内容
     * @param listener  发送监听
     */
    private fun sendSingleMsg(
        needSave: Boolean = true,
        qfMessage: QfMessage,
        listener: ImCore.ImSendMessageStatusListener
    ) {
        // The same id goes into the payload and into send, so AckRequestManager can match the
        // server's reply to this request.
        val requestId = RequestId.create()
        val sendMessageData = JSONObject()
        sendMessageData["route"] = "post /chat"
        sendMessageData["request_id"] = requestId
        val dataObj = JSONObject()
        dataObj["type"] = qfMessage.type
        dataObj["content"] = qfMessage.content
        dataObj["ext"] = qfMessage.ext
        // For single chat, MessageCreator puts the receiver's imUid into to, so that value becomes
        // receiver_username.
        dataObj["receiver_username"] = qfMessage.to
        sendMessageData["data"] = dataObj
        // Saving before the send means the message is stored with its sending status even if no
        // reply ever arrives.
        if (needSave) {
            ImConversationManager.saveMessage(qfMessage)
        }
        ImLogUtils.d("im_log", "发送消息-->${sendMessageData.toJSONString()}")
        send(
            qfMessage,
            sendMessageData.toString(),
            requestId,
            listener
        )
    }

    fun reSendSingleMsg(qfMessage: QfMessage, listener: ImCore.ImSendMessageStatusListener) {
        sendSingleMsg(false, qfMessage, listener)
    }

    /**
     * 发送消息
     * @param chatType 聊天类型
     * @param qfMessage 消息内容
     * @param listener 发送监听
     */
    fun sendMsg(
        chatType: Int,
        qfMessage: QfMessage,
        listener: ImCore.ImSendMessageStatusListener
    ) {
        // Any chatType other than 1, including 0 or unknown values, takes the group route.
        if (chatType == 1) {
            sendSingleMsg(qfMessage = qfMessage, listener = listener)
        } else {
            sendGroupMsg(qfMessage = qfMessage, listener = listener)
        }
    }


    private fun sendGroupMsg(
        needSave: Boolean = true,
        qfMessage: QfMessage,
        listener: ImCore.ImSendMessageStatusListener
    ) {
        val requestId = RequestId.create()
        val sendMessageData = JSONObject()
        sendMessageData["route"] = "post /group_chat"
        sendMessageData["request_id"] = requestId
        val dataObj = JSONObject()
        dataObj["type"] = qfMessage.type
        dataObj["content"] = qfMessage.content
        dataObj["ext"] = qfMessage.ext
        // For group chat, MessageCreator puts the group's uid into to.
        dataObj["group_id"] = qfMessage.to
        sendMessageData["data"] = dataObj
        if (needSave) {
            ImConversationManager.saveMessage(qfMessage)
        }
        ImLogUtils.d("im_log", "发送消息-->${sendMessageData.toJSONString()}")
        send(
            qfMessage,
            sendMessageData.toJSONString(),
            requestId,
            listener
        )
    }

    private fun reSendGroupMsg(qfMessage: QfMessage, listener: ImCore.ImSendMessageStatusListener) {
        sendGroupMsg(
            false, qfMessage,
            listener
        )
    }

    fun reSendMsg(
        chatType: Int,
        qfMessage: QfMessage,
        listener: ImCore.ImSendMessageStatusListener
    ) {
        if (chatType == 1) {
            reSendSingleMsg(qfMessage, listener)
        } else {
            reSendGroupMsg(qfMessage, listener)
        }
    }


    fun send(
        qfMessage: QfMessage,
        messageString: String,
        requestId: String,
        listener: ImCore.ImSendMessageStatusListener
    ) {
        // Event listeners get the raw JSON before the send, whether or not it later succeeds.
        for (eventListener in ImCore.mImEventListenerList) {
            eventListener.onMessageSend(messageString)
        }
        AckRequestManager.send(
            ImWebSocketConnector.mWebSocket, messageString, requestId,
            object : AckRequestManager.AckCallback {
                override fun onSuccess(message: String) {
                    // The row is deleted while qfMessage still has its local id, which is the
                    // negated creation time; a time of 5000 ms gives "-5000". The message is then
                    // updated under the server id read from data.id.
                    ImDB.deleteQfMessage(qfMessage)
                    qfMessage.send_status = QfMessage.SEND_STATUS_SUCCESS
                    val parseObject = JSON.parseObject(message)
                    // The reply must contain a data object with an id; without one, this line
                    // throws before any listener is told.
                    val id = parseObject.getJSONObject("data").getString("id")
                    qfMessage.id = id
                    ImDB.updateQfMessage(qfMessage)
                    listener.sendSuccess(qfMessage)
                    qfMessage.messageSendStatusListener?.onSuccess()
                    for (eventListener in ImCore.mImEventListenerList) {
                        eventListener.onMessageSendSuccess(qfMessage, id)
                    }
                }

                override fun onFailure(code: Int, reason: String) {
                    // On failure the message keeps its local id and only its status changes, so
                    // reSendMsg can send it again without storing a second copy.
                    qfMessage.send_status = QfMessage.SEND_STATUS_FAILURE
                    ImDB.updateQfMessage(qfMessage)
                    listener.sendFailure(qfMessage, code, reason)
                    qfMessage.messageSendStatusListener?.onError(code, reason)
                    for (eventListener in ImCore.mImEventListenerList) {
                        eventListener.onMessageSendFailure(code, reason)
                    }
                }
            }
        )
    }

    /**
     * 保存本地消息
     * @param message 本地消息
     */
    fun sendLocalMsg(message: QfMessage) {
        // No network call is made; the saved message goes to the message listeners as if it had
        // been received.
        message.send_status = QfMessage.SEND_STATUS_SUCCESS
        ImConversationManager.saveMessage(message)
        for (listener in ImCore.mMessageListenerList) {
            listener.onMessageReceived(message)
        }
    }


}
