package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics SDK, which no registry serves: the app reports page times to it;
 * here the reports go nowhere.
 */
public class MobclickAgent {

    /**
     * Does nothing here; Umeng's agent times the page session.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
