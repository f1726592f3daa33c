package com.pellavo.job.entity;

import java.util.List;

/**
 * Summary row for a résumé in a company's list. It holds ResumeId and the int codes PublicStyle
 * and Micro, display strings, an IsNew flag and a list of Strings named Works. Every accessor
 * passes its value through unchanged.
 */
public class CompanyResumeListEntity {
    private String Logo;
    private int ResumeId;
    private String Name;
    private String LastLoginTime;
    private int PublicStyle;
    private int Micro;
    private String Sex;
    private String Age;
    private String WorkAge;
    private String Area;
    private String Pay;
    /**
     * The boolean is exposed as isIsNew and setIsNew, which under the JavaBeans naming pattern
     * defines a property called IsNew. Renaming the field and its accessors separately changes the
     * property name that bean introspection reports.
     */
    private boolean IsNew;
    /**
     * Works keeps the reference passed to setWorks, so the caller's list and this object share
     * contents. It is null until set.
     */
    private List<String> Works;

    public int getResumeId() {
        return ResumeId;
    }

    public void setResumeId(int resumeId) {
        ResumeId = resumeId;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        LastLoginTime = lastLoginTime;
    }

    public int getPublicStyle() {
        return PublicStyle;
    }

    public void setPublicStyle(int publicStyle) {
        PublicStyle = publicStyle;
    }

    public int getMicro() {
        return Micro;
    }

    public void setMicro(int micro) {
        Micro = micro;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getWorkAge() {
        return WorkAge;
    }

    public void setWorkAge(String workAge) {
        WorkAge = workAge;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getPay() {
        return Pay;
    }

    public void setPay(String pay) {
        Pay = pay;
    }

    public boolean isIsNew() {
        return IsNew;
    }

    public void setIsNew(boolean isNew) {
        IsNew = isNew;
    }

    public List<String> getWorks() {
        return Works;
    }

    public void setWorks(List<String> works) {
        Works = works;
    }
}
