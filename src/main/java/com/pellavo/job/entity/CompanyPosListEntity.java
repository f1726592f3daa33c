/*
 * Flat holder for one position row tied to a company: company id and name, position id and name, a
 * date, pay, area, degree and work-age text, plus the int fields ShiXi and PosTop. Each getter
 * returns its field as stored and each setter overwrites it, with no validation or conversion.
 * Numbers default to 0 and strings to null.
 */
package com.pellavo.job.entity;

public class CompanyPosListEntity {

    private int ComId;
    private String ComName;
    /**
     * Date is a String stored exactly as given, and nothing here parses or orders it.
     */
    private String Date;
    private int PosId;
    private String PosName;
    /**
     * ShiXi and PosTop default to 0 when unset, which callers cannot tell apart from an explicit
     * 0.
     */
    private int ShiXi;
    private int PosTop;
    private String Pay;
    private String Area;
    private String Degree;
    private String WorkAge;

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

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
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

    public int getShiXi() {
        return ShiXi;
    }

    public void setShiXi(int shiXi) {
        ShiXi = shiXi;
    }

    public int getPosTop() {
        return PosTop;
    }

    public void setPosTop(int posTop) {
        PosTop = posTop;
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
}
