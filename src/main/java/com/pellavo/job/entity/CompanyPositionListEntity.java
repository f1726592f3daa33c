/*
 * Summary row for a position in a list. Numeric fields use Integer wrappers, so unset ones are
 * null rather than 0, and unboxing them unchecked throws. The WorkAge and Degree getters rewrite
 * the exact value "不限" into a longer label, while their setters store input unchanged.
 */
package com.pellavo.job.entity;

public class CompanyPositionListEntity {

    private Integer Id;
    private String Name;
    private String StartTime;
    private Integer Duration;
    private String Area;
    private String UpdateTime;
    private String Property;
    private String Pay; // 工资

    public String getProperty() {
        return Property;
    }

    public void setProperty(String property) {
        Property = property;
    }

    private String WorkAge;
    private String Degree; // 学历
    private Integer PosTop;
    private Integer ShiXi;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public Integer getDuration() {
        return Duration;
    }

    public void setDuration(Integer duration) {
        Duration = duration;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getPay() {
        return Pay;
    }

    public void setPay(String pay) {
        Pay = pay;
    }

    public String getWorkAge() {
        // Only an exact match on "不限" is replaced. Null, other text, or text that contains it
        // alongside extra characters is returned unchanged. Because the field keeps the raw value,
        // setWorkAge(getWorkAge()) stores "经验不限" instead of "不限".
        if ("不限".equals(WorkAge))
            return "经验不限";

        return WorkAge;
    }

    public void setWorkAge(String workAge) {
        WorkAge = workAge;
    }

    public String getDegree() {
        // Follows the same rule as getWorkAge with a different label. A null Degree is returned as
        // null, because equals is called on the constant rather than on the field.
        if ("不限".equals(Degree))
            return "学历不限";

        return Degree;
    }

    public void setDegree(String degree) {
        Degree = degree;
    }

    public Integer getPosTop() {
        return PosTop;
    }

    public void setPosTop(Integer posTop) {
        PosTop = posTop;
    }

    public Integer getShiXi() {
        return ShiXi;
    }

    public void setShiXi(Integer shiXi) {
        ShiXi = shiXi;
    }
}
