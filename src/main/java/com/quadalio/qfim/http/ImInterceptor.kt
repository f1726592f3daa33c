/*
 * Logs each HTTP call without changing it. The request body is copied into a buffer, its password
 * and access_key form values are masked, and it is URL-decoded. The request then goes to
 * chain.proceed, and the whole response body is buffered and read through a clone. Both texts are
 * formatted as JSON and written under the "im_log" tag together with method, URL, header names and
 * response code.
 */
package com.quadalio.qfim.http

import com.alibaba.fastjson.util.IOUtils
import com.quadalio.qfim.utils.ImLogUtils

import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

class ImInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return addLog(chain, request)
    }

    @Throws(IOException::class)
    private fun addLog(chain: Interceptor.Chain, request: Request): Response {
        val requestBody = request.body()
        var param: String? = null
        if (requestBody != null) {
            val buffer = Buffer()
            // Writing into a separate buffer lets the body be logged while the request passes on
            // unchanged.
            requestBody.writeTo(buffer)
            var charset: Charset = IOUtils.UTF8
            val contentType = requestBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(IOUtils.UTF8)!!
            }
            val string =  buffer.readString(charset)
            try {
                // Masking runs on the still-encoded text so that '&' and '=' separate pairs
                // reliably. If decoding fails, param stays null and the request is still sent.
                param = URLDecoder.decode(maskFormFields(string))
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        //实现网络耗时
        val t1 = System.nanoTime()
        //发送请求，获取响应
        val response = chain.proceed(request)
        //实现网络耗时
        val t2 = System.nanoTime()
        val milliseconds = TimeUnit.NANOSECONDS.toMillis(t2 - t1)
        //得到响应的内容
        val body = response.body()
        val source = body!!.source()
        //Buffer
        source.request(Long.MAX_VALUE)
        val buffer1 = source.buffer()
        var charset: Charset = IOUtils.UTF8
        val contentType1 = body.contentType()
        if (contentType1 != null) {
            //获取请求或者响应的字符编码
            try {
                // An unsupported charset is printed and UTF-8 is kept.
                charset = contentType1.charset(IOUtils.UTF8)!!
            } catch (e: UnsupportedCharsetException) {
                e.printStackTrace()
            }

        }
        // Reading a clone leaves the buffered bytes in place for whoever consumes the response
        // later.
        val content = buffer1.clone().readString(charset)
        //格式化后的json
        val json: String = LogJsonUtil.formatJson(param)
        //格式化后的Response Body
        val json1 = LogJsonUtil.formatJson(content)
        ImLogUtils.e("im_log",
            "retrofit======log" + """
            发送请求: method：${request.method()}
            url：${request.url()}
            请求头：${request.headers().names()}
            请求参数: $json
            """.trimIndent() + "\n\n-----------response-----------\n" + """收到响应: code:${response.code()}
请求url：${response.request().url()}
Response: $json1""".trimIndent()
        )
        return response

    }

    private fun maskFormFields(body: String): String {
        // Each '&'-separated pair whose decoded key is one of these has its value replaced, and
        // the key is kept as sent; pairs without '=' stay as they are. For example,
        // "a=1&access_key=xyz&flag" becomes "a=1&access_key=***&flag".
        val maskedKeys = setOf("password", "access_key")
        return body.split("&").joinToString("&") { pair ->
            val key = pair.substringBefore("=")
            if (pair.contains("=") && URLDecoder.decode(key) in maskedKeys) "$key=***" else pair
        }
    }


}
