/*
 * Groups five lists of TypeBean options for pay, work status, sex, marital status and language
 * level, each exposed through its own getter and setter pair.
 */
package com.pellavo.job.entity;

import java.util.List;

public class ResumeTypeEntity {

    private List<TypeBean> Pay;

    private List<TypeBean> WorkStatus;

    private List<TypeBean> Sex;

    private List<TypeBean> Married;

    private List<TypeBean> LanLevel;

    public List<TypeBean> getPay() {
        return Pay;
    }

    /**
     * Each setter keeps the caller's list reference as is, so later changes to that list show
     * through the getter, and a list never set reads back as null.
     */
    public void setPay(List<TypeBean> pay) {
        Pay = pay;
    }

    public List<TypeBean> getWorkStatus() {
        return WorkStatus;
    }

    public void setWorkStatus(List<TypeBean> workStatus) {
        WorkStatus = workStatus;
    }

    public List<TypeBean> getSex() {
        return Sex;
    }

    public void setSex(List<TypeBean> sex) {
        Sex = sex;
    }

    public List<TypeBean> getMarried() {
        return Married;
    }

    public void setMarried(List<TypeBean> married) {
        Married = married;
    }

    public List<TypeBean> getLanLevel() {
        return LanLevel;
    }

    public void setLanLevel(List<TypeBean> lanLevel) {
        LanLevel = lanLevel;
    }


}
