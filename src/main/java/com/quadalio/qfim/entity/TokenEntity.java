/*
 * The user-access reply in flat form rather than wrapped in BaseEntity. Code and msg report the
 * outcome, token is the connection credential, and expired_at is its expiry in seconds.
 */
package com.quadalio.qfim.entity;

/**
 * user_access 的返回: code 为 0 时 token 为连接凭证, expired_at 为过期时间(秒).
 */
public class TokenEntity {
    private int code;
    private String msg;
    private String token;
    /**
     * Kept as a long, so second-based timestamps past the int range still fit.
     */
    private long expired_at;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(long expired_at) {
        this.expired_at = expired_at;
    }
}
