/*
 * Holds a user's basic profile as twelve string fields with matching getters and setters, covering
 * name, phone, email, sex, birthday, work age, marital status and area. Sex, birthday, work age
 * and area each come as a pair: one field with a Str suffix and one without. Marital status has
 * only the plain field.
 */
package com.pellavo.job.entity;

public class UserInfoEntity {

    private String Name;
    private String Phone;
    private String Email;
    private String SexStr;
    private String Sex;
    private String BirthdayStr;
    private String Birthday;
    private String WorkAgeStr;
    private String WorkAge;
    private String Married;
    private String AreaStr;
    private String Area;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    /**
     * SexStr and Sex are stored separately, and neither setter touches the other, so whoever
     * updates one must also update its partner to keep them consistent; the same holds for the
     * birthday, work age and area pairs.
     */
    public String getSexStr() {
        return SexStr;
    }

    public void setSexStr(String sexStr) {
        SexStr = sexStr;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getBirthdayStr() {
        return BirthdayStr;
    }

    public void setBirthdayStr(String birthdayStr) {
        BirthdayStr = birthdayStr;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getWorkAgeStr() {
        return WorkAgeStr;
    }

    public void setWorkAgeStr(String workAgeStr) {
        WorkAgeStr = workAgeStr;
    }

    public String getWorkAge() {
        return WorkAge;
    }

    public void setWorkAge(String workAge) {
        WorkAge = workAge;
    }

    public String getMarried() {
        return Married;
    }

    public void setMarried(String married) {
        Married = married;
    }

    public String getAreaStr() {
        return AreaStr;
    }

    public void setAreaStr(String areaStr) {
        AreaStr = areaStr;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }
}
