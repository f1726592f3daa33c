// Stand-in for the AMap search SDK: the answer to a forward-geocoding request (never produced here).
package com.amap.api.services.geocoder;

public class GeocodeResult {

    private GeocodeResult() {
    }
}
