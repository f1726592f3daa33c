package com.pellavo.job.entity;

import java.util.List;

/**
 * Row for a résumé sent in. It joins a record id, an AdminId, the creation time, a viewed flag and
 * the sender's summary details with the related ResumeId. Most accessors pass values through
 * unchanged, but getCreateTime trims its value when it contains "年".
 */
public class CompanySentResumeListEntity {
    private Integer Id;
    private Integer AdminId;
    private String CreateTime;
    /**
     * This is a Boolean wrapper, so the flag has three states: true, false, and null when never
     * set. Its accessors are named getView and setView rather than after the field.
     */
    private Boolean IsView; // 是否浏览
    private String Logo;
    private String Name;
    private String PosName;
    private String Sex;
    private String Age;
    private String WorkAge;
    private String Area;
    private String Pay;
    private List<String> Works;
    private Integer ResumeId;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getPosName() {
        return PosName;
    }

    public void setPosName(String posName) {
        PosName = posName;
    }

    public Integer getResumeId() {
        return ResumeId;
    }

    public void setResumeId(Integer resumeId) {
        ResumeId = resumeId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Boolean getView() {
        return IsView;
    }

    public void setView(Boolean view) {
        IsView = view;
    }

    public Integer getAdminId() {
        return AdminId;
    }

    public void setAdminId(Integer adminId) {
        AdminId = adminId;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getCreateTime() {
        // When CreateTime contains "年", the result is everything after its first occurrence. For
        // "AB年CD", indexOf returns 2 and substring(3) gives "CD". Without "年", the stored text is
        // returned whole, and the field itself is never altered.
        if (CreateTime.contains("年"))
            return CreateTime.substring(CreateTime.indexOf("年") + 1);
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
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

    public List<String> getWorks() {
        return Works;
    }

    public void setWorks(List<String> works) {
        Works = works;
    }
}
