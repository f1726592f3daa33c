/*
 * Bus event with no payload, told apart from the other events only by its tag 107.
 */
package com.pellavo.job.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class CompanyIndexUpdateEvent extends IBus.AbsEvent {
    @Override
    public int getTag() {//用来判断是哪个事件
        return 107;
    }



}
