/*
 * Holds one résumé's contact record, the résumé id plus name, phone and email, as plain fields
 * read and written through getters and setters, with no validation or formatting.
 */
package com.pellavo.job.entity;

/**
 * 联系人信息实体类
 */
public class ResumeContractEntity {



    /**
     * 简历ID
     */
    private int ResumeId;

    /**
     * 姓名
     */
    private String Name;

    /**
     * 手机
     */
    private String Phone;

    /**
     * 邮箱
     */
    private String Email;

    /**
     * The field is a primitive int, so this returns 0 until setResumeId is called.
     */
    public int getResumeId() {
        return ResumeId;
    }

    public void setResumeId(int resumeId) {
        ResumeId = resumeId;
    }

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

}
