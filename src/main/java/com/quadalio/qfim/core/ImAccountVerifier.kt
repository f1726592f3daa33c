/*
 * Turns an account and password into a connection token and opens the WebSocket with it through
 * ImWebSocketConnector. login and reconnect use the token cached in MMKV while it is more than
 * TOKEN_EXPIRE_MARGIN from expiry; otherwise they call requestToken, which retries network
 * failures for up to MAX_TOKEN_RETRY attempts in all. The connector reports back through
 * onConnected, onTokenInvalid and onOtherDeviceLogin, which set the login flag and notify each
 * listener in ImCore.mImEventListenerList. mCall marks the single token request whose answer still
 * counts.
 */
package com.quadalio.qfim.core

import android.text.TextUtils
import com.quadalio.qfim.config.ImConfig
import com.quadalio.qfim.db.ImDB
import com.quadalio.qfim.entity.TokenEntity
import com.quadalio.qfim.http.ImHttp
import com.quadalio.qfim.http.ImService
import com.quadalio.qfim.utils.ImLogUtils
import com.tencent.mmkv.MMKV
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 账户校验: 用即时通信账户和密码换取连接凭证(token, 缓存在 MMKV), 再用它建立长连接.
 * 缓存的 token 未过期时直接连接; 服务器认为缓存的 token 无效时重新换取一次.
 */
object ImAccountVerifier {
    private const val SCENE = "app"
    /**
     * Counts attempts, not retries: with 3, requests run with retry 0, 1 and 2, and the third
     * failure is reported.
     */
    private const val MAX_TOKEN_RETRY = 3
    private const val TOKEN_RETRY_DELAY = 2_000L
    /** A cached token this close to its expiry is not used, in ms. */
    private const val TOKEN_EXPIRE_MARGIN = 60_000L

    /**
     * 是否已登录(连接成功)
     */
    @Volatile
    var login = false

    private var mAccount = ""
    private var mPassword = ""
    /**
     * Set while a token request or its scheduled retry is outstanding; login treats it as busy,
     * and reconnect will not start a second request while it is set.
     */
    private var isRequestingToken = false
    /**
     * Callbacks compare their call to this by reference, so answers to a cancelled or replaced
     * request are ignored.
     */
    private var mCall: Call<TokenEntity>? = null

    fun login(account: String, password: String) {
        val state = ImWebSocketConnector.connectState
        val busy = isRequestingToken || state == ImWebSocketConnector.STATE_CONNECTING ||
                state == ImWebSocketConnector.STATE_CONNECTED
        // With the same credentials and a request or connection already under way, there is
        // nothing to do; different credentials tear down the current connection first.
        if (busy && account == mAccount && password == mPassword) {
            return
        }
        if (busy) {
            ImWebSocketConnector.disConnectWebSocket()
            login = false
        }
        mAccount = account
        mPassword = password
        ImDB.setImID(account)
        val token = getCachedToken()
        if (token != null) {
            ImWebSocketConnector.connect(token)
        } else {
            requestToken(0)
        }
    }

    /**
     * Connects again after the connection dropped, with the cached token or a new one.
     */
    internal fun reconnect() {
        // Before any login there is no account to reconnect. During a token request, that
        // request's own outcome decides the connection.
        if (TextUtils.isEmpty(mAccount) || isRequestingToken) {
            return
        }
        val token = getCachedToken()
        if (token != null) {
            ImWebSocketConnector.connect(token)
        } else {
            requestToken(0)
        }
    }

    private fun requestToken(retry: Int) {
        isRequestingToken = true
        // Captured now, so the failure listeners get the credentials this request used even if
        // login changes them meanwhile.
        val account = mAccount
        val password = mPassword
        val tokenCall = ImHttp.retrofit.create(ImService::class.java)
            .getToken(account, password, ImCore.mAccessKey, SCENE)
        mCall = tokenCall
        tokenCall.enqueue(object : Callback<TokenEntity> {
                override fun onResponse(call: Call<TokenEntity>, response: Response<TokenEntity>) {
                    if (call !== mCall) {
                        return
                    }
                    isRequestingToken = false
                    val body = response.body()
                    // Success needs a successful HTTP status, a body, code 0 and a non-empty
                    // token. Anything else ends the login without a retry, unlike a network
                    // failure.
                    if (response.isSuccessful && body != null && body.code == 0 && !TextUtils.isEmpty(body.token)) {
                        saveToken(body.token, body.expired_at)
                        ImWebSocketConnector.connect(body.token)
                    } else {
                        val reason = body?.msg ?: "获取token失败(${response.code()})"
                        login = false
                        // IDLE is not one of the states login treats as busy, and
                        // isRequestingToken is already false, so the next login call starts over.
                        ImWebSocketConnector.connectState = ImWebSocketConnector.STATE_IDLE
                        for (listener in ImCore.mImEventListenerList) {
                            listener.onLoginFailure(reason)
                        }
                    }
                }

                override fun onFailure(call: Call<TokenEntity>, t: Throwable) {
                    if (call !== mCall) {
                        return
                    }
                    ImLogUtils.e(ImCore.TAG, "获取token失败-->$t")
                    // Example: retry 0 fails, so retry 1 runs 2 s later; retry 1 fails, so retry 2
                    // runs; retry 2 fails, 2 + 1 is not below 3, and listeners are told.
                    if (retry + 1 < MAX_TOKEN_RETRY) {
                        ImCore.uiHandler.postDelayed({
                            // isRequestingToken stays true during the delay. A removeToken or new
                            // login in that time changes mCall, which drops this retry.
                            if (call === mCall) {
                                requestToken(retry + 1)
                            }
                        }, TOKEN_RETRY_DELAY)
                        return
                    }
                    isRequestingToken = false
                    login = false
                    // The next login (e.g. when a screen resumes) tries again.
                    ImWebSocketConnector.connectState = ImWebSocketConnector.STATE_DISCONNECTED
                    val reason = t.message ?: t.toString()
                    for (listener in ImCore.mImEventListenerList) {
                        listener.onGetTokenFailure(reason, account, password)
                        listener.onLoginFailure(reason)
                    }
                }
            })
    }

    /**
     * The connection is open: the login succeeded.
     */
    internal fun onConnected() {
        login = true
        // Each successful connection allows the one token renewal in onTokenInvalid again.
        tokenRefreshed = false
        for (listener in ImCore.mImEventListenerList) {
            listener.onLoginSuccess()
        }
    }

    /**
     * The server refused the token. It is replaced once by a new one; a refusal before the next
     * successful connection ends the login.
     */
    internal fun onTokenInvalid(token: String?, code: Int, reason: String) {
        clearToken()
        login = false
        // Example: on a refusal, tokenRefreshed becomes true and a new token is requested. If that
        // token is refused before onConnected, the flag is already set, so it is reset and
        // listeners get onTokenInvalid.
        if (token != null && !TextUtils.isEmpty(mAccount) && !tokenRefreshed) {
            tokenRefreshed = true
            requestToken(0)
            return
        }
        tokenRefreshed = false
        for (listener in ImCore.mImEventListenerList) {
            listener.onTokenInvalid(code, reason)
        }
    }

    private var tokenRefreshed = false

    internal fun onOtherDeviceLogin(code: Int, reason: String) {
        // The cached token is cleared, so the next login fetches a new one instead of reusing it.
        clearToken()
        login = false
        for (listener in ImCore.mImEventListenerList) {
            listener.onOtherDeviceLogin(code, reason)
        }
    }

    private fun getCachedToken(): String? {
        val mmkv = MMKV.defaultMMKV() ?: return null
        val token = mmkv.decodeString(ImConfig.IM_TOKEN, "")
        val expiredAt = mmkv.decodeLong(ImConfig.IM_TOKEN_EXPIRED_AT, 0L)
        // expiredAt is in seconds, hence the * 1000. Example: a token expiring 30 s from now fails
        // because expiry < now + 60 s, so a new one is requested; a missing entry reads as 0 and
        // is always treated as expired.
        if (TextUtils.isEmpty(token) || expiredAt * 1000 < System.currentTimeMillis() + TOKEN_EXPIRE_MARGIN) {
            return null
        }
        return token
    }

    /**
     * @param expiredAt 过期时间, 秒
     */
    private fun saveToken(token: String, expiredAt: Long) {
        val mmkv = MMKV.defaultMMKV() ?: return
        mmkv.encode(ImConfig.IM_TOKEN, token)
        mmkv.encode(ImConfig.IM_TOKEN_EXPIRED_AT, expiredAt)
    }

    /**
     * 移除缓存的 token, 并放弃正在进行的 token 请求
     */
    fun removeToken() {
        clearToken()
        // Cancelling and nulling mCall makes a late callback or a scheduled retry of that request
        // fail its identity check and do nothing.
        mCall?.cancel()
        mCall = null
        isRequestingToken = false
    }

    private fun clearToken() {
        val mmkv = MMKV.defaultMMKV() ?: return
        // getCachedToken treats an empty token and an expiry of 0 each as no token, so writing
        // these values has the same effect as removing the keys.
        mmkv.encode(ImConfig.IM_TOKEN, "")
        mmkv.encode(ImConfig.IM_TOKEN_EXPIRED_AT, 0L)
    }
}
