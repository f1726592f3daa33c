/*
 * Plain data holder for one company list entry, with a getter and setter per field; nothing is
 * validated or derived, and unset fields keep Java defaults, 0 for ints and null for Strings.
 */
package com.pellavo.job.entity;

/**
 * 企业收藏记录----实体类
 */
public class CollectComListEntity {
    /**
     * Id and ComId are stored separately; the class never relates one to the other.
     */
    private int Id;
    private String ComName;
    private int ComId;
    private String Logo;
    /**
     * Kept as the raw String; no parsing or formatting happens here.
     */
    private String LoginTime;
    private int PosCount;
    private String Area;
    private String PosName;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getComName() {
        return ComName;
    }

    public void setComName(String comName) {
        ComName = comName;
    }

    public int getComId() {
        return ComId;
    }

    public void setComId(int comId) {
        ComId = comId;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getLoginTime() {
        return LoginTime;
    }

    public void setLoginTime(String loginTime) {
        LoginTime = loginTime;
    }

    public int getPosCount() {
        return PosCount;
    }

    public void setPosCount(int posCount) {
        PosCount = posCount;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getPosName() {
        return PosName;
    }

    public void setPosName(String posName) {
        PosName = posName;
    }
}
