/*
 * Builds one shared OkHttpClient, which logs through ImInterceptor and speaks only HTTP/1.1, and
 * one Retrofit instance that uses it, a FastJson converter and a base URL taken from a system
 * property with a fixed default.
 */
package com.quadalio.qfim.http

import com.quadalio.qfim.http.converter.FastJsonConverterFactory

import okhttp3.OkHttpClient
import okhttp3.Protocol

import retrofit2.Retrofit

object ImHttp {
    var mHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(ImInterceptor())
        .protocols(listOf(Protocol.HTTP_1_1))
        .build()

    var retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("qfim.http.base", "https://im.chat-service.example/"))
        .addConverterFactory(FastJsonConverterFactory.create())
        .client(mHttpClient)
        .build()
}
