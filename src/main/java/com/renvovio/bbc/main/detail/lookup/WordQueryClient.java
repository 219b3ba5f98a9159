/*
 * Sends one word to a remote dictionary endpoint as an asynchronous form POST through a single
 * shared OkHttp client, and hands the raw response to the caller's Callback.
 */
package com.renvovio.bbc.main.detail.lookup;

import com.g.net.ApiServiceFactory;
import com.renvovio.bbc.main.detail.resource.WordQuery;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WordQueryClient {

    private static WordQueryClient INSTANCE = new WordQueryClient();

    private final String url = "http://dict.youdao.com/jsonresult";

    private WordQueryClient(){
        // The client carries the interceptor from ApiServiceFactory, so every lookup passes
        // through it.
        client = new OkHttpClient.Builder().addInterceptor(ApiServiceFactory.CONTENT_HOST).build();
    }

    public static WordQueryClient getInstance(){
        return INSTANCE;
    }

    /**
     * Field initializers run before the constructor body, so this null is assigned first and is
     * then replaced by the client built in the constructor.
     */
    private OkHttpClient client = null;

    public void query(WordQuery word, Callback callback) {
        FormBody body = new FormBody.Builder()
                .add("q", word.getWord())
                .add("type", "1")
                .add("pos", "yidu")
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(body).build();

        Call call = client.newCall(request);
        // enqueue returns at once, and the callback runs on an OkHttp worker thread, not the UI
        // thread.
        call.enqueue(callback);
    }
}
