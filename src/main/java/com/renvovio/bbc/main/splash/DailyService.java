/*
 * Retrofit call for the day's picture and sentence; the request header accepts a cached response
 * up to sixty seconds old.
 */
package com.renvovio.bbc.main.splash;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface DailyService {

    @Headers({"Cache-Control: public, max-age=60"})
    @GET("/dsapi")
    Observable<DailyLaunch> getDailyPicture();
}
