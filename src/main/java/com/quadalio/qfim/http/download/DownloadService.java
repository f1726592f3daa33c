/*
 * Retrofit interface that fetches a file from any absolute url; @Streaming leaves the body
 * unbuffered so it can be read as a stream.
 */
package com.quadalio.qfim.http.download;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 按完整地址下载文件.
 */
public interface DownloadService {
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
