/*
 * Plain data holder for one position record: eleven private fields, each exposed by a getter that
 * returns it unchanged and a setter that overwrites it, with no validation.
 */
package com.pellavo.job.entity;

/**
 * 职位收藏记录----实体类
 */
public class CollectPosListEntity {
    /**
     * Id and PosId are separate values; nothing here ties them together.
     */
    private int Id;
    private String ComName;
    private String PosName;
    private int PosId;
    /**
     * Pay, Degree and WorkAge are free-form Strings; any formatting for display is left to
     * callers.
     */
    private String Pay;
    private String UpdateTime;
    private String Degree;
    private String WorkAge;
    /**
     * State is an unchecked int; an unset value reads as 0, so 0 cannot be told apart from a
     * missing value.
     */
    private int State;
    private String Area;
    private String Logo;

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

    public String getPosName() {
        return PosName;
    }

    public void setPosName(String posName) {
        PosName = posName;
    }

    public int getPosId() {
        return PosId;
    }

    public void setPosId(int posId) {
        PosId = posId;
    }

    public String getPay() {
        return Pay;
    }

    public void setPay(String pay) {
        Pay = pay;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getDegree() {
        return Degree;
    }

    public void setDegree(String degree) {
        Degree = degree;
    }

    public String getWorkAge() {
        return WorkAge;
    }

    public void setWorkAge(String workAge) {
        WorkAge = workAge;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }
}
