/*
 * Declares the GET call that registers a push device token, sending the user token and a numeric
 * device type as query parameters.
 */
package com.pellavo.job.data;

import com.pellavo.job.entity.HttpResult;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceService {

	@GET("/api/UPushUserDeviceToken.ashx")
	Flowable<HttpResult<String>> uploadToken(
			@Query("token") String token,
			@Query("deviceType") Integer deviceType,
			@Query("deviceToken") String deviceToken
	);
}
