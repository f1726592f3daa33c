/*
 * Describes one work-experience entry with an int id, company, department, position key, pay and
 * description, plus start and end dates. Each date is kept both as a plain field and as a
 * Str-suffixed field.
 */
package com.pellavo.job.entity;

public class WorkEntity {
    /**
     * A primitive int, so an entry that is never given an id reads as 0.
     */
    private int Id;
    private String Company;
    private String StartDate;
    private String EndDate;
    private String StartDateStr;
    private String EndDateStr;
    private String Department;
    private String PosKey;
    private String Pay;
    private String Description;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getStartDate() {
        return StartDate;
    }

    /**
     * Nothing ties the date fields together: setStartDate does not update StartDateStr, and
     * nothing checks that the end date comes after the start.
     */
    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStartDateStr() {
        return StartDateStr;
    }

    public void setStartDateStr(String startDateStr) {
        StartDateStr = startDateStr;
    }

    public String getEndDateStr() {
        return EndDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        EndDateStr = endDateStr;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getPosKey() {
        return PosKey;
    }

    public void setPosKey(String posKey) {
        PosKey = posKey;
    }

    public String getPay() {
        return Pay;
    }

    /**
     * Pay is a free-form string rather than a number, so no range or unit is enforced.
     */
    public void setPay(String pay) {
        Pay = pay;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

}
