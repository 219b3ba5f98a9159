package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * Stand-in for the MiMo worker factory: a template worker puts a placeholder ad into its container
 * and reports it loaded and shown on the main thread; a rewarded video worker is ready once loaded
 * (see MimoSdk).
 */
public class AdWorkerFactory {

    public static IAdWorker getAdWorker(final Context context, final ViewGroup container,
                                        final MimoAdListener listener, AdType type) {
        return new IAdWorker() {
            @Override
            public void loadAndShow(final String positionId) {
                PlaceholderAd.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        container.removeAllViews();
                        container.addView(PlaceholderAd.create(context, positionId));
                        listener.onAdLoaded(1);
                        listener.onAdPresent();
                    }
                });
            }

            @Override
            public void recycle() {
                container.removeAllViews();
            }
        };
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String positionId, AdType type) {
        return new IRewardVideoAdWorker() {
            private boolean ready;

            @Override
            public boolean isReady() {
                return ready;
            }

            @Override
            public void load() {
                ready = true;
            }

            @Override
            public void recycle() {
                ready = false;
            }
        };
    }
}
