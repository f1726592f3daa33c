/*
 * Declares the Retrofit endpoints, relative to the base URL set in ImHttp. A form POST trades
 * username, password, access_key and scene for a TokenEntity, a GET returns upload tokens, and a
 * POST with a body returns private download paths.
 */
package com.quadalio.qfim.http

import com.quadalio.qfim.entity.BaseEntity
import com.quadalio.qfim.entity.PrivateUrlsEntity
import com.quadalio.qfim.entity.TokenEntity
import com.quadalio.qfim.entity.UploadTokenEntity

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ImService {
    /**
     * Form encoding sends "key=value&…" text, which ImInterceptor splits to mask password and
     * access_key in its logs.
     */
    @FormUrlEncoded
    @POST("user_access")
    fun getToken(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("access_key") access_key: String,
        @Field("scene") scene: String
    ): Call<TokenEntity>

    @GET("tool/upload-token")
    fun getUploadToken(
        @Query("type") type: Int,
        @Query("mine_type") mine_type: String,
        @Query("multi") multi: Int,
        @Query("position") position: String
    ):Call<BaseEntity<UploadTokenEntity.Data>>

    /**
     * The map is serialized as the request body by the converter configured in ImHttp.
     */
    @POST("tool/download-token")
    fun getQiNiuFullPath(
        @Body params:Map<String,Any>
    ):Call<BaseEntity<PrivateUrlsEntity>>
}
