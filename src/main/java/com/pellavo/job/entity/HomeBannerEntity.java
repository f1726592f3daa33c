/*
 * Holds one home-page banner as five independent strings. Each string has a plain getter and
 * setter with no checks, so any of them stays null until it is set.
 */
package com.pellavo.job.entity;

public class HomeBannerEntity {
    /**
     * Url : (比如百度链接)
     * Page : (如果是应用内页面，则填写：resume/privilege 或其他)
     * Scene : b_sy_banner（此参数不用传）
     * Photo : 图片完整链接
     * Title :
     */

    private String Url;
    /**
     * The sample notes give Page as an in-app alternative to the link in Url. The class keeps both
     * and prefers neither, so its users decide which one to follow.
     */
    private String Page;
    private String Scene;
    private String Photo;
    private String Title;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getPage() {
        return Page;
    }

    public void setPage(String page) {
        Page = page;
    }

    public String getScene() {
        return Scene;
    }

    public void setScene(String scene) {
        Scene = scene;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
