/*
 * Plain event object, not an IBus.AbsEvent, that carries a sort string and an area string fixed at
 * construction.
 */
package com.pellavo.job.event;

public class HomeTabSwitchEvent {
    private String sort;
    private String area;

    public HomeTabSwitchEvent(String sort, String area) {
        this.sort = sort;
        this.area = area;
    }

    public String getSort() {
        return sort;
    }

    public String getArea() {
        return area;
    }
}
