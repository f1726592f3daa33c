/*
 * Carries share parameters as one Serializable object, so the whole set can be written out
 * together, for example into an Intent extra. These are a user name, a path, a title, an image
 * URL, text and an integer share mode.
 */
package com.pellavo.job.entity;

import java.io.Serializable;

public class WxParams implements Serializable {
    private String wxUserName;
    private String wxPath;
    private String title;
    private String imageUrl;
    private String text;
    private int share_model;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * share_model is a primitive int, so it reads as 0 if never set, while every string field
     * reads as null.
     */
    public void setShare_model(int share_model) {
        this.share_model = share_model;
    }

    public int getShare_model() {
        return share_model;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setWxPath(String wxPath) {
        this.wxPath = wxPath;
    }

    public String getWxPath() {
        return wxPath;
    }

    public void setWxUserName(String wxUserName) {
        this.wxUserName = wxUserName;
    }

    public String getWxUserName() {
        return wxUserName;
    }

    public String getText() {
        return text;
    }
}
