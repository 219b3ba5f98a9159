/*
 * Sends background tasks to one executor shared by the whole process.
 */
package com.base.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pool for background work.
 */
public class ThreadPool {

    /**
     * A cached pool reuses idle threads and starts a new one when none is free, so tasks never
     * wait in a queue.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new NamedThreadFactory("pool"));

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
