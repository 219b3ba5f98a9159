/*
 * Retrofit declaration that fetches one news detail by POST, passing the id as a query parameter
 * and allowing responses to be cached for 60 seconds.
 */
package com.renvovio.bbc.main.detail.network;

import io.reactivex.Observable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewsDetailService {
    @Headers("Cache-Control: public, max-age=60")
    @POST("/bbc/query.php")
    Observable<NewsDetail> getNewsDetail(@Query("id") long newsId);
}
