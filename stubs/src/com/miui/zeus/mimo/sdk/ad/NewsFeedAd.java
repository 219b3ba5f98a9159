package com.miui.zeus.mimo.sdk.ad;

import android.view.View;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;

/**
 * Stand-in for MiMo's feed ads: load(position, count) reports count placeholder ads loaded on the
 * main thread; updateAdView(view, index) hands back the placeholder for a loaded index, else null
 * (see MimoSdk).
 */
public class NewsFeedAd {

    private final MimoAdListener listener;
    private final VideoController videoController = new VideoController();
    private String positionId;
    private int loaded;

    public NewsFeedAd(MimoAdListener listener) {
        this.listener = listener;
    }

    public void load(final String positionId, final int count) {
        PlaceholderAd.MAIN.post(new Runnable() {
            @Override
            public void run() {
                NewsFeedAd.this.positionId = positionId;
                loaded = count;
                listener.onAdLoaded(count);
            }
        });
    }

    public View updateAdView(View view, int index) {
        if (index < 0 || index >= loaded) {
            return null;
        }
        return PlaceholderAd.create(view.getContext(), positionId);
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void recycle() {
        loaded = 0;
    }
}
