package com.pellavo.job.entity;

/**
 * The WeChat identity returned for a sign-in code.
 */
public class WxOpenIdEntity {

    private String openid;

    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
