package com.pellavo.job.entity;

import java.util.List;

/**
 * Holds one full résumé as seen by a company: ids and a PublicType code, personal and contact
 * fields, job-seeking preferences, a self-evaluation, and six lists of entries, five of them typed
 * by the nested static beans below. All values are stored exactly as set. List setters keep the
 * caller's list reference rather than a copy, so later changes the caller makes to that list show
 * through the getters. Lists that are never set stay null, not empty.
 */
public class CompanyResumeInfoEntity {
    /**
     * UserId and ResumeId are separate ints. Each defaults to 0 if never set, which cannot be told
     * apart from an explicit 0.
     */
    private int UserId;
    private int ResumeId;
    /**
     * PublicType is an int code with no range check, and nothing here maps it to text.
     */
    private int PublicType;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getResumeId() {
        return ResumeId;
    }

    public void setResumeId(int resumeId) {
        ResumeId = resumeId;
    }

    public int getPublicType() {
        return PublicType;
    }

    public void setPublicType(int publicType) {
        PublicType = publicType;
    }

    private String LastLoginTime;
    private String Logo;
    private String Name;
    /**
     * Age and WorkAge are Strings, unlike the int ids above, so they may hold formatted text. They
     * are never parsed here.
     */
    private String Age;
    private String WorkAge;
    private String Sex;
    private String Marriage; // 婚恋
    private String Area;
    /**
     * Phone and Email are stored as plain text with no format check.
     */
    private String Phone; // 电话号码
    private String Email;
    private String PosKey; // 求职意向 期望职位
    private String Trade; // 求职意向  期望行业
    private String WorkArea; // 求职意向 期望工作地点
    private String Pay;
    private String Status; // 求职状态
    private String Eval; // 自我评价
    /**
     * Each list field holds whatever reference was last passed to its setter, including null.
     */
    private List<WorkListBean> WorkList;
    private List<EduListBean> EduList;
    /**
     * JiNengList holds plain Strings. It is the only list here without its own nested bean type.
     */
    private List<String> JiNengList;
    private List<ProjectListBean> ProjectList;
    private List<TrainListBean> TrainList;
    private List<LanListBean> LanList;

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        LastLoginTime = lastLoginTime;
    }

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
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object's state too.
     */
    public List<WorkListBean> getWorkList() {
        return WorkList;
    }

    /**
     * Stores the given reference without copying. Passing null clears the list, and getWorkList
     * then returns null.
     */
    public void setWorkList(List<WorkListBean> workList) {
        WorkList = workList;
    }

    public List<EduListBean> getEduList() {
        return EduList;
    }

    public void setEduList(List<EduListBean> eduList) {
        EduList = eduList;
    }

    public List<String> getJiNengList() {
        return JiNengList;
    }

    public void setJiNengList(List<String> jiNengList) {
        JiNengList = jiNengList;
    }

    public List<ProjectListBean> getProjectList() {
        return ProjectList;
    }

    public void setProjectList(List<ProjectListBean> projectList) {
        ProjectList = projectList;
    }

    public List<TrainListBean> getTrainList() {
        return TrainList;
    }

    public void setTrainList(List<TrainListBean> trainList) {
        TrainList = trainList;
    }

    public List<LanListBean> getLanList() {
        return LanList;
    }

    public void setLanList(List<LanListBean> lanList) {
        LanList = lanList;
    }

    /**
     * Static nested bean for one work-history entry. Its Date is a single String that is not split
     * or parsed here.
     */
    public static class WorkListBean {

        /**
         * Every nested bean in this class uses an int Id, which defaults to 0 when unset.
         */
        private int Id;
        private String Name;
        private String Date;
        private String Department;
        private String PosKey;
        private String Description;
        /**
         * Pay for each work entry is independent of the résumé-level Pay field above.
         */
        private String Pay;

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

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }

        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String department) {
            Department = department;
        }

        public String getPosKey() {
            return PosKey;
        }

        public void setPosKey(String posKey) {
            PosKey = posKey;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getPay() {
            return Pay;
        }

        public void setPay(String pay) {
            Pay = pay;
        }
    }

    /**
     * Education entry. StartDate and EndDate are ints here, unlike ProjectListBean whose StartDate
     * is a String, so the two kinds of entries cannot share date handling without conversion.
     */
    public static class EduListBean {

        private int Id;
        private String Name;
        /**
         * Nothing checks that EndDate is at or after StartDate, and both default to 0 when unset.
         */
        private int StartDate;
        private int EndDate;
        private String Degree;
        private String Specialty;
        private String Description;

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

        public int getStartDate() {
            return StartDate;
        }

        public void setStartDate(int startDate) {
            StartDate = startDate;
        }

        public int getEndDate() {
            return EndDate;
        }

        public void setEndDate(int endDate) {
            EndDate = endDate;
        }

        public String getDegree() {
            return Degree;
        }

        public void setDegree(String degree) {
            Degree = degree;
        }

        public String getSpecialty() {
            return Specialty;
        }

        public void setSpecialty(String specialty) {
            Specialty = specialty;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }
    }

    /**
     * Project entry that has only a start date and no end-date field.
     */
    public static class ProjectListBean {

        private int Id;
        private String Name;
        private String StartDate;
        private String Description;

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

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }
    }

    public static class TrainListBean {
        /**
         * Id : 1
         * Name : 培训机构名称培训机构名称
         * Description : 描述描述描述
         * Course : 课程课程
         */

        private int Id;
        /**
         * Name, Description and Course are free text, stored as given with no length or content
         * check.
         */
        private String Name;
        private String Description;
        private String Course;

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

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getCourse() {
            return Course;
        }

        public void setCourse(String course) {
            Course = course;
        }
    }

    /**
     * Language entry pairing an int Id with a Name. The two are set separately, and nothing keeps
     * them matching.
     */
    public static class LanListBean {
        /**
         * Id : 语言ID
         * Name : 语言名称
         */

        private int Id;
        private String Name;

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
