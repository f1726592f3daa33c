package com.pellavo.job.entity;

/**
 * The contact details a company receives when it adds a resume to its talent pool.
 */
public class AddResumePoolEntity {

    private String Phone;

    private String Email;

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
