/*
 * Models a full résumé. Personal details and job wishes are kept as strings, and the work,
 * education, project, training and language lists are built from the shared nested ItemBean, while
 * skills are a plain string list. Values that look numeric, such as Age and WorkAge, are Strings,
 * so they keep whatever text they are given. The list getters return the stored reference and the
 * setters store the one given, so a change made through either side shows in this object.
 */
package com.pellavo.job.entity;

import java.util.List;

public class MyResumeEntity {
    /// <summary>
    /// 姓名
    /// </summary>
    private String Name;

    /// <summary>
    /// 年龄
    /// </summary>
    private String Age;

    /// <summary>
    /// 工作年限
    /// </summary>
    private String WorkAge;

    /// <summary>
    /// 性别 (男,女)
    /// </summary>
    private String Sex;

    /// <summary>
    /// 婚姻状况 (已婚,未婚)
    /// </summary>
    private String Marriage;

    /// <summary>
    /// 所在地
    /// </summary>
    private String Area;

    /// <summary>
    /// 手机
    /// </summary>
    private String Phone;

    /// <summary>
    /// 邮箱
    /// </summary>
    private String Email;

    /// <summary>
    /// 期望职位
    /// </summary>
    private String PosKey;

    /// <summary>
    /// 期望行业
    /// </summary>
    private String Trade;

    /// <summary>
    /// 期望地点
    /// </summary>
    private String WorkArea;

    /// <summary>
    /// 期望月薪
    /// </summary>
    private String Pay;

    /// <summary>
    /// 应聘状态 (空,随时到岗,1个月,2个月)
    /// </summary>
    private String Status;

    /// <summary>
    /// 自我评价
    /// </summary>
    private String Eval;

    /// <summary>
    /// 工作信息
    /// </summary>
    private List<ItemBean> WorkList;

    /// <summary>
    /// 学校信息
    /// </summary>
    private List<ItemBean> EduList;

    /// <summary>
    /// 技能
    /// </summary>
    private List<String> JiNengList;

    /// <summary>
    /// 项目经验
    /// </summary>
    private List<ItemBean> ProjectList;

    /// <summary>
    /// 培训信息
    /// </summary>
    private List<ItemBean> TrainList;

    /// <summary>
    /// 语言
    /// </summary>
    private List<ItemBean> LanList;

    /**
     * Logo sits outside the block of summarised fields but is read and written like the other
     * strings, through getLogo and setLogo. It is null until set.
     */
    private String Logo;

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Age is text, so sorting or arithmetic on it needs a parse, which can fail on empty or
     * non-numeric input.
     */
    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getWorkAge() {
        return WorkAge;
    }

    public void setWorkAge(String workAge) {
        WorkAge = workAge;
    }

    /**
     * Sex and Marriage hold the display words listed in their comments, not codes, so a comparison
     * must match that text exactly.
     */
    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getMarriage() {
        return Marriage;
    }

    public void setMarriage(String marriage) {
        Marriage = marriage;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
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

    public String getPosKey() {
        return PosKey;
    }

    public void setPosKey(String posKey) {
        PosKey = posKey;
    }

    public String getTrade() {
        return Trade;
    }

    public void setTrade(String trade) {
        Trade = trade;
    }

    public String getWorkArea() {
        return WorkArea;
    }

    public void setWorkArea(String workArea) {
        WorkArea = workArea;
    }

    public String getPay() {
        return Pay;
    }

    public void setPay(String pay) {
        Pay = pay;
    }

    /**
     * The listed options include an empty value, so an empty Status is a valid state and differs
     * from null, which means never set.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getEval() {
        return Eval;
    }

    public void setEval(String eval) {
        Eval = eval;
    }

    /**
     * Returns the stored list itself, or null if none was set. Callers iterating it must handle
     * null, and edits they make change this résumé's list.
     */
    public List<ItemBean> getWorkList() {
        return WorkList;
    }

    public void setWorkList(List<ItemBean> workList) {
        WorkList = workList;
    }

    public List<ItemBean> getEduList() {
        return EduList;
    }

    public void setEduList(List<ItemBean> eduList) {
        EduList = eduList;
    }

    /**
     * Skills come back as bare strings, unlike the other lists, so they carry no Id to match an
     * entry against.
     */
    public List<String> getJiNengList() {
        return JiNengList;
    }

    public void setJiNengList(List<String> jiNengList) {
        JiNengList = jiNengList;
    }

    public List<ItemBean> getProjectList() {
        return ProjectList;
    }

    public void setProjectList(List<ItemBean> projectList) {
        ProjectList = projectList;
    }

    public List<ItemBean> getTrainList() {
        return TrainList;
    }

    public void setTrainList(List<ItemBean> trainList) {
        TrainList = trainList;
    }

    public List<ItemBean> getLanList() {
        return LanList;
    }

    public void setLanList(List<ItemBean> lanList) {
        LanList = lanList;
    }

    /**
     * One ItemBean type serves five different lists, so every entry is cut down to an int Id and a
     * Name, and no richer detail is kept in this class. Being static, it can be created without a
     * MyResumeEntity instance.
     */
    public static class ItemBean {
        /**
         * Id : 1
         * Name : 你的
         */

        private int Id;
        private String Name;

        /**
         * Id is a primitive int, so an entry whose Id was never set reads as 0.
         */
        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
