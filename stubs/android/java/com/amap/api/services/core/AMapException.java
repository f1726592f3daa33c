// Stand-in for the AMap search SDK (com.amap.api.services): a failure of a search request.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
