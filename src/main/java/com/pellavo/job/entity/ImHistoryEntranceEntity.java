package com.pellavo.job.entity;

import android.view.View;

/**
 * One shortcut above the conversation list: icon, title, unread count and what a tap does.
 */
public class ImHistoryEntranceEntity {

    private int icon;

    private String text;

    private int msgCount;

    private View.OnClickListener onClickListener;

    public ImHistoryEntranceEntity(int icon, String text, int msgCount, View.OnClickListener onClickListener) {
        this.icon = icon;
        this.text = text;
        this.msgCount = msgCount;
        this.onClickListener = onClickListener;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
