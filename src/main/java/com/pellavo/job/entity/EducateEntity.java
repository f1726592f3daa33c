/*
 * Holds one education record: an int Id, a school, start and end years each in two String forms, a
 * degree in two forms, a specialty and a description. Each setter writes only its own field. A
 * year and its Str counterpart can therefore disagree unless the caller sets both.
 */
package com.pellavo.job.entity;

public class EducateEntity {

    private int Id;
    private String School;
    /**
     * Years are Strings, not ints, so any comparison of StartYear with EndYear would be textual.
     * No ordering check is made here.
     */
    private String StartYear;
    private String StartYearStr;
    private String EndYear;
    private String EndYearStr;
    /**
     * Degree and DegreeStr are both Strings, and each is set independently of the other.
     */
    private String Degree;
    private String DegreeStr;
    private String Specialty;
    private String Description;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getSchool() {
        return School;
    }

    public void setSchool(String School) {
        this.School = School;
    }

    public String getStartYear() {
        return StartYear;
    }

    public void setStartYear(String StartYear) {
        this.StartYear = StartYear;
    }

    public String getStartYearStr() {
        return StartYearStr;
    }

    public void setStartYearStr(String StartYearStr) {
        this.StartYearStr = StartYearStr;
    }

    public String getEndYear() {
        return EndYear;
    }

    public void setEndYear(String EndYear) {
        this.EndYear = EndYear;
    }

    public String getEndYearStr() {
        return EndYearStr;
    }

    public void setEndYearStr(String EndYearStr) {
        this.EndYearStr = EndYearStr;
    }

    public String getDegree() {
        return Degree;
    }

    public void setDegree(String Degree) {
        this.Degree = Degree;
    }

    public String getDegreeStr() {
        return DegreeStr;
    }

    public void setDegreeStr(String DegreeStr) {
        this.DegreeStr = DegreeStr;
    }

    public String getSpecialty() {
        return Specialty;
    }

    public void setSpecialty(String Specialty) {
        this.Specialty = Specialty;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
}
