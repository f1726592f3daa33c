/*
 * Downloads a URL through Retrofit and streams the response body into a file at a given path,
 * reporting to a DownloadListener. download enqueues the call, and its callbacks run on a single
 * background thread set as Retrofit's callback executor, so writeResponseToDisk and
 * writeFileFromIS do their blocking stream and disk work there. Every listener call is posted
 * through uiHandler to the main looper. Within one write, onStart is posted first, then any
 * progress, then exactly one of onSuccess or onFailure.
 */
package com.quadalio.qfim.http.download

import android.os.Handler
import android.os.Looper

import com.quadalio.qfim.utils.ImLogUtils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Executors

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * 文件下载类
 */
object DownLoadUtils {

    /**
     * Size of the copy buffer; each read pulls at most this many bytes.
     */
    private const val sBufferSize = 8192
    /**
     * Bound to the main looper, so posted listener callbacks run on the UI thread whichever thread
     * posts them.
     */
    val uiHandler = Handler(Looper.getMainLooper())

    /**
     * With the single-thread callback executor, onResponse runs off the main thread, which the
     * blocking file copy in writeResponseToDisk needs. Reassigning this var only affects later
     * downloads.
     */
    var retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://baidu.com")
        .callbackExecutor(Executors.newSingleThreadExecutor())
        .client(OkHttpClient())
        .build()

    /**
     * Returns at once; the outcome reaches listener only through the posted callbacks.
     */
    fun download(url: String, path: String, listener: DownloadListener) {
        retrofit.create(DownloadService::class.java)
            .download(url)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // Retrofit leaves body null for error HTTP statuses, so those end in this
                    // failure, with no onStart beforehand.
                    if (response.body() != null) {
                        writeResponseToDisk(path, response, listener)
                    } else {
                        uiHandler.post {
                            listener.onFailure("body is null")
                        }
                    }
                }

                // Called for transport errors or exceptions raised while making the call.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    uiHandler.post {
                        // When the Throwable has no cause, the Throwable itself is described.
                        listener.onFailure((t.cause ?: t).toString())
                    }
                }
            })

    }

    /**
     * Precondition: body is non-null, as checked in onResponse; otherwise the !! throws.
     */
    internal fun writeResponseToDisk(
        path: String, response: Response<ResponseBody>, downloadListener: DownloadListener
    ) {
        val file = File(path)
        val status = response.body()!!.byteStream()
        writeFileFromIS(file, status, response.body()!!.contentLength(), downloadListener)
    }


    /**
     * @param file                写入文件
     * @param ips                 输入流
     * @param totalLength         总长度
     * @param downloadListener    用于子线程到主线程回调
     */
    private fun writeFileFromIS(
        file: File, ips: InputStream, totalLength: Long, downloadListener: DownloadListener
    ) {
        //uiHandler (onStart)
        uiHandler.post {
            downloadListener.onStart()
        }
        // Missing parent directories are created only for a new file. An existing file is
        // truncated by FileOutputStream and overwritten.
        if (!file.exists()) {
            if (!file.parentFile!!.exists()) {
                file.parentFile!!.mkdirs()
            }
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                uiHandler.post {
                    downloadListener.onFailure("createNewFile IOException")
                }
                // The input is closed here because the early return skips the finally block below.
                runCatching { ips.close() }
                return
            }
        }
        var os: OutputStream? = null
        var currentLength: Long = 0
        try {
            os = BufferedOutputStream(FileOutputStream(file))
            val data = ByteArray(sBufferSize)
            var len: Int
            while (ips.read(data, 0, sBufferSize).also { len = it } != -1) {
                ImLogUtils.d("length->$len")
                os.write(data, 0, len)
                currentLength += len.toLong()
                //计算当前的百分比，并传递进度
                if (totalLength > 0) {
                    uiHandler.post {
                        downloadListener.onProgress((100 * currentLength / totalLength).toInt())
                    }
                }
            }
            // An unknown length, which contentLength reports as -1, gets a single 100 at the end.
            // A length of exactly 0 gets no progress at all.
            if (totalLength < 0) {
                uiHandler.post {
                    downloadListener.onProgress(100)
                }
            }
            uiHandler.post {
                downloadListener.onSuccess(file.absolutePath)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            uiHandler.post {
                downloadListener.onFailure("IOException")
            }
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            try {
                ips.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

}
