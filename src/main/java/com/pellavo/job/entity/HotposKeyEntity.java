/*
 * Pairs a display name with a URL as two plain string properties, neither checked nor defaulted,
 * so both stay null until set.
 */
package com.pellavo.job.entity;

public class HotposKeyEntity {
    /**
     * ShowName :
     * Url :
     */

    private String ShowName;
    private String Url;

    public String getShowName() {
        return ShowName;
    }

    public void setShowName(String showName) {
        ShowName = showName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
