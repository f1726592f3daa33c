/*
 * Holds one contact entry as five plain strings with no logic: name, position, two phone-style
 * fields (Phone and HandSet) and Qr. Each stays null until set.
 */
package com.pellavo.job.entity;

public class KefuEntity {
    /**
     * Name : 客服人员1
     * Position : 客服北京站
     * Phone :
     * HandSet :
     * Qr :
     */

    private String Name;
    private String Position;
    private String Phone;
    private String HandSet;
    /**
     * Qr is a string, not image data. The sample leaves it empty, and nothing here checks its
     * form.
     */
    private String Qr;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getHandSet() {
        return HandSet;
    }

    public void setHandSet(String handSet) {
        HandSet = handSet;
    }

    public String getQr() {
        return Qr;
    }

    public void setQr(String qr) {
        Qr = qr;
    }
}
