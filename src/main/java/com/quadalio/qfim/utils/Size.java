/*
 * Holds an image's width and height as plain ints; both start at 0, and nothing checks that they
 * are positive.
 */
package com.quadalio.qfim.utils;

/**
 * 图片宽高.
 */
public class Size {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
