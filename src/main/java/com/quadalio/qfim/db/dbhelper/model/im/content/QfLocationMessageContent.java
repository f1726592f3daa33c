/*
 * Holds a location message's parsed content: a place name, a street address, and a longitude and
 * latitude pair. Each is read and written through plain getters and setters, with no checks on
 * range or null.
 */
package com.quadalio.qfim.db.dbhelper.model.im.content;

/**
 * 定位消息内容, content 为 {"name","address","lng","lat"}.
 */
public class QfLocationMessageContent {
    private String name;
    private String address;
    /**
     * Longitude and latitude are primitives, so an instance whose coordinates were never set reads
     * back 0.0 rather than null.
     */
    private double lng;
    private double lat;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
