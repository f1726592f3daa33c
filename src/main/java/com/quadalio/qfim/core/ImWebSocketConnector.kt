/*
 * Keeps one OkHttp WebSocket open to ImCore.mHost and turns its frames into calls on
 * AckRequestManager, ImConversationManager and ImAccountVerifier. connect opens a socket and makes
 * it mWebSocket. Every SocketListener callback is posted to ImCore.uiHandler, and state changes
 * there run only while that socket is still mWebSocket, so a replaced or closed socket cannot move
 * the state. Once open, a ping goes out every 30 s and a ping without an answer cancels the
 * socket. When the current socket closes or fails, pending acks fail and
 * ImAccountVerifier.reconnect is scheduled after a delay that doubles from 1 s up to 30 s.
 */
package com.quadalio.qfim.core

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage
import com.quadalio.qfim.utils.ImLogUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * 即时通信长连接: 用 token 连到 ImCore.mHost, 把连接事件交给 ImCore 的事件监听,
 * 应答交给 AckRequestManager, 推送的消息, 已读, 撤回交给 ImConversationManager.
 * 定时发心跳; 连接意外断开后按递增间隔重连. 所有回调转到主线程.
 *
 * 收到的帧: 带 request_id 的为应答; 其它按 route 区分:
 * chat 新消息, chat_read 我的消息被读, chat_recall 消息被撤回, cmd 命令消息,
 * token_invalid 凭证无效, kick 账号在其他设备登录. 消息都在 data 中.
 */
object ImWebSocketConnector {
    /** 未连接, 也不会自动连接(未登录或已退出) */
    const val STATE_IDLE = 0
    /** 连接已断开, 等待重连 */
    const val STATE_DISCONNECTED = 1
    /**
     * Set by connect until onOpen of that same socket arrives.
     */
    const val STATE_CONNECTING = 2
    /**
     * Set in onOpen of the current socket; onDisconnected and disConnectWebSocket move away from
     * it.
     */
    const val STATE_CONNECTED = 3

    /**
     * Values of a frame's route field that onReceive dispatches on; a frame carrying request_id is
     * treated as an ack whatever its route.
     */
    const val ROUTE_CHAT = "chat"
    const val ROUTE_CHAT_READ = "chat_read"
    const val ROUTE_CHAT_RECALL = "chat_recall"
    const val ROUTE_CMD = "cmd"
    const val ROUTE_TOKEN_INVALID = "token_invalid"
    const val ROUTE_KICK = "kick"

    /**
     * In ms; the first ping also comes this long after the socket opens.
     */
    private const val HEARTBEAT_INTERVAL = 30_000L
    /**
     * Cap for reconnectDelay: successive losses wait 1, 2, 4, 8, 16 and then 30 s for each further
     * loss.
     */
    private const val MAX_RECONNECT_DELAY = 30_000L

    /**
     * The only socket whose callbacks count; connect replaces it, and closeSocket and
     * onDisconnected clear it, so late callbacks of an older socket compare unequal and are
     * dropped.
     */
    var mWebSocket: WebSocket? = null

    /**
     * Volatile so a read from any thread sees the latest write; only this module can set it.
     */
    @Volatile
    var connectState = STATE_IDLE
        internal set

    private var mToken: String? = null
    /**
     * Wait before the next reconnect attempt; doubled after each loss and back to 1 s on open.
     */
    private var reconnectDelay = 1_000L

    /**
     * Built on first use; only the connect timeout is set, other OkHttp defaults apply.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    private val heartbeat = object : Runnable {
        override fun run() {
            // Ends the ping loop when no socket is current.
            val webSocket = mWebSocket ?: return
            val requestId = RequestId.create()
            val frame = JSONObject()
            frame["route"] = "ping"
            frame["request_id"] = requestId
            // Sent through AckRequestManager so the reply is matched by request_id in onReceive
            // and a missing reply reaches onFailure.
            AckRequestManager.send(webSocket, frame.toJSONString(), requestId,
                object : AckRequestManager.AckCallback {
                    override fun onSuccess(text: String) {}

                    override fun onFailure(code: Int, text: String) {
                        // No answer to the heartbeat: drop the socket, its failure reconnects.
                        if (webSocket === mWebSocket) {
                            webSocket.cancel()
                        }
                    }
                })
            // Rescheduled on each run whether or not the reply has come, so pings keep going every
            // 30 s while the socket lasts.
            ImCore.uiHandler.postDelayed(this, HEARTBEAT_INTERVAL)
        }
    }

    private val reconnect = Runnable {
        // Does nothing if connect or disConnectWebSocket changed the state in the meantime.
        if (connectState == STATE_DISCONNECTED) {
            ImAccountVerifier.reconnect()
        }
    }

    /**
     * Opens the connection with the given token, closing any previous one.
     */
    fun connect(token: String) {
        // Closing the old socket first fails its pending acks and clears mWebSocket, so its later
        // callbacks no longer match.
        closeSocket(1000, "reconnect")
        // Drops a pending reconnect so it cannot start a second connection.
        ImCore.uiHandler.removeCallbacks(reconnect)
        mToken = token
        connectState = STATE_CONNECTING
        val request = Request.Builder()
            .url(ImCore.mHost)
            .header("token", token)
            .build()
        // Listeners hear the token before the socket is created.
        for (listener in ImCore.mImEventListenerList) {
            listener.onSendToken(token)
        }
        // OkHttp calls SocketListener on its own threads; each callback reposts itself to the main
        // thread.
        mWebSocket = client.newWebSocket(request, SocketListener())
    }

    /**
     * 主动断开连接, 不再重连
     */
    fun disConnectWebSocket() {
        ImCore.uiHandler.removeCallbacks(reconnect)
        closeSocket(1000, "logout")
        // Idle also makes an already posted reconnect do nothing.
        connectState = STATE_IDLE
        mToken = null
    }

    private fun closeSocket(code: Int, reason: String) {
        ImCore.uiHandler.removeCallbacks(heartbeat)
        val webSocket = mWebSocket
        mWebSocket = null
        // The callbacks that follow this close find mWebSocket already null, so they schedule no
        // reconnect.
        webSocket?.close(code, reason)
        // Pending requests get CODE_DISCONNECTED now rather than waiting for replies that cannot
        // arrive.
        AckRequestManager.failAll(AckRequestManager.CODE_DISCONNECTED, "连接已断开")
    }

    /**
     * Handles one frame from the server; runs on the main thread.
     */
    fun onReceive(text: String) {
        // Listeners see every raw frame, even one that fails to parse.
        for (listener in ImCore.mImEventListenerList) {
            listener.onMessage(text)
        }
        val frame: JSONObject
        try {
            frame = JSON.parseObject(text)
        } catch (e: Exception) {
            for (listener in ImCore.mImEventListenerList) {
                listener.onReceiveMessageParseFailure(e.toString(), text)
            }
            return
        }
        // Any frame with request_id answers one of our requests and goes on as raw text.
        if (frame.containsKey("request_id")) {
            AckRequestManager.onAck(text)
            return
        }
        // A missing route gives null and falls through to the log branch.
        val route = frame.getString("route")
        when (route) {
            ROUTE_CHAT, ROUTE_CHAT_READ, ROUTE_CHAT_RECALL, ROUTE_CMD -> {
                val message: QfMessage
                try {
                    // getObject gives null when data is absent; that is turned into an exception
                    // so both cases report a parse failure.
                    message = frame.getObject("data", QfMessage::class.java)
                        ?: throw IllegalArgumentException("no data")
                } catch (e: Exception) {
                    for (listener in ImCore.mImEventListenerList) {
                        listener.onReceiveMessageParseFailure(e.toString(), text)
                    }
                    return
                }
                when (route) {
                    ROUTE_CHAT -> ImConversationManager.onMessageReceived(message)
                    ROUTE_CHAT_READ -> ImConversationManager.onMessageRead(message)
                    ROUTE_CHAT_RECALL -> ImConversationManager.onMessageReCall(message)
                    else -> ImConversationManager.onCmdMessageReceived(message)
                }
            }
            ROUTE_TOKEN_INVALID -> {
                // Read before disConnectWebSocket clears mToken, so the verifier learns which
                // token was rejected.
                val token = mToken
                disConnectWebSocket()
                ImAccountVerifier.onTokenInvalid(token, frame.getIntValue("code"), frame.getString("msg") ?: "")
            }
            ROUTE_KICK -> {
                // Disconnecting first leaves the state idle, so no reconnect is scheduled; a
                // missing code arrives as 0.
                disConnectWebSocket()
                ImAccountVerifier.onOtherDeviceLogin(frame.getIntValue("code"), frame.getString("msg") ?: "")
            }
            else -> ImLogUtils.d(ImCore.TAG, "未处理的消息-->$text")
        }
    }

    /**
     * Runs only for the current socket; three losses in a row wait 1 s, 2 s and then 4 s before
     * ImAccountVerifier.reconnect.
     */
    private fun onDisconnected() {
        ImCore.uiHandler.removeCallbacks(heartbeat)
        mWebSocket = null
        AckRequestManager.failAll(AckRequestManager.CODE_DISCONNECTED, "连接已断开")
        connectState = STATE_DISCONNECTED
        ImCore.uiHandler.removeCallbacks(reconnect)
        ImCore.uiHandler.postDelayed(reconnect, reconnectDelay)
        reconnectDelay = minOf(reconnectDelay * 2, MAX_RECONNECT_DELAY)
    }

    private class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            ImCore.uiHandler.post {
                // Ignores the open of a socket already replaced or closed.
                if (webSocket !== mWebSocket) {
                    return@post
                }
                connectState = STATE_CONNECTED
                // Resets the backoff so the next loss waits 1 s again.
                reconnectDelay = 1_000L
                // Removing first keeps a single ping chain.
                ImCore.uiHandler.removeCallbacks(heartbeat)
                ImCore.uiHandler.postDelayed(heartbeat, HEARTBEAT_INTERVAL)
                for (listener in ImCore.mImEventListenerList) {
                    listener.onOpen(response)
                }
                ImAccountVerifier.onConnected()
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            ImCore.uiHandler.post {
                if (webSocket === mWebSocket) {
                    onReceive(text)
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the server's close frame so the close handshake can finish and onClosed
            // follows.
            webSocket.close(code, reason)
            ImCore.uiHandler.post {
                for (listener in ImCore.mImEventListenerList) {
                    listener.onClosing(code, reason)
                }
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            ImCore.uiHandler.post {
                for (listener in ImCore.mImEventListenerList) {
                    listener.onClosed(code, reason)
                }
                // Only a close of the current socket leads to a reconnect; a close started by
                // closeSocket finds mWebSocket already changed.
                if (webSocket === mWebSocket) {
                    onDisconnected()
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            ImCore.uiHandler.post {
                ImLogUtils.e(ImCore.TAG, "连接失败-->$t")
                for (listener in ImCore.mImEventListenerList) {
                    listener.onFailure(t, response)
                }
                // A socket cancelled by a missed ping ends here, which leads to the reconnect.
                if (webSocket === mWebSocket) {
                    onDisconnected()
                }
            }
        }
    }
}
