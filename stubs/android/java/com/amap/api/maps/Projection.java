// Stand-in for the AMap map SDK: converts between coordinates and the map view's pixels (Web Mercator, 256 dp tiles).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Maps pixels through the camera's target and zoom only, ignoring tilt and bearing, while the
 * SDK's projection follows a rotated or tilted map.
 */
public final class Projection {

    private final MapView view;
    private final CameraPosition camera;

    Projection(MapView view, CameraPosition camera) {
        this.view = view;
        this.camera = camera;
    }

    public Point toScreenLocation(LatLng latLng) {
        double size = worldSize();
        double dx = worldX(latLng.longitude, size) - worldX(camera.target.longitude, size);
        double dy = worldY(latLng.latitude, size) - worldY(camera.target.latitude, size);
        return new Point((int) Math.round(view.getWidth() / 2.0 + dx), (int) Math.round(view.getHeight() / 2.0 + dy));
    }

    LatLng fromScreenLocation(float x, float y) {
        double size = worldSize();
        double wx = worldX(camera.target.longitude, size) + x - view.getWidth() / 2.0;
        double wy = worldY(camera.target.latitude, size) + y - view.getHeight() / 2.0;
        double lng = wx / size * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * wy / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    private double worldSize() {
        return 256.0 * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
    }

    private static double worldX(double longitude, double size) {
        return (longitude + 180.0) / 360.0 * size;
    }

    private static double worldY(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }
}
