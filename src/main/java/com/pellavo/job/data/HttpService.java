/*
 * Fetches a URL given on each call and returns the response body as a raw string.
 */
package com.pellavo.job.data;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface HttpService {

	@GET
	Flowable<String> get(
			@Url String url
	);
}
