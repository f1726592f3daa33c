/*
 * Bus event tagged 106 that carries one tab index, fixed at construction and read back through
 * getTabIndex.
 */
package com.pellavo.job.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class CompanyMainTabSwitchEvent extends IBus.AbsEvent {
    private int tabIndex;

    public CompanyMainTabSwitchEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    @Override
    public int getTag() {//用来判断是哪个事件
        return 106;
    }

}
