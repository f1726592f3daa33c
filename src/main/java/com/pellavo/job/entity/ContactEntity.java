package com.pellavo.job.entity;

/**
 * A company's contact for a position: the person, their job title, mobile and phone number.
 */
public class ContactEntity {

    private String linkman;

    private String position;

    private String mobile;

    private String phone;

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
