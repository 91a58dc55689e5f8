/*
 * Receives SDK log events through ISDKLogListener and sends only level-1 ones to a report URL
 * through HQLogReportTask. It also offers static debug logging to Logcat under the HQSDK tag. One
 * instance is shared through newInstance, and the URL and debug flag are static fields shared by
 * all callers.
 */
package com.bribenex.sdk.report;

import android.text.TextUtils;
import android.util.Log;

import com.bribenex.sdk.ISDKLogListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * 日志上报实现
 */
public final class HQLogReportListener implements ISDKLogListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "HQSDK";
    private static boolean IS_DEBUG = false;

    /**
     * Set only by the constructor, so it keeps the url given to whichever newInstance call created
     * the instance first.
     */
    private static String URL = "";
    private static HQLogReportListener instance;

    private HQLogReportListener(String url) {
        URL = url;
    }

    public static HQLogReportListener newInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 228, new Class[0], HQLogReportListener.class);
        // Passes an empty url, so if this runs before newInstance(String), the report URL stays
        // empty while the class stays loaded.
        return proxy.isSupported ? (HQLogReportListener) proxy.result : newInstance("");
    }

    public static HQLogReportListener newInstance(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 227, new Class[]{String.class}, HQLogReportListener.class);
        if (proxy.isSupported) {
            return (HQLogReportListener) proxy.result;
        }
        // Later calls return the existing instance and ignore their url; for example,
        // newInstance("a") followed by newInstance("b") leaves URL as "a".
        if (instance == null) {
            instance = new HQLogReportListener(url);
        }
        return instance;
    }

    @Override
    public void onSendLog(int level, Map<String, String> map) {
        // Any level other than 1 returns here. Each report gets a fresh HQLogReportTask, so one
        // report never cancels another.
        if (PatchProxy.proxy(new Object[]{level, map}, this, changeQuickRedirect, false, 229, new Class[]{Integer.TYPE, Map.class}, Void.TYPE).isSupported || 1 != level) {
            return;
        }
        HQLogReportTask.newInstance().doRequest(map, URL);
    }

    public static void log(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 230, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        log(null, msg);
    }

    public static void log(String tag, String msg) {
        // Gated by IS_DEBUG, and a null or empty msg is dropped; log("net", "ok") writes
        // "net->ok", while a null or empty tag writes the message alone.
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 231, new Class[]{String.class, String.class}, Void.TYPE).isSupported || !IS_DEBUG) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            if (TextUtils.isEmpty(tag)) {
                Log.i(TAG, msg);
            } else {
                Log.i(TAG, tag + "->" + msg);
            }
        }
    }

    /**
     * Although this is an instance method, it sets the static flag, so it switches debug logging
     * for every caller of log.
     */
    public void setIsDebug(boolean isDebug) {
        IS_DEBUG = isDebug;
    }
}
