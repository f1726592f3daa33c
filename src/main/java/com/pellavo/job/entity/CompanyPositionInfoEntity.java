/*
 * Carries the full detail of a single position. Several values come in pairs of an int and a
 * String counterpart: State and StateStr, Property, Area, Duration, Degree, WorkAge and Sex. Each
 * half has its own setter, so nothing in the class keeps a pair in step; setting Degree to a new
 * code leaves DegreeStr unchanged. Pay figures, ages and times are all plain Strings stored as
 * given.
 */
package com.pellavo.job.entity;

public class CompanyPositionInfoEntity {

    private String Name;
    private int State;
    private String StartTime;
    private String StateStr;
    private int Property;
    private String PropertyStr;
    /**
     * PosTypeIds is a single String rather than a list, and nothing in this class splits it into
     * separate ids.
     */
    private String PosTypeIds;
    private String PosType;
    private int Area;
    private String AreaStr;
    private String Size;
    /**
     * MinAge and MaxAge are separate Strings. They are not parsed as numbers, and nothing checks
     * that the minimum is not above the maximum.
     */
    private String MinAge;
    private String MaxAge;
    /**
     * PayMin, PayMax and Pay are independent fields. Pay is not derived from the bounds here, so
     * setting PayMin and PayMax to new values leaves Pay exactly as it was.
     */
    private String PayMin;
    private String PayMax;
    private String Pay;
    /**
     * BasePayMin and BasePayMax follow the same pattern as the pay bounds: they are stored text,
     * and no comparison is made between them.
     */
    private String BasePayMin;
    private String BasePayMax;
    private String Description;
    private String UpdateTime;
    /**
     * PosTop and ShiXi default to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int PosTop;
    private int ShiXi;
    private int Duration;
    private String DurationStr;
    private String Email;
    private int Degree;
    private String DegreeStr;
    private int WorkAge;
    private String WorkAgeStr;
    /**
     * Sex is held as an int code. Its text form lives in SexStr, which is declared further down
     * and is set separately.
     */
    private int Sex;
    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getState() {
        return State;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStateStr(String StateStr) {
        this.StateStr = StateStr;
    }

    public String getStateStr() {
        return StateStr;
    }

    public void setProperty(int Property) {
        this.Property = Property;
    }

    public int getProperty() {
        return Property;
    }

    public void setPropertyStr(String PropertyStr) {
        this.PropertyStr = PropertyStr;
    }

    public String getPropertyStr() {
        return PropertyStr;
    }

    public void setPosTypeIds(String PosTypeIds) {
        this.PosTypeIds = PosTypeIds;
    }

    public String getPosTypeIds() {
        return PosTypeIds;
    }

    public void setPosType(String PosType) {
        this.PosType = PosType;
    }

    public String getPosType() {
        return PosType;
    }

    public void setArea(int Area) {
        this.Area = Area;
    }

    public int getArea() {
        return Area;
    }

    public void setAreaStr(String AreaStr) {
        this.AreaStr = AreaStr;
    }

    public String getAreaStr() {
        return AreaStr;
    }

    public void setSize(String Size) {
        this.Size = Size;
    }

    public String getSize() {
        return Size;
    }

    public void setMinAge(String MinAge) {
        this.MinAge = MinAge;
    }

    public String getMinAge() {
        return MinAge;
    }

    public void setMaxAge(String MaxAge) {
        this.MaxAge = MaxAge;
    }

    public String getMaxAge() {
        return MaxAge;
    }

    public void setPayMin(String payMin) {
        PayMin = payMin;
    }

    public String getPayMin() {
        return PayMin;
    }

    public void setPayMax(String payMax) {
        PayMax = payMax;
    }

    public String getPayMax() {
        return PayMax;
    }

    public void setPay(String pay) {
        Pay = pay;
    }

    public String getPay() {
        return Pay;
    }

    public void setBasePayMin(String BasePayMin) {
        this.BasePayMin = BasePayMin;
    }

    public String getBasePayMin() {
        return BasePayMin;
    }

    public void setBasePayMax(String BasePayMax) {
        this.BasePayMax = BasePayMax;
    }

    public String getBasePayMax() {
        return BasePayMax;
    }

    public void setPosTop(int posTop) {
        PosTop = posTop;
    }

    public int getPosTop() {
        return PosTop;
    }

    public void setShiXi(int shiXi) {
        ShiXi = shiXi;
    }

    public int getShiXi() {
        return ShiXi;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDurationStr(String durationStr) {
        DurationStr = durationStr;
    }

    public String getDurationStr() {
        return DurationStr;
    }

    public void setDegree(int degree) {
        Degree = degree;
    }

    public int getDegree() {
        return Degree;
    }

    public void setDegreeStr(String degreeStr) {
        DegreeStr = degreeStr;
    }

    public String getDegreeStr() {
        return DegreeStr;
    }

    public void setWorkAge(int workAge) {
        WorkAge = workAge;
    }

    public int getWorkAge() {
        return WorkAge;
    }

    public void setWorkAgeStr(String workAgeStr) {
        WorkAgeStr = workAgeStr;
    }

    public String getWorkAgeStr() {
        return WorkAgeStr;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public int getSex() {
        return Sex;
    }

    public void setSexStr(String sexStr) {
        SexStr = sexStr;
    }

    public String getSexStr() {
        return SexStr;
    }

    /**
     * Declaring this field after its accessors does not change how it is initialised; it starts as
     * null like the other String fields.
     */
    private String SexStr;

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getDescription() {
        return Description;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getEmail() {
        return Email;
    }
    /**
     * UpStringTime is a separate field from UpdateTime, and writing one never changes the other.
     * Code that reads an update time must read the same field that was written.
     */
    private String UpStringTime;
    public void setUpStringTime(String UpStringTime) {
        this.UpStringTime = UpStringTime;
    }

    public String getUpStringTime() {
        return UpStringTime;
    }
}
