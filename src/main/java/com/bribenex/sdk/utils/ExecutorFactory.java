package com.bribenex.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's shared background pool (SDK.runOnWorkThread; the hot-fix module's ExecutorFactory
 * hands on to it). Created on first use.
 */
public final class ExecutorFactory {
    private static ExecutorService defaultWorkExecutor;

    private ExecutorFactory() {
    }

    public static synchronized ExecutorService getDefaultWorkExecutor() {
        if (defaultWorkExecutor == null) {
            final AtomicInteger count = new AtomicInteger();
            ThreadFactory factory = runnable -> new Thread(runnable, "sdk-work-" + count.incrementAndGet());
            defaultWorkExecutor = Executors.newCachedThreadPool(factory);
        }
        return defaultWorkExecutor;
    }
}
