/*
 * Gives the hot-fix module the SDK's shared worker pool from
 * com.bribenex.sdk.utils.ExecutorFactory instead of a pool of its own.
 */
package com.alsalin.sdk.hot.service.http;

import java.util.concurrent.Executor;

/**
 * Description 版本检查与补丁下载的后台线程，使用SDK的公共工作线程池
 */
public final class ExecutorFactory {

    private ExecutorFactory() {
    }

    public static Executor getDefaultWorkExecutor() {
        return com.bribenex.sdk.utils.ExecutorFactory.getDefaultWorkExecutor();
    }
}
