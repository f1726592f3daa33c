/*
 * Holds one project entry: an int Id, a name, a description, and a start date kept twice, once as
 * StartDate text and once as the display phrase StartDateStr.
 */
package com.pellavo.job.entity;

public class ProjectEntity {
    /**
     * Id : 1
     * Name : 项目名字
     * StartDate : 2018-01-01
     * StartDateStr : 2月前
     * Description : 描述
     */

    private int Id;
    private String Name;
    /**
     * StartDate holds year-month-day text in the sample, while StartDateStr is set on its own.
     * Nothing here derives one from the other or keeps them in step.
     */
    private String StartDate;
    private String StartDateStr;
    private String Description;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getStartDateStr() {
        return StartDateStr;
    }

    public void setStartDateStr(String StartDateStr) {
        this.StartDateStr = StartDateStr;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
}
