/*
 * Wraps the JDK default thread factory and renames each thread it makes to prefix-thread-N, with N
 * counting from 1.
 */
package com.base.common.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
* @description: 自定义线程命名规则
* */
public class NamedThreadFactory implements ThreadFactory {
    // 已创建的线程数
    private int threadCount = 0;
    private String namePrefix;

    private ThreadFactory delegate;

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
        this.delegate = Executors.defaultThreadFactory();
    }

    private String nextThreadName() {
        threadCount++;
        // For the prefix "io", the first call gives "io-thread-1" and the next "io-thread-2".
        return namePrefix + "-thread" + "-" + threadCount;
    }

    @Override
    public Thread newThread(final Runnable runnable) {

        // The default factory sets the thread group, non-daemon status and normal priority, and
        // only the name is replaced.
        final Thread thread = delegate.newThread(runnable);

        if (thread != null) {
            // 设置线程名
            thread.setName(nextThreadName());
        }
        return thread;
    }



}
