/*
 * Payload-free bus event identified only by its tag value 101.
 */
package com.pellavo.job.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class UpdateInfoEvent extends IBus.AbsEvent {
    @Override
    public int getTag() {//用来判断是哪个事件
        return 101;
    }

}
