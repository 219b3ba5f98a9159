package com.base.common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public class UiThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void run(Runnable runnable) {
        // Always queued, even when the caller is already on the main thread.
        HANDLER.post(runnable);
    }
}
