package com.g.net;

import com.base.common.BaseApplication;
import com.base.common.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * getInstance shares one instance for the default base URL; the public constructor builds a
 * separate Retrofit for another base URL on the same client, so one Cache owns the HttpCache
 * directory.
 */
public class ApiServiceFactory {

    private String baseUrl = "http://203.0.113.10";

    private Retrofit retrofit;

    private static OkHttpClient httpClient;


    private ApiServiceFactory() {

        // The client must exist first, since initRetrofit passes httpClient to the Retrofit
        // builder.
        initHttpClient();
        initRetrofit();
    }

    public ApiServiceFactory(String baseUrl) {
        this.baseUrl = baseUrl;
        initHttpClient();
        initRetrofit();
    }

    private static class SingletonHolder {
        private static final ApiServiceFactory INSTANCE = new ApiServiceFactory();
    }

    public static ApiServiceFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Field initialisers run before the constructor body, so cacheInterceptor is already set when
     * the client is built here.
     */
    private void initHttpClient() {
        if (httpClient == null) {
            synchronized (ApiServiceFactory.class) {
                if (httpClient == null) {
                    File cacheFile = new File(BaseApplication.getContext().getCacheDir(), "HttpCache");
                    // 1024 * 1024 * 100 = 104,857,600 bytes, a 100 MiB limit for the HttpCache
                    // directory under the app cache dir.
                    Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);

                    httpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(CONTENT_HOST)
                            .addInterceptor(cacheInterceptor)
                            .addNetworkInterceptor(cacheInterceptor)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
    }

    // 设置缓存
    private Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            // When offline, the request is rebuilt with CacheControl.FORCE_CACHE before it proceeds.
            if (!NetworkUtils.isNetworkConnected(BaseApplication.getContext())) {
                // 无网时强制读缓存
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            Response.Builder newBuilder;
            // Connectivity is checked again after the call, so the response header follows the
            // state when the response arrives.
            if (NetworkUtils.isNetworkConnected(BaseApplication.getContext())) {
                //有网的时候使用请求里的缓存配置
                String cacheControl = request.cacheControl().toString();
                newBuilder = response.newBuilder()
                        .header("Cache-Control", cacheControl);
            } else {
                newBuilder = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7);
            }
            return newBuilder.removeHeader("Pragma").build();
        }
    };

    /**
     * The one setting for the servers: when the system property bbc.content.host holds a base URL
     * (such as http://127.0.0.1:8080), every request goes to that server with its own path and
     * query; unset, the hosts that the code names stay. Each HTTP client of the app adds it.
     */
    public static final Interceptor CONTENT_HOST = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            String host = System.getProperty("bbc.content.host");
            if (host == null || host.isEmpty()) {
                return chain.proceed(request);
            }
            HttpUrl target = HttpUrl.get(host);
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    };

    /**
     * Services created here use this instance's base URL and the shared client.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
