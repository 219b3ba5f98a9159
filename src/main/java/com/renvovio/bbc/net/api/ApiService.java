package com.renvovio.bbc.net.api;

import com.g.net.ApiServiceFactory;
import com.renvovio.bbc.bean.ActicleDetail;
import com.renvovio.bbc.bean.BBCHomeList;
import com.renvovio.bbc.bean.DataList;
import com.renvovio.bbc.bean.TVDetailList;
import com.renvovio.bbc.bean.VideoList;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The RxJava1 service of the listening and video servers (duoting, iyuba, the video cms); create()
 * gives one for the base URL the caller names.
 */
public interface ApiService {

    /** An article of the listening site, by id; handler names the site's query handler. */
    @GET("api/handler.ashx")
    Observable<ActicleDetail> queryDetail(@Query("id") String id, @Query("action") String handler);

    /** A page of the iyuba title list: from start, size items, of one category. */
    @GET("minutes/titleList.jsp")
    Observable<BBCHomeList> getHomeList(@Query("start") String start, @Query("size") String size,
                                        @Query("category") String category);

    /** The bilingual sentences of one iyuba item. */
    @GET("minutes/textList.jsp")
    Observable<DataList> getDataList(@Query("bbcid") String bbcId);

    /** A page of the cms video list. */
    @GET("video/list")
    Observable<VideoList> getVideoList(@Query("page") String page, @Query("size") String size,
                                       @Query("key") String key);

    /** The episodes of one cms series. */
    @GET("video/series")
    Observable<TVDetailList> getSeriesDetail(@Query("id") String id, @Query("key") String key);

    /**
     * Retrofit requires baseUrl to end in "/". The relative paths above are resolved against it,
     * so a base ending in /app/ sends video/list to /app/video/list. Each call builds a new client
     * and a new service.
     */
    static ApiService create(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(ApiServiceFactory.CONTENT_HOST)
                .build();
        // The RxJava1 adapter yields rx.Observable, so these calls do not mix with RxJava2 chains.
        // Gson fills the beans by field name.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
