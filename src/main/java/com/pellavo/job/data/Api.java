/*
 * Lazily builds and caches one Retrofit service per interface, all aimed at the same base URL.
 * Three getters reuse XApi's Retrofit. The HttpService getter builds its own Retrofit with a
 * scalars converter, so its responses arrive as plain strings. Every getter uses double-checked
 * locking on Api.class over volatile fields, so concurrent first calls create one instance.
 */
package com.pellavo.job.data;

import cn.droidlover.xdroidmvp.net.XApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class Api {

	/**
	 * The system property "job.api.base" is read once, when the class initializes, so setting it
	 * later changes no URL.
	 */
	public static final String BASE_URL = System.getProperty("job.api.base", "https://m.recruit.example");

	/**
	 * The %s is a placeholder for a token, filled in by formatting before use.
	 */
	public static final String COMPANY_AUTH = BASE_URL + "/company/#/pages/user/mylimit?token=%s";
	public static final String PRIVATE_URL = BASE_URL + "/company/#/pages/private/private";

	private static volatile DeviceService deviceService;
	private static volatile PersonService personService;
	private static volatile CompanyService companyService;
	private static volatile HttpService httpService;

	public static DeviceService getDeviceService() {
		if (deviceService == null) {
			synchronized (Api.class) {
				if (deviceService == null) {
					// The second null check inside the lock stops a thread that waited on the lock
					// from creating a duplicate service.
					deviceService = XApi.getInstance().getRetrofit(BASE_URL, true).create(DeviceService.class);
				}
			}
		}
		return deviceService;
	}

	public static PersonService getPersonService() {
		if (personService == null) {
			synchronized (Api.class) {
				if (personService == null) {
					personService = XApi.getInstance().getRetrofit(BASE_URL, true).create(PersonService.class);
				}
			}
		}
		return personService;
	}

	public static CompanyService getCompanyService() {
		if (companyService == null) {
			synchronized (Api.class) {
				if (companyService == null) {
					companyService = XApi.getInstance().getRetrofit(BASE_URL, true).create(CompanyService.class);
				}
			}
		}
		return companyService;
	}

	public static HttpService getHttpService() {
		if (httpService == null) {
			synchronized (Api.class) {
				if (httpService == null) {
					// This Retrofit does not go through XApi.
					httpService =  new Retrofit.Builder()
							.baseUrl(BASE_URL)
							.addConverterFactory(ScalarsConverterFactory.create())
							.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
							.build().create(HttpService.class);
				}
			}
		}
		return httpService;
	}

}
