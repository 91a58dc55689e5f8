package com.bribenex.sdk.report;

/**
 * 日志上报监听
 */
public interface HQSdkHttpListener {
    /**
     * Called when the request is cancelled.
     */
    void onCancelled();

    /**
     * response may be null or empty.
     */
    void onResponse(String response);
}
