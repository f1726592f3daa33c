/*
 * Holds the full details of one job post. These include post and company names and ids, pay, area
 * codes, address and coordinates, requirement strings, a long Info text, flags, counts and a
 * welfare list. Apart from getDepartment, each accessor passes its field through unchanged.
 * getDepartment turns a null or empty department into an empty string through Android's TextUtils,
 * so callers can show it without a null check. PosId and LinkMan are declared beside their
 * accessors rather than in the main field block.
 */
package com.pellavo.job.entity;

import android.text.TextUtils;

import java.util.List;

public class PositionDetailsEntity {
    /**
     * PosName : Unity3D游戏开发
     * ComName :
     * ComId : 9908568
     * UserId : 153081
     * Tags : 压力大不加班,长期有空缺
     * Pay : 8K-12K
     * Area : 4103 4114 6105 6110 6203
     * Address :
     * Lat : 27.276
     * Lng : 113.424
     * ShiXi : 0
     * PosTop : 0
     * WorkAge : 5-10年
     * Degree : 本科
     * PosProperty : 长期，招聘
     * State : 1
     * LastLogin : 60分钟前活跃
     * Logo :
     * Info : 岗位职责
     *         1、执行游戏开发的架构、阶段目标及计划,负责游戏的整体开发工作,进行游戏架构的规划及设计，或功能模块或测试编写与维护；
     *         2、主导客户端技术实现(HTML5，Unity3D)；
     *         3、保证技术目标在技术层面的实现和跟进；
     *         4、独立进行技术功能模块的开发及维护，带领团队解决项目中的技术难题。
     *
     *         任职要求
     *         1、有3年或以上H5游戏开发经验，有页游/手游开发经验者优先；
     *         2、精通FLASH/HTML5，擅长游戏逻辑与引擎设计,有良好的MVC/IOC等设计模式应用和实践素养；
     *         3、熟悉登录、场景、战斗、聊天等常规功能模块，支持过大量并发用户的产品者优先；
     *         4、熟悉引擎的使用，能够引入主流或自主研发以及配合引擎进行动画编辑，熟悉游戏优化技术；
     *         5、熟练掌握AS3语言使用PureMVC框架进行游戏开发；
     *         6、熟悉AI/粒子/Shader等的开发；3Dmax或Blender使用者优先；
     *         7、要有良好的团队合作精神，事业心强，对待技术有孜孜不倦的钻研精神,适应能力和学习能力强。
     * Certificate : false
     * Comtype : false
     * Phone :
     * Posstr : 拍摄编辑制作,直播运营,运营编辑,Unity 3D游戏开发,网页游戏开发
     * Poscount : 10
     * Percent : 0.0
     */

    private String PosName;
    private String ComName;
    /**
     * ComId and UserId are ints, like PosId below, so each reads as 0 when not set.
     */
    private int ComId;
    private int UserId;
    /**
     * Tags is one comma-separated string in the sample, while Welfare is a List<String>, so the
     * two hold their entries in different shapes.
     */
    private String Tags;
    private String Pay;
    /**
     * Area holds several space-separated codes in one string, as the sample shows. Splitting it is
     * left to callers, since this class does no parsing.
     */
    private String Area;
    private String Address;
    /**
     * Lat and Lng are primitive doubles, so a post with no coordinates reads as 0.0, 0.0 rather
     * than null. Map code cannot tell that from a real point.
     */
    private double Lat;
    private double Lng;
    /**
     * ShiXi, PosTop and State are int codes stored as given. The sample shows 0 and 1, but nothing
     * here limits them to those values.
     */
    private int ShiXi;
    private int PosTop;
    private String WorkAge;
    private String Degree;
    private String PosProperty;
    private int State;
    /**
     * LastLogin is a ready display phrase, as in the sample. LastLoginTime below is a separate
     * field, and neither is derived from the other.
     */
    private String LastLogin;
    private String Logo;
    /**
     * Info is multi-line free text with numbered lines and a blank line between sections. It is
     * stored verbatim, so any layout comes from the line breaks inside the string.
     */
    private String Info;
    /**
     * Certificate and Comtype are booleans that default to false, the value the sample shows, so
     * an unset flag reads as false.
     */
    private boolean Certificate;
    private boolean Comtype;
    private String Phone;
    /**
     * Posstr is a comma-joined list of post names kept as one string, and Poscount is held on its
     * own. Nothing checks that the count matches the number of names.
     */
    private String Posstr;
    private int Poscount;
    /**
     * Percent is a double that defaults to 0.0. No range is enforced here, so its scale is
     * whatever the setter is given.
     */
    private double Percent;

    /**
     * The block comment below shows PosTypeIdStr carrying comma-joined text and LastLoginTime
     * holding an empty string, so both are stored as plain text.
     */
    private String PosTypeIdStr;
    private String LastLoginTime;
    /**
     * SendCount is an int that defaults to 0, so an unset count and a real zero look the same.
     */
    private int SendCount;//已投简历

    /**
     * Welfare is null until set. getWelfare returns that list itself, so callers must check for
     * null, and any edit they make alters this object's list.
     */
    private List<String> Welfare;
    private String Department;

    /**
     * Unlike getDepartment, this applies no default, so it returns null when LinkMan was never
     * set.
     */
    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    private String LinkMan;

    /*
      "PosTypeIdStr": "左生物防治人员,工业机器人应用,园林植物病虫害防治员"
	,"LastLoginTime":""
     */

    public String getDepartment() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both of those come
        // back as an empty string. Any other value, even one made only of spaces, comes back
        // unchanged.
        return TextUtils.isEmpty(Department)?"":Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    /**
     * PosId is not among the sample keys above, so it stays 0 unless setPosId is called.
     */
    public int getPosId() {
        return PosId;
    }

    public void setPosId(int PosId) {
        this.PosId = PosId;
    }

    private int PosId;

    public String getPosName() {
        return PosName;
    }

    public void setPosName(String PosName) {
        this.PosName = PosName;
    }

    public int getComId() {
        return ComId;
    }

    public void setComId(int ComId) {
        this.ComId = ComId;
    }


    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getComName() {
        return ComName;
    }

    public void setComName(String ComName) {
        this.ComName = ComName;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String Tags) {
        this.Tags = Tags;
    }

    public String getPay() {
        return Pay;
    }

    public void setPay(String Pay) {
        this.Pay = Pay;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double Lng) {
        this.Lng = Lng;
    }

    public int getShiXi() {
        return ShiXi;
    }

    public void setShiXi(int ShiXi) {
        this.ShiXi = ShiXi;
    }

    public int getPosTop() {
        return PosTop;
    }

    public void setPosTop(int PosTop) {
        this.PosTop = PosTop;
    }

    public String getWorkAge() {
        return WorkAge;
    }

    public void setWorkAge(String WorkAge) {
        this.WorkAge = WorkAge;
    }

    public String getDegree() {
        return Degree;
    }

    public void setDegree(String Degree) {
        this.Degree = Degree;
    }

    public String getPosProperty() {
        return PosProperty;
    }

    public void setPosProperty(String PosProperty) {
        this.PosProperty = PosProperty;
    }

    public String getLastLogin() {
        return LastLogin;
    }

    public void setLastLogin(String LastLogin) {
        this.LastLogin = LastLogin;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public boolean isCertificate() {
        return Certificate;
    }

    public void setCertificate(boolean Certificate) {
        this.Certificate = Certificate;
    }

    public boolean isComtype() {
        return Comtype;
    }

    public void setComtype(boolean Comtype) {
        this.Comtype = Comtype;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getPosstr() {
        return Posstr;
    }

    public void setPosstr(String Posstr) {
        this.Posstr = Posstr;
    }

    public int getPoscount() {
        return Poscount;
    }

    public void setPoscount(int Poscount) {
        this.Poscount = Poscount;
    }

    public double getPercent() {
        return Percent;
    }

    public void setPercent(double Percent) {
        this.Percent = Percent;
    }

    public String getPosTypeIdStr() {
        return PosTypeIdStr;
    }

    public void setPosTypeIdStr(String posTypeIdStr) {
        PosTypeIdStr = posTypeIdStr;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        LastLoginTime = lastLoginTime;
    }

    public int getSendCount() {
        return SendCount;
    }

    public void setSendCount(int sendCount) {
        SendCount = sendCount;
    }

    public List<String> getWelfare() {
        return Welfare;
    }

    public void setWelfare(List<String> welfare) {
        Welfare = welfare;
    }
}
