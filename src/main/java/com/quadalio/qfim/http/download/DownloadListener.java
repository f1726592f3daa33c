/*
 * Reports a download's start and progress, then either the saved file path or a failure reason.
 */
package com.quadalio.qfim.http.download;

/**
 * 下载回调, 在主线程调用.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onSuccess(String path);

    void onFailure(String reason);
}
