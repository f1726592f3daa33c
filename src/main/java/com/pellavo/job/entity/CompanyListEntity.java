/*
 * Holds one company row for a listing: an id, logo, name, a type id, last-login text and several
 * descriptive text fields, plus a nested PosListBean that carries a count and a position name.
 * Every accessor reads or writes its field directly with no checks. Unset strings and the nested
 * bean stay null, and unset ints stay 0.
 */
package com.pellavo.job.entity;

public class CompanyListEntity {

    private int ComId;
    private String Logo;
    private String ComName;
    private int ComTypeId;
    private String LastLogin;
    private String Trade;
    private String ComProperty;
    private String ComSize;
    private String Area;
    /**
     * This is a single nested object, not a list. It is null until setPosList is called, so
     * callers must check it before reading its count or name.
     */
    private PosListBean PosList;

    public int getComId() {
        return ComId;
    }

    public void setComId(int comId) {
        ComId = comId;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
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

    public String getLastLogin() {
        return LastLogin;
    }

    public void setLastLogin(String lastLogin) {
        LastLogin = lastLogin;
    }

    public String getTrade() {
        return Trade;
    }

    public void setTrade(String trade) {
        Trade = trade;
    }

    public String getComProperty() {
        return ComProperty;
    }

    public void setComProperty(String comProperty) {
        ComProperty = comProperty;
    }

    public String getComSize() {
        return ComSize;
    }

    public void setComSize(String comSize) {
        ComSize = comSize;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public PosListBean getPosList() {
        return PosList;
    }

    public void setPosList(PosListBean posList) {
        PosList = posList;
    }

    /**
     * The class is static, so it can be created without an enclosing CompanyListEntity. Count
     * defaults to 0 and PosName to null when never set.
     */
    public static class PosListBean {

        private int Count;
        private String PosName;

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public String getPosName() {
            return PosName;
        }

        public void setPosName(String posName) {
            PosName = posName;
        }
    }
}
