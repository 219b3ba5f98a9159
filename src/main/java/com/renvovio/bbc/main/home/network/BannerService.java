package com.renvovio.bbc.main.home.network;

import io.reactivex.Observable;

import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The banner list of the news tab.
 */
public interface BannerService {

    /**
     * A cached banner list up to 60 seconds old can answer this call.
     */
    @Headers({"Cache-Control: public, max-age=60"})
    @POST("/bbc/banner.php")
    Observable<BannerItem> getBannerList();
}
