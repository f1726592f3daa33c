/*
 * Plain event object carrying one key string fixed at construction.
 */
package com.pellavo.job.event;

public class SearchKeyEvent {
    private String key;

    public SearchKeyEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
