/*
 * Holds one row of a position list: post and company ids and names, pay, area, degree, work-age,
 * logo, tag, link man and update-time text. It also has a type int that is not among the sample
 * keys. Both constructors set type, the no-argument one to 1 and the other to its argument, so
 * type is 0 only if 0 is passed in or set afterwards.
 */
package com.pellavo.job.entity;

public class PositionListEntity {

    /**
     * Starts type at 1, so rows made with no argument count as type 1 until setType changes it.
     */
    public PositionListEntity() {
        type = 1;
    }

    /**
     * Lets a caller give a row another type. For example, new PositionListEntity(2) gives
     * getType() equal to 2. No check limits the value.
     */
    public PositionListEntity(int type) {
        this.type =type;

    }

    /**
     * ComPosName : 银行经理
     *
     * ComId : 4285402
     * ComName :
     * ComTypeId : 2
     * UpdateTime : 2-3个月前更新
     * PosId : 1465612
     * PosName : 储备销售经理
     * IsRecommend : 0
     * PosTop : 0
     * ShiXi : 0
     * Pay : 6K-10K
     * Area : 3412 3416 3417 3424
     * Degree : 本科
     * WorkAge : 3-5年
     */

    private String LinkMan;
    /**
     * ComPosName and PosName are separate strings with different values in the sample, so one
     * cannot stand in for the other.
     */
    private String ComPosName;
    private int ComId;
    private String ComName;
    private int ComTypeId;
    private String UpdateTime;
    private int PosId;
    private String PosName;
    /**
     * IsRecommend is an int, not a boolean, so callers compare it to a value rather than test it
     * as a flag. It defaults to 0.
     */
    private int IsRecommend;
    private int PosTop;
    private int ShiXi;
    private String Pay;
    /**
     * Area holds space-separated codes in one string, as in the sample, and is not split here.
     */
    private String Area;
    private String Degree;
    private String WorkAge;
    /**
     * Logo, Tag and LinkMan are not in the sample block, and like the other strings they stay null
     * unless set.
     */
    private String Logo;
    private String Tag;

    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    public String getComPosName() {
        return ComPosName;
    }

    public void setComPosName(String comPosName) {
        ComPosName = comPosName;
    }

    public int getComId() {
        return ComId;
    }

    public void setComId(int comId) {
        ComId = comId;
    }

    public String getComName() {
        return ComName;
    }

    public void setComName(String comName) {
        ComName = comName;
    }

    public int getComTypeId() {
        return ComTypeId;
    }

    public void setComTypeId(int comTypeId) {
        ComTypeId = comTypeId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getPosId() {
        return PosId;
    }

    public void setPosId(int posId) {
        PosId = posId;
    }

    public String getPosName() {
        return PosName;
    }

    public void setPosName(String posName) {
        PosName = posName;
    }

    public int getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        IsRecommend = isRecommend;
    }

    public int getPosTop() {
        return PosTop;
    }

    public void setPosTop(int posTop) {
        PosTop = posTop;
    }

    public int getShiXi() {
        return ShiXi;
    }

    public void setShiXi(int shiXi) {
        ShiXi = shiXi;
    }

    public String getPay() {
        return Pay;
    }

    public void setPay(String pay) {
        Pay = pay;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getDegree() {
        return Degree;
    }

    public void setDegree(String degree) {
        Degree = degree;
    }

    public String getWorkAge() {
        return WorkAge;
    }

    public void setWorkAge(String workAge) {
        WorkAge = workAge;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    /**
     * type is the only field outside the sample key list. Besides the two constructors, setType
     * can change it at any time.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
