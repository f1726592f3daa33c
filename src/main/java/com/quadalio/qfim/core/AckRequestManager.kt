package com.quadalio.qfim.core

import com.alibaba.fastjson.JSON
import com.quadalio.qfim.utils.ImLogUtils
import java.util.concurrent.ConcurrentHashMap
import okhttp3.WebSocket

/**
 * 需要应答的请求: 发出一帧, 等服务器带同一 request_id 的应答帧后回调.
 * 应答 code 为 0(或没有 code) 为成功, 其它为失败; 超时, 没有连接或连接断开也为失败.
 * 回调都在主线程.
 */
object AckRequestManager {
    const val CODE_NO_CONNECTION = -100
    const val CODE_SEND_FAILURE = -101
    const val CODE_TIMEOUT = -102
    const val CODE_DISCONNECTED = -103

    /**
     * How long a request waits for its ack, in ms.
     */
    var timeoutMillis = 15_000L

    private class Pending(val callback: AckCallback, val timeout: Runnable)

    private val pendingMap = ConcurrentHashMap<String, Pending>()

    interface AckCallback {
        /**
         * @param text 应答帧原文
         */
        fun onSuccess(text: String)

        fun onFailure(code: Int, text: String)
    }

    fun send(webSocket: WebSocket?, text: String, requestId: String, callback: AckCallback) {
        if (webSocket == null) {
            ImCore.uiHandler.post { callback.onFailure(CODE_NO_CONNECTION, "连接已断开,请稍后重试") }
            return
        }
        val timeout = Runnable {
            if (pendingMap.remove(requestId) != null) {
                callback.onFailure(CODE_TIMEOUT, "请求超时")
            }
        }
        pendingMap[requestId] = Pending(callback, timeout)
        ImCore.uiHandler.postDelayed(timeout, timeoutMillis)
        if (!webSocket.send(text)) {
            fail(requestId, CODE_SEND_FAILURE, "发送失败")
        }
    }

    /**
     * Completes the request an ack frame answers. Returns false when the frame carries no
     * request_id or no request waits for it. Call on the main thread.
     */
    fun onAck(text: String): Boolean {
        val frame = try {
            JSON.parseObject(text)
        } catch (e: Exception) {
            null
        } ?: return false
        val requestId = frame.getString("request_id") ?: return false
        val pending = pendingMap.remove(requestId) ?: return false
        ImCore.uiHandler.removeCallbacks(pending.timeout)
        val code = frame.getIntValue("code")
        if (code == 0) {
            pending.callback.onSuccess(text)
        } else {
            val msg = frame.getString("msg")
            ImLogUtils.d(ImCore.TAG, "请求失败-->$text")
            pending.callback.onFailure(code, if (msg.isNullOrEmpty()) "请求失败" else msg)
        }
        return true
    }

    fun isPending(requestId: String): Boolean {
        return pendingMap.containsKey(requestId)
    }

    /**
     * Fails every waiting request, e.g. when the connection drops.
     */
    fun failAll(code: Int, text: String) {
        for (requestId in pendingMap.keys.toList()) {
            fail(requestId, code, text)
        }
    }

    private fun fail(requestId: String, code: Int, text: String) {
        val pending = pendingMap.remove(requestId) ?: return
        ImCore.uiHandler.removeCallbacks(pending.timeout)
        ImCore.uiHandler.post { pending.callback.onFailure(code, text) }
    }
}
