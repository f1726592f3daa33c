/*
 * Carries a user summary for an index screen: Wx avatar and nickname, name, logo, a work text, and
 * integer counters. All fields are plain properties with no logic. Strings start null and ints
 * start at 0, so a missing counter reads as 0 and cannot be told apart from a real zero.
 */
package com.pellavo.job.entity;

public class IndexUserEntity {
    /**
     * WxImgUrl :
     * WxNickName :
     * PerName :
     * Logo :
     * Complete : 32
     * Work : 你目前还不是职场人，人才银行的帅哥美女都想找份好工作。
     * PublicType : 1
     * SendResumeCount : 0
     * CollectComCount : 445
     * CollectPosCount : 2
     */

    private String WxImgUrl;
    private String WxNickName;
    private String PerName;
    private String Logo;
    /**
     * Complete is an int stored as given. The sample shows 32, and no range is checked here.
     */
    private int Complete;
    private String Work;
    /**
     * PublicType is an int code that is never checked against a set of allowed values.
     */
    private int PublicType;
    /**
     * The three counters from here on are independent ints. Nothing keeps them non-negative or in
     * step with any list they might count.
     */
    private int SendResumeCount;
    private int CollectComCount;
    private int CollectPosCount;

    public String getWxImgUrl() {
        return WxImgUrl;
    }

    public void setWxImgUrl(String wxImgUrl) {
        WxImgUrl = wxImgUrl;
    }

    public String getWxNickName() {
        return WxNickName;
    }

    public void setWxNickName(String wxNickName) {
        WxNickName = wxNickName;
    }

    public String getPerName() {
        return PerName;
    }

    public void setPerName(String perName) {
        PerName = perName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public int getComplete() {
        return Complete;
    }

    public void setComplete(int complete) {
        Complete = complete;
    }

    public String getWork() {
        return Work;
    }

    public void setWork(String work) {
        Work = work;
    }

    public int getPublicType() {
        return PublicType;
    }

    public void setPublicType(int publicType) {
        PublicType = publicType;
    }

    public int getSendResumeCount() {
        return SendResumeCount;
    }

    public void setSendResumeCount(int sendResumeCount) {
        SendResumeCount = sendResumeCount;
    }

    public int getCollectComCount() {
        return CollectComCount;
    }

    public void setCollectComCount(int collectComCount) {
        CollectComCount = collectComCount;
    }

    public int getCollectPosCount() {
        return CollectPosCount;
    }

    public void setCollectPosCount(int collectPosCount) {
        CollectPosCount = collectPosCount;
    }
}
