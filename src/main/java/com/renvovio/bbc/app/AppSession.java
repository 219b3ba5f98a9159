/*
 * One shared holder for two keys: fetchKeys makes a blocking OkHttp request, reads both keys from
 * the JSON object in its body, and posts the outcome to the main thread; the fields are volatile
 * because the background thread writes them and other threads read them.
 */
package com.renvovio.bbc.app;

import android.os.Handler;
import android.os.Looper;

import com.g.net.ApiServiceFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovio.bbc.main.video.VideoLoadListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the keys the video cms asks for (video list, series detail). fetchKeys runs on a
 * background thread and tells the listener, on the main thread, whether the keys came.
 */
public class AppSession {

    private static final AppSession INSTANCE = new AppSession();

    /**
     * Built on the main looper, so posts run on the main thread whatever thread calls fetchKeys.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String videoKey;
    private volatile String seriesKey;
    private volatile VideoLoadListener loadListener;

    public static AppSession getInstance() {
        return INSTANCE;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public String getSeriesKey() {
        return seriesKey;
    }

    public void setLoadListener(VideoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /** Blocking: call it off the main thread. */
    public void fetchKeys() {
        boolean ok;
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(ApiServiceFactory.CONTENT_HOST).build();
            Request request = new Request.Builder().url("http://cms.lingo-site.example/video/keys").build();
            try (Response response = client.newCall(request).execute()) {
                JsonObject keys = JsonParser.parseString(response.body().string()).getAsJsonObject();
                videoKey = keys.get("videoKey").getAsString();
                seriesKey = keys.get("seriesKey").getAsString();
                ok = response.isSuccessful();
            }
        } catch (Exception e) {
            // Any failure, from the network to a missing field or a body that is not a JSON
            // object, ends here as false.
            ok = false;
        }
        // ok is assigned in two places, so it is not effectively final; the anonymous Runnable
        // needs this final copy.
        final boolean success = ok;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reading the field once means a listener cleared between the check and the call
                // can't cause a null dereference; the listener told is the one set when this runs,
                // not when fetchKeys began.
                VideoLoadListener listener = loadListener;
                if (listener == null) {
                    return;
                }
                if (success) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        });
    }
}
