package com.pellavo.job.entity;

import android.view.View;

/**
 * One cell of the chat's "more" panel. A cell made with no arguments is a blank filler.
 */
public class ImMoreEntity {

    private String name;

    private int icon;

    private View.OnClickListener clickListener;

    public ImMoreEntity() {
    }

    public ImMoreEntity(String name, int icon, View.OnClickListener clickListener) {
        this.name = name;
        this.icon = icon;
        this.clickListener = clickListener;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
