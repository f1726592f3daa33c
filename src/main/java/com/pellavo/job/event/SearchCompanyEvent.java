/*
 * Bus event tagged 103 that carries four filter strings: area, property, size and trade. The
 * fields start as empty strings, but the only constructor overwrites all four with its arguments,
 * so a null argument stays null.
 */
package com.pellavo.job.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class SearchCompanyEvent extends IBus.AbsEvent {
    private String area = "";
    private String property = "";
    private String size = "";
    private String trade = "";
    public SearchCompanyEvent(String area, String property, String size, String trade) {
        this.area = area;
        this.property = property;
        this.size = size;
        this.trade = trade;
    }

    public String getArea() {
        return area;
    }

    public String getProperty() {
        return property;
    }

    public String getSize() {
        return size;
    }

    public String getTrade() {
        return trade;
    }


    @Override
    public int getTag() {//用来判断是哪个事件
        return 103;
    }



}
