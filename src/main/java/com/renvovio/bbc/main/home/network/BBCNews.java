package com.renvovio.bbc.main.home.network;

import io.reactivex.Observable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The news feed: the page of news of one feed (pageId) that comes after startId (0: the newest).
 */
public interface BBCNews {

    /**
     * Lets a cache answer this call with a stored response up to 60 seconds old, so a page may be
     * that stale.
     */
    @Headers({"Cache-Control: public, max-age=60"})
    @POST("/bbc/news.php")
    Observable<News> getBBCNews(@Query("startId") int startId, @Query("pageId") int pageId);
}
