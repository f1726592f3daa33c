/*
 * Carries the full profile of one company: identifiers, names, logo, two boolean flags, location
 * as text plus coordinates, descriptive text and two String lists. Accessors read or replace
 * fields directly, with no checks and no copies, so the lists that are returned are the same
 * objects the entity holds.
 */
package com.pellavo.job.entity;

import java.util.List;

/**
 * 公司详情实体类
 */
public class CompanyDetailsEntity {
    private int ComId;
    private int UserId;
    private String ComName;
    private String ShortName;
    private String Logo;
    /**
     * Both booleans default to false when never set, and their getters use the is- prefix.
     */
    private boolean Certificate;
    private boolean ComType;
    private String LastLogin;
    private String Trade;
    private String ComProperty;
    private String ComSize;
    private String Address;
    /**
     * Lat and Lng default to 0.0, which is also a valid coordinate, so callers cannot tell an
     * unset value from zero by the value alone.
     */
    private double Lat;
    private double Lng;
    private String Area;
    private String Website;
    private String Info;
    /**
     * Welfare and Photos stay null if never set, and their getters return them as they are.
     */
    private List<String> Welfare;
    private List<String> Photos;

    public int getComId() {
        return ComId;
    }

    /**
     * The parameter shadows the field, so this. is required; a bare ComId = ComId would assign the
     * parameter to itself and leave the field unchanged.
     */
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

    public void setComName(String comName) {
        this.ComName = comName;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String shortName) {
        this.ShortName = shortName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public boolean isCertificate() {
        return Certificate;
    }

    public void setCertificate(boolean Certificate) {
        this.Certificate = Certificate;
    }

    public boolean isComType() {
        return ComType;
    }

    public void setComType(boolean ComType) {
        this.ComType = ComType;
    }

    public String getLastLogin() {
        return LastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.LastLogin = lastLogin;
    }

    public String getTrade() {
        return Trade;
    }

    public void setTrade(String Trade) {
        this.Trade = Trade;
    }

    public String getComProperty() {
        return ComProperty;
    }

    public void setComProperty(String ComProperty) {
        this.ComProperty = ComProperty;
    }

    public String getComSize() {
        return ComSize;
    }

    public void setComSize(String ComSize) {
        this.ComSize = ComSize;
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

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        this.Area = area;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String Website) {
        this.Website = Website;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    /**
     * Returns the held list itself, so adding to it or clearing it changes this entity's contents.
     */
    public List<String> getWelfare() {
        return Welfare;
    }

    public void setWelfare(List<String> Welfare) {
        this.Welfare = Welfare;
    }

    public List<String> getPhotos() {
        return Photos;
    }

    public void setPhotos(List<String> Photos) {
        this.Photos = Photos;
    }
}
