// Stand-in for the AMap map SDK (com.amap.api.maps, not usable here: the served jar lacks the privacy calls and needs native
// code): a latitude / longitude pair in degrees.
package com.amap.api.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
