/*
 * Carries a voice message's state: the remote url, the length in seconds, whether it has been
 * listened to, and the download status and local path once the file is stored. Nothing ties the
 * status to the path; callers keep them consistent.
 */
package com.quadalio.qfim.db.dbhelper.model.im.content;

/**
 * 语音消息内容: 地址, 时长(秒), 是否已听, 下载状态(2 已下载) 与本地路径.
 */
public class QfVoiceMessageContent {
    private String url;
    private int duration;
    private boolean listened;
    /**
     * Per the class comment, 2 marks a finished download; a new instance starts at 0.
     */
    private int download_status;
    private String local_path;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean getListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public int getDownload_status() {
        return download_status;
    }

    public void setDownload_status(int download_status) {
        this.download_status = download_status;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }
}
