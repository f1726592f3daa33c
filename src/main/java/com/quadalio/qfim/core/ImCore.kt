/*
 * Holds the process-wide IM state that init sets (application, host, access key, account provider)
 * and exposes login, logout and per-message operations. markRead, reCall, reCallGroup and
 * setGroupNotice each build a JSON frame holding a route and a fresh request id, then send it
 * through AckRequestManager over ImWebSocketConnector.mWebSocket. When the acknowledgement
 * arrives, they update the local database or the mute cache and then notify registered listeners.
 * The two listener lists and muteGroupList are shared mutable state that other code may read or
 * change. init must run before getContext or anything else that reads the lateinit mApplication.
 */
package com.quadalio.qfim.core

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.quadalio.qfim.db.ImDB
import com.quadalio.qfim.db.dbhelper.DbCore
import com.quadalio.qfim.db.dbhelper.DbUtil
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent
import com.quadalio.qfim.utils.ImApplicationUtils
import com.quadalio.qfim.utils.ImLogUtils
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response

object ImCore {
    /**
     * Log tag passed to ImLogUtils when markRead logs its outgoing frame.
     */
    const val TAG = "im_log"

    /**
     * Set only by init; reading it earlier, for example through getContext, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mApplication: Application

    var mAccessKey = ""

    var mHost = ""

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Placeholder provider whose getters all return empty strings, so login returns early until
     * init installs a real provider.
     */
    internal var mAccountProvider: AccountProvider = object : AccountProvider {
        override fun getUid(): String {
            return ""
        }

        override fun getAccount(): String {
            return ""
        }

        override fun getPassword(): String {
            return ""
        }

        override fun getFaceUrl(): String {
            return ""
        }

        override fun getUsername(): String {
            return ""
        }
    }

    /**
     * Reads credentials from whichever provider init installed.
     */
    fun login() {
        val account = mAccountProvider.getAccount()
        val password = mAccountProvider.getPassword()
        // TextUtils.isEmpty is true for both null and "", so a missing account or password skips
        // the login call entirely.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            return
        }
        ImAccountVerifier.login(account ?: "", password ?: "")
    }

    /**
     * 初始化新即时通信sdk
     *
     * @param application     application.
     * @param host            接口的host地址.
     * @param accessKey       接口签名参数.
     * @param accountProvider 账户参数
     * @param isDebug         是否日志打印
     */
    fun init(
        application: Application,
        host: String,
        accessKey: String,
        accountProvider: AccountProvider,
        isDebug: Boolean
    ) {
        // The fields are assigned before any helper is initialized, so the application and
        // provider are already in place when those helpers run.
        mApplication = application
        mHost = host
        mAccessKey = accessKey
        mAccountProvider = accountProvider
        initLogger(isDebug)
        ImApplicationUtils.init(mApplication)
        DbCore.init(mApplication)
        MMKV.initialize(mApplication)
    }

    /**
     * 初始化日志工具
     */
    private fun initLogger(isDebug: Boolean) {
        // An adapter is added only in debug mode; with isDebug false, no Logger adapter is
        // registered by this call.
        if (isDebug) {
            val formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(false)
                .methodCount(2).methodOffset(1).tag("QF Log").build()
            Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
                override fun isLoggable(priority: Int, tag: String?): Boolean {
                    // Inside this branch isDebug is always true, so every priority and tag is
                    // loggable.
                    return isDebug
                }
            })
        }
    }

    fun getContext(): Context {
        return mApplication.applicationContext
    }

    /**
     * 退出登录,主动断开连接,不会获取新token.
     */
    fun logout() {
        //移除缓存token
        ImAccountVerifier.removeToken()
        //标识登录
        ImAccountVerifier.login = false
        //清空并重新初始化会话管理
        ImConversationManager.clearConversation()
        //断开链接,不再重连
        ImWebSocketConnector.disConnectWebSocket()
        // The database helper resets run last, after the token, the login flag, the conversations
        // and the socket have been cleared.
        DbUtil.resetQfConversationHelper()
        DbUtil.resetQfMessageHelper()
    }

    /**
     * 获取会话管理
     */
    fun getConversationManager(): ImConversationManager {
        return ImConversationManager
    }

    /**
     * 获取消息发送工具
     */
    fun getSender(): ImMessageSender {
        return ImMessageSender
    }

    /**
     * 设置语音为已听,单聊
     */
    fun markVoiceMessageListened(qfMessage: QfMessage) {
        // The cast assumes the message holds voice content. The listened flag is then written back
        // into the JSON content string, because the stored content field is what
        // ImDB.updateQfMessage saves.
        val qfVoiceMessageContent = qfMessage.getContentObject() as QfVoiceMessageContent
        qfVoiceMessageContent.listened = true
        qfMessage.content = (
                JSON.toJSON(qfVoiceMessageContent) as JSONObject
                ).toJSONString()
        ImDB.updateQfMessage(qfMessage)
    }

    /**
     * 设置消息为已读,单聊
     */
    fun markRead(qfMessage: QfMessage) {
        // The same request id goes both into the frame and into AckRequestManager.send, which
        // pairs the server's reply with this callback.
        val requestId = RequestId.create()
        val jsonObject = JSONObject()
        // For example, a message id of 42 produces the route "put /chat/42".
        jsonObject["route"] = "put /chat/" + qfMessage.id
        jsonObject["request_id"] = requestId
        ImLogUtils.d(TAG, "\u53d1\u9001\u6d88\u606f-->" + jsonObject.toJSONString())
        AckRequestManager.send(
            ImWebSocketConnector.mWebSocket,
            jsonObject.toString(),
            requestId,
            object : AckRequestManager.AckCallback {
                override fun onSuccess(text: String) {
                    // The status becomes STATUS_READ only after the acknowledgement; onFailure
                    // does nothing, so a failed request leaves the stored status unchanged.
                    qfMessage.status = QfMessage.STATUS_READ
                    ImDB.updateQfMessage(qfMessage)
                    for (imEventListener in mImEventListenerList) {
                        imEventListener.onMessageMarkRead(qfMessage)
                    }
                }

                override fun onFailure(code: Int, text: String) {}
            })
    }

    /**
     * 撤回消息,单聊
     */
    fun reCall(qfMessage: QfMessage) {
        // Same frame pattern as markRead with a delete route, for example "delete /chat/42".
        val requestId = RequestId.create()
        val jsonObject = JSONObject()
        jsonObject["route"] = "delete /chat/" + qfMessage.id
        jsonObject["request_id"] = requestId
        AckRequestManager.send(
            ImWebSocketConnector.mWebSocket,
            jsonObject.toString(),
            requestId,
            object : AckRequestManager.AckCallback {
                override fun onSuccess(text: String) {
                    // The message is turned into TYPE_RECALL locally only after the server
                    // acknowledges, then saved and broadcast to every message listener.
                    qfMessage.type = QfMessage.TYPE_RECALL
                    ImDB.updateQfMessage(qfMessage)
                    for (imMessageListener in mMessageListenerList) {
                        imMessageListener.onMessageReCall(qfMessage)
                    }
                }

                override fun onFailure(code: Int, text: String) {
                    // On failure the server's text is shown as a short toast over the current top
                    // activity, and the message stays as it was.
                    Toast.makeText(ImApplicationUtils.getTopActivity(), text, Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    /**
     * 撤回消息群聊
     */
    fun reCallGroup(qfMessage: QfMessage) {
        val requestId = RequestId.create()
        val jsonObject = JSONObject()
        // Identical to reCall except for the route, for example "delete /group_chat/42", so group
        // recalls reach the same listeners through onMessageReCall.
        jsonObject["route"] = "delete /group_chat/" + qfMessage.id
        jsonObject["request_id"] = requestId
        AckRequestManager.send(
            ImWebSocketConnector.mWebSocket,
            jsonObject.toString(),
            requestId,
            object : AckRequestManager.AckCallback {
                override fun onSuccess(text: String) {
                    qfMessage.type = QfMessage.TYPE_RECALL
                    ImDB.updateQfMessage(qfMessage)
                    for (imMessageListener in mMessageListenerList) {
                        imMessageListener.onMessageReCall(qfMessage)
                    }
                }

                override fun onFailure(code : Int, text: String) {
                    Toast.makeText(ImApplicationUtils.getTopActivity(), text, Toast.LENGTH_SHORT)
                        .show()
                }
            })

    }

    /**
     * 设置群禁言
     * @param status 0为禁言,其它为取消禁言
     */
    fun setGroupNotice(
        groupId: String,
        status: Int,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        val requestId = RequestId.create()
        val jsonObject = JSONObject()
        // For groupId "g1" and status 0, the frame is {"route":"put
        // /group_chat/notice/g1","request_id":<id>,"data":{"status":0}}.
        jsonObject["route"] = "put /group_chat/notice/$groupId"
        jsonObject["request_id"] = requestId
        val data = JSONObject()
        data["status"] = status
        jsonObject["data"] = data
        AckRequestManager.send(ImWebSocketConnector.mWebSocket, jsonObject.toString(),
            requestId, object : AckRequestManager.AckCallback {
                override fun onSuccess(text: String) {
                    // Status 0 adds the group once, since the contains check prevents duplicates;
                    // any other value removes it. The cache changes before onSuccess runs, so the
                    // caller's callback already sees the new mute state through isGroupMute.
                    if (status == 0) {
                        if (!muteGroupList.contains(groupId)) {
                            muteGroupList.add(groupId)
                        }
                    } else {
                        if (muteGroupList.contains(groupId)) {
                            muteGroupList.remove(groupId)
                        }
                    }
                    onSuccess.invoke()
                }

                override fun onFailure(code: Int, text: String) {
                    // Only the text reaches the caller; the numeric code is dropped.
                    onFailure.invoke(text)
                }
            })
    }

    /**
     * A plain ArrayList, not a synchronized one. Within this object only setGroupNotice changes
     * it, and isGroupMute reads it.
     */
    var muteGroupList: MutableList<String> = ArrayList()

    fun isGroupMute(imGroupId: String): Boolean {
        return muteGroupList.contains(imGroupId)
    }

    /**
     * Copy-on-write lists let the ack callbacks iterate over a snapshot while listeners are added
     * or removed at the same time.
     */
    internal var mImEventListenerList: MutableList<ImEventListener> = CopyOnWriteArrayList()

    var mMessageListenerList: MutableList<ImMessageListener> = CopyOnWriteArrayList()

    /**
     * 该监听的主要作用是告知UI操作即时通信的事件结果,建议在onResume和onDestroy方法中分别添加和移除,
     * 做单例监听对象.
     */
    fun addImEventListener(listener: ImEventListener): Boolean {
        // No duplicate check: adding the same listener twice makes it receive each event twice.
        // Returns true from the list's add.
        return mImEventListenerList.add(listener)
    }

    /**
     * 移除即时通信事件监听
     */
    fun removeImEventListener(listener: ImEventListener): Boolean {
        // Removes one occurrence and returns false if the listener was not registered.
        return mImEventListenerList.remove(listener)
    }

    /**
     * 该监听的主要作用是告知UI会话里消息的改变情况,例如数据库因为接收到新消息表插入,插入多久,
     *建议在onResume和onDestroy方法中分别添加和移除,且只需要当做单例监听调用一次,否则会重复触发
     */
    fun addMessageListener(listener: ImMessageListener): Boolean {
        return mMessageListenerList.add(listener)
    }

    /**
     * 移除监听
     */
    fun removeMessageListener(listener: ImMessageListener): Boolean {
        return mMessageListenerList.remove(listener)
    }

    /**
     * Events delivered to every listener in mImEventListenerList; within this object only
     * onMessageMarkRead is fired, from markRead after a successful acknowledgement.
     */
    interface ImEventListener {
        /**
         * 连接打开,
         * 当
         * 1.初始化阶段 进行token校验和初始化--成功
         * 2.初始化成功
         * 3.进行重连操作--成功
         * 的时候调用此方法.
         *
         * @param response 服务器返回信息
         */
        fun onOpen(response: Response)

        /**
         * 发送消息,
         *
         * @param text 待发送的text
         */
        fun onMessage(text: String)

        /**
         * 发送消息成功
         */
        fun onMessageSend(text: String)

        /**
         * 发送消息成功
         * @param message 发送,或撤回的消息对象
         */
        fun onMessageSendSuccess(message: QfMessage, id: String)

        /**
         * 发送消息失败
         */
        fun onMessageSendFailure(code: Int, reason: String)

        /**
         * 连接即将关闭,以下情况是连接关闭的前驱状态
         *
         * 1.被登出时,账号不合法,主动断开
         * 2.状态异常,主动断开
         * 3.连接断开
         */
        fun onClosing(code: Int, reason: String)

        /**
         * 连接关闭,以下情况是连接关闭的后续状态
         *
         * 1.被登出时,账号不合法,主动断开
         * 2.状态异常,主动断开
         * 3.token过期,账号被禁用,主动断开
         * 4.连接断开
         */
        fun onClosed(code: Int, reason: String)

        /**
         * 连接失败,以下情况是连接关闭的前驱状态
         *
         * 1.被登出时,账号不合法,主动断开
         * 2.状态异常,主动断开
         * 3.token过期,账号被禁用,主动断开
         * 4.连接断开
         */
        fun onFailure(t: Throwable, response: Response?)

        /***
         * 免密登录失败
         * @param reason 失败信息
         */
        fun onTokenInvalid(code: Int, reason: String)

        /**
         * 账户在别处登陆,移除token,断开连接
         */
        fun onOtherDeviceLogin(code: Int, reason: String)

        /**
         * 需给予连接秘钥.
         */
        fun onSendToken(token: String)

        /***
         * 建立连接,登录态校验失败的回调
         * @param reason 失败信息
         */
        fun onLoginFailure(reason: String)

        /***
         * 建立连接,登录态校验失败的回调,进行了最大次数的重试
         * @param reason 失败信息
         */
        fun onGetTokenFailure(reason: String, name: String, password: String)

        /**
         * 即时通信成功的回调,取到用户token,连接服务器成功,
         * 成功连接后才会可以进行操作,UI界面检查到网络恢复后再次调用,login变量的状态值放行
         */
        fun onLoginSuccess()

        /**
         * 解析接收到的消息失败
         */
        fun onReceiveMessageParseFailure(reason: String, text: String)

        /**
         * 开始同步会话信息.并且写库
         */
        fun onConversationInitLocalStart()

        /**
         * 本地会话信息插入成功
         */
        fun onConversationInitLocalEnd()

        /**
         * 仅对群起作用
         */
        fun onMuteUpdate()

        /**
         * 阅读消息
         */
        fun onMessageMarkRead(message: QfMessage)
    }

    /**
     * Message-level events delivered to every listener in mMessageListenerList; here
     * onMessageReCall is fired by both reCall and reCallGroup.
     */
    interface ImMessageListener {
        /**
         * 消息接收,所有消息都走这一步回调,自行做分发
         */
        fun onMessageReceived(message: QfMessage)

        /**
         * 由于会话列表负责监听这个回调,改变空间操作,避免多个位置监听后重复操作的问题.简单说来就是别监听这个回调了,真需要就找会话列表的人.
         * 未读消息数量改变,对于新消息,未读消息数量改变,对于已读,也会使数量变化
         */
        fun onUnReadMessageCountChanged()

        //消息撤回
        fun onMessageReCall(message: QfMessage)

        //阅读消息
        fun onMessageRead(message: QfMessage)

        /**
         * 不插入数据库的CMD类消息
         */
        fun onCmdMessageReceived(message: QfMessage)
    }

    interface ImSendMessageStatusListener {
        /**
         * 发送消息成功
         */
        fun sendSuccess(message: QfMessage)

        /**
         * 发送消息失败
         */
        fun sendFailure(message: QfMessage, code: Int, reason: String)
    }

    /**
     * Every getter may return null; login treats a null account or password the same as an empty
     * one and skips the request.
     */
    interface AccountProvider {
        /**
         * 返回账户,
         */
        fun getAccount(): String?

        /**
         * 返回密码
         */
        fun getPassword(): String?

        /**
         * 返回用户id
         */
        fun getUid(): String?

        /**
         * 返回头像地址
         */
        fun getFaceUrl(): String?

        /**
         * 返回用户名
         */
        fun getUsername(): String?

    }
}
