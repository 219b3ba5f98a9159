package com.base.common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public class MainThread {

    /** Queues the runnable on the main thread's looper. */
    public static void post(Runnable runnable) {
        // Creates a new Handler on each call, but all of them post to the same main queue.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
