// Stand-in for the AMap map SDK: a marker on the map, placed at a coordinate or pinned to a screen point.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private final Runnable onChange;
    private boolean pinned;
    private int pixelX;
    private int pixelY;
    private boolean draggable;

    public Marker(MarkerOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    /** Pins the marker to the screen point, so it stays there while the map moves. */
    public void setPositionByPixels(int x, int y) {
        pinned = true;
        pixelX = x;
        pixelY = y;
        onChange.run();
    }

    public boolean isPinned() {
        return pinned;
    }

    public int getPixelX() {
        return pixelX;
    }

    public int getPixelY() {
        return pixelY;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
