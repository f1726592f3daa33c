/*
 * Carries a third-party account's nickname, union id and icon value as three strings, each set and
 * read independently with no checks.
 */
package com.pellavo.job.entity;

public class ThirdInfoEntity {
    private String nickName;
    private String unionid;
    private String userIcon;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * The value is stored exactly as given, so null or empty input passes straight through to the
     * getter.
     */
    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
