/*
 * Retrofit endpoint that fetches the home configuration JSON as a HomeData stream.
 */
package com.renvovio.bbc.main.home2.api;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface HomeConfigService {

    @GET("/bbc/home_config.json")
    Observable<HomeData> fetchHomeConfig();
}
