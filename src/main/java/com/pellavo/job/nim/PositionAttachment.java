package com.pellavo.job.nim;

import java.io.Serializable;

/**
 * The position card a chat carries: which position, its title, pay, short description and
 * company, and whether it is an invitation to apply. Sent in a message as the JSON
 * {"posId","name","pay","desc","company","invite"}.
 */
public class PositionAttachment implements Serializable {

    private int posId;

    private String name;

    private String pay;

    private String desc;

    private String company;

    private boolean invite;

    public PositionAttachment() {
    }

    public PositionAttachment(int posId, String name, String pay, String desc, String company) {
        this(posId, name, pay, desc, company, false);
    }

    public PositionAttachment(int posId, String name, String pay, String desc, String company, boolean invite) {
        this.posId = posId;
        this.name = name;
        this.pay = pay;
        this.desc = desc;
        this.company = company;
        this.invite = invite;
    }

    public int getPosId() {
        return posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public boolean getInvite() {
        return invite;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }
}
