// Stand-in for the AMap search SDK: the address found for a point.
package com.amap.api.services.geocoder;

/**
 * Township, district and city are always empty here; the SDK fills them.
 */
public class RegeocodeAddress {

    private final String formatAddress;
    private final StreetNumber streetNumber;

    RegeocodeAddress(String formatAddress, StreetNumber streetNumber) {
        this.formatAddress = formatAddress;
        this.streetNumber = streetNumber;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public String getTownship() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getCity() {
        return "";
    }
}
