/*
 * Builds placeholder ad views; holds the main-thread Handler other stubs post to.
 */
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The stand-in's ad view: a plain grey box that says "Ad" (see MimoSdk).
 */
final class PlaceholderAd {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    static View create(Context context, String positionId) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTag(positionId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight((int) (80 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
