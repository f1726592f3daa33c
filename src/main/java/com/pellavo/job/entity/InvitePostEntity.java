/*
 * Describes one invitation record linked to a post, as plain properties: two ids, post and company
 * names, logo, pay text, a state code, a display time, an ignore flag and a sent count.
 */
package com.pellavo.job.entity;

public class InvitePostEntity {
    /**
     * Id : 41365
     * PosName : Unity3D游戏开发
     * ComName :
     * Logo :
     * PosId : 1975381
     * PosState : 0
     * Pay : 8K-12K
     * CreateTime : 4月前
     * IsIgnore : false
     * SentCount : 4
     */

    private int Id;
    private String PosName;
    private String ComName;
    private String Logo;
    /**
     * Id and PosId are distinct ints with different values in the sample, so one cannot be used in
     * place of the other.
     */
    private int PosId;
    private int PosState;
    private String Pay;
    /**
     * CreateTime is a display phrase like the sample's relative age, not a parseable timestamp, so
     * it gives no reliable order.
     */
    private String CreateTime;
    /**
     * Its accessors are named isIgnore and setIgnore, so a bean-style mapper sees a property
     * called ignore rather than IsIgnore.
     */
    private boolean IsIgnore;
    private int SentCount;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getPosName() {
        return PosName;
    }

    public void setPosName(String posName) {
        PosName = posName;
    }

    public String getComName() {
        return ComName;
    }

    public void setComName(String comName) {
        ComName = comName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public int getPosId() {
        return PosId;
    }

    public void setPosId(int posId) {
        PosId = posId;
    }

    public int getPosState() {
        return PosState;
    }

    public void setPosState(int posState) {
        PosState = posState;
    }

    public String getPay() {
        return Pay;
    }

    public void setPay(String pay) {
        Pay = pay;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public boolean isIgnore() {
        return IsIgnore;
    }

    public void setIgnore(boolean ignore) {
        IsIgnore = ignore;
    }

    public int getSentCount() {
        return SentCount;
    }

    public void setSentCount(int sentCount) {
        SentCount = sentCount;
    }
}
