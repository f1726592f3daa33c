/*
 * Holds the access urls returned for private-space files; the setter stores the given list
 * reference as is.
 */
package com.quadalio.qfim.entity;

import java.util.List;

/**
 * 私有空间文件的访问地址.
 */
public class PrivateUrlsEntity {
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
