// Stand-in for the AMap map SDK: an image for a marker or the location dot, by drawable resource id.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
