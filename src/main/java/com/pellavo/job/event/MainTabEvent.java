/*
 * Plain event object holding one tab index, fixed when it is created.
 */
package com.pellavo.job.event;

/**
 * 主界面切换Tab
 */

public class MainTabEvent {
    private int index;

    public MainTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
