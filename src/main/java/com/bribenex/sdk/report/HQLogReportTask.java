/*
 * Sends one log report as an HTTP POST through HQSdkHttpTask and logs the outcome. An instance
 * remembers its latest HQSdkHttpTask, so a new doRequest on the same instance cancels the one
 * before it.
 */
package com.bribenex.sdk.report;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * 日志上报任务
 */
public final class HQLogReportTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Latest task started by doRequest; it is null until the first call.
     */
    private HQSdkHttpTask httpTask;

    public static HQLogReportTask newInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 232, new Class[0], HQLogReportTask.class);
        return proxy.isSupported ? (HQLogReportTask) proxy.result : new HQLogReportTask();
    }

    public void doRequest(Map<String, String> params, String url) {
        if (PatchProxy.proxy(new Object[]{params, url}, this, changeQuickRedirect, false, 233, new Class[]{Map.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancels the earlier request from this instance with cancel(true) before starting the
        // next. Instances from newInstance start with none, so their first call cancels nothing.
        HQSdkHttpTask previousTask = this.httpTask;
        if (previousTask != null) {
            previousTask.cancel(true);
        }
        // Goes through the debug-gated log, so the url is written only when debug is on.
        HQLogReportListener.log("上报url", url);
        HQSdkHttpTask task = new HQSdkHttpTask();
        this.httpTask = task;
        task.doPost(new HQSdkHttpListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancelled() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 235, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                HQLogReportListener.log("onCancelled()");
            }

            @Override
            public void onResponse(String response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 234, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A non-empty response is written with Log.d whatever the debug flag says; a null
                // or empty one goes to the gated log instead.
                if (!TextUtils.isEmpty(response)) {
                    Log.d("HQSDK", "send log response:" + response);
                    return;
                }
                HQLogReportListener.log("send log response = null");
            }
        }, params, url);
    }
}
