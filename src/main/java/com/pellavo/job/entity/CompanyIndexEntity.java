/*
 * Holds a company's summary: account and contact details, name and logo, certification and
 * company-type values, start and end times, an admin contact and five counters. Each member is a
 * getter or setter over one private field. Setter parameters are lower case, so no this. qualifier
 * is needed. The class does no validation, derives nothing and, unlike CompanyInfoEntity, is not
 * Parcelable.
 */
package com.pellavo.job.entity;

/**
 * 公司概貌基本信息
 */
public class CompanyIndexEntity {
    private int ComId;
    private String UserName;
    /**
     * Phone and AdminPhone, like UserName and AdminName, are separate fields; setting one never
     * updates the other.
     */
    private String Phone;
    /**
     * The Wx fields are plain Strings; WxImgUrl is only stored, not loaded or checked as an
     * address.
     */
    private String WxNickName;
    private String WxImgUrl;
    private String Name;
    private String Logo;
    /**
     * CertificateType and ComTypeId are unchecked ints, and ComTypeName is stored apart from
     * ComTypeId; nothing keeps the id and its name consistent.
     */
    private int CertificateType;
    private int ComTypeId;
    private String ComTypeName;
    private String License;
    private String CertificateRemark;
    /**
     * StartTime and EndTime are raw Strings; they are not parsed, and nothing checks that the
     * start comes before the end.
     */
    private String StartTime;
    private String EndTime;
    private String AdminName;
    private String AdminPhone;
    /**
     * The five counters default to 0 and are independent fields; NowPosCount, for example, is
     * never compared with PosCount, so any pair of values is accepted.
     */
    private int Fairs;
    private int Points;
    private int PosCount;
    private int NowPosCount;
    private int SentCount;
    private String LinkMan;

    public int getComId() {
        return ComId;
    }

    public void setComId(int comId) {
        ComId = comId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getWxNickName() {
        return WxNickName;
    }

    public void setWxNickName(String wxNickName) {
        WxNickName = wxNickName;
    }

    public String getWxImgUrl() {
        return WxImgUrl;
    }

    public void setWxImgUrl(String wxImgUrl) {
        WxImgUrl = wxImgUrl;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public int getCertificateType() {
        return CertificateType;
    }

    public void setCertificateType(int certificateType) {
        CertificateType = certificateType;
    }

    public int getComTypeId() {
        return ComTypeId;
    }

    public void setComTypeId(int comTypeId) {
        ComTypeId = comTypeId;
    }

    public String getComTypeName() {
        return ComTypeName;
    }

    public void setComTypeName(String comTypeName) {
        ComTypeName = comTypeName;
    }

    public String getLicense() {
        return License;
    }

    public void setLicense(String license) {
        License = license;
    }

    public String getCertificateRemark() {
        return CertificateRemark;
    }

    public void setCertificateRemark(String certificateRemark) {
        CertificateRemark = certificateRemark;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getAdminName() {
        return AdminName;
    }

    public void setAdminName(String adminName) {
        AdminName = adminName;
    }

    public String getAdminPhone() {
        return AdminPhone;
    }

    public void setAdminPhone(String adminPhone) {
        AdminPhone = adminPhone;
    }

    public int getFairs() {
        return Fairs;
    }

    public void setFairs(int fairs) {
        Fairs = fairs;
    }

    public int getPoints() {
        return Points;
    }

    public void setPoints(int points) {
        Points = points;
    }

    public int getPosCount() {
        return PosCount;
    }

    public void setPosCount(int posCount) {
        PosCount = posCount;
    }

    public int getNowPosCount() {
        return NowPosCount;
    }

    public void setNowPosCount(int nowPosCount) {
        NowPosCount = nowPosCount;
    }

    public int getSentCount() {
        return SentCount;
    }

    public void setSentCount(int sentCount) {
        SentCount = sentCount;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }
}
