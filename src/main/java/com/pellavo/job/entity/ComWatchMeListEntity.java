/*
 * Plain data holder whose eight fields match those of CollectComListEntity, except that the time
 * field is named LastLoginTime; every accessor only reads or overwrites one field.
 */
package com.pellavo.job.entity;

/**
 * 企业关注我的信息---实体类
 */
public class ComWatchMeListEntity {

    private int Id;
    private String ComName;
    private int ComId;
    private String Logo;
    /**
     * Stored as given, with no time parsing, so whatever format is supplied passes through
     * unchanged.
     */
    private String LastLoginTime;
    /**
     * Defaults to 0 when never set, and no check rejects negative values.
     */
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

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        LastLoginTime = lastLoginTime;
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
