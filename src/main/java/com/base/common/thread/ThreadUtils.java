package com.base.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, on one shared background thread.
 */
public class ThreadUtils {

    /**
     * Single thread: tasks run one at a time, in the order they were submitted.
     */
    private static final ExecutorService EXECUTOR =
            Executors.newSingleThreadExecutor(new NamedThreadFactory("ThreadUtils"));

    public static void run(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
