package com.bribenex.sdk.report;

import com.alsalin.sdk.pay.google.listener.SdkHttpListener;
import com.alsalin.sdk.pay.google.task.SdkHttpTask;

import java.util.Map;

/**
 * Sends one log report as a form POST off the main thread through the pay module's SdkHttpTask,
 * and hands the reply to an HQSdkHttpListener on the main thread.
 */
final class HQSdkHttpTask {
    private final SdkHttpTask task = new SdkHttpTask();

    /**
     * Call once per instance. With an empty url nothing runs and the listener is never called.
     */
    void doPost(HQSdkHttpListener listener, Map<String, String> map, String url) {
        task.doPost(new SdkHttpListener() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }

            @Override
            public void onCancelled() {
                listener.onCancelled();
            }
        }, map, url);
    }

    boolean cancel(boolean mayInterruptIfRunning) {
        return task.cancel(mayInterruptIfRunning);
    }
}
