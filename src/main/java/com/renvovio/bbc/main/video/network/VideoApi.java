/*
 * Retrofit service for four JSON endpoints, each looked up by one integer id and returned as an
 * RxJava Observable of a bean type. Every request carries a Cache-Control header that allows a
 * cached response for 60 seconds. The leading slash on each path makes it resolve from the root of
 * the base URL's host.
 */
package com.renvovio.bbc.main.video.network;

import com.renvovio.bbc.main.video.network.bean.Movie;
import com.renvovio.bbc.main.video.network.bean.TVDetail;
import com.renvovio.bbc.main.video.network.bean.TVShow;
import com.renvovio.bbc.main.video.network.bean.Video;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VideoApi {
    @Headers({"Cache-Control: public, max-age=60"})
    @GET("/bbc/tvdetail.php")
    Observable<TVDetail> getTvDetail(@Query("tvid") int tvid);

    @Headers({"Cache-Control: public, max-age=60"})
    @GET("/bbc/movie.php")
    Observable<Movie> getMovie(@Query("id") int id);

    @Headers({"Cache-Control: public, max-age=60"})
    @POST("/bbc/video.php")
    Observable<Video> getVideo(@Query("id") int id);

    @Headers({"Cache-Control: public, max-age=60"})
    @POST("/bbc/tvshow.php")
    Observable<TVShow> getTvShow(@Query("id") int id);
}
