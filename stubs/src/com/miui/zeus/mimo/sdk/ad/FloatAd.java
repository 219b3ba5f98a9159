package com.miui.zeus.mimo.sdk.ad;

import android.view.Gravity;

/**
 * Stand-in for the MiMo floating ad's settings (see MimoSdk).
 */
public class FloatAd {

    private static int gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;

    public static void setGravity(int newGravity) {
        gravity = newGravity;
    }
}
