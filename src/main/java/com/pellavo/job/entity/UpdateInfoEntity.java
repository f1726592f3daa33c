/*
 * Carries update-check data for both platforms: a version and an update tip for each, plus a
 * review state for iOS and a download file value for Android, along with the current API version,
 * all as strings.
 */
package com.pellavo.job.entity;

/**
 * 更新实体类
 */
public class UpdateInfoEntity {

    //IOS当前的版本号
    private String IosVersion;
    //IOS目前的审核状态
    private String IosState;
    //IOS的更新提示
    private String IosUpdateTip;
    //安卓的版本号
    private String AndroidVersion;
    //安卓的更新提示
    private String AndroidUpdateTip;
    //安卓更新下载地址
    private String AndroidFile;
    //当前接口版本
    private String ApiVersion;

    /**
     * Versions are plain strings and nothing here parses them; comparing them as strings would
     * rank "1.10" below "1.9", so a numeric check has to split the parts first.
     */
    public String getApiVersion() {
        return ApiVersion;
    }

    public void setApiVersion(String apiVersion) {
        ApiVersion = apiVersion;
    }

    public String getIosVersion() {
        return IosVersion;
    }

    public void setIosVersion(String iosVersion) {
        IosVersion = iosVersion;
    }

    public String getIosState() {
        return IosState;
    }

    public void setIosState(String iosState) {
        IosState = iosState;
    }

    public String getIosUpdateTip() {
        return IosUpdateTip;
    }

    public void setIosUpdateTip(String iosUpdateTip) {
        IosUpdateTip = iosUpdateTip;
    }

    public String getAndroidVersion() {
        return AndroidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        AndroidVersion = androidVersion;
    }

    public String getAndroidUpdateTip() {
        return AndroidUpdateTip;
    }

    public void setAndroidUpdateTip(String androidUpdateTip) {
        AndroidUpdateTip = androidUpdateTip;
    }

    /**
     * Returned as stored, with no check of its form, and null until set.
     */
    public String getAndroidFile() {
        return AndroidFile;
    }

    public void setAndroidFile(String androidFile) {
        AndroidFile = androidFile;
    }
}
