package com.pellavo.job.event;

/**
 * Posted when WeChat sign-in returns. code is the authorisation code, or "cancle" when the user
 * cancelled.
 */
public class WxLoginEvent {

    private String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
