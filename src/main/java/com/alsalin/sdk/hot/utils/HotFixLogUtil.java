/*
 * Routes android.util.Log calls through one shared tag and debug flag, both set by init. d, i and
 * v log only when debug is on, while e and printD log whatever the flag. Every message method
 * ignores null or empty text.
 */
package com.alsalin.sdk.hot.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 *
 * 功能描述：日志工具类
 */
public final class HotFixLogUtil {

    private static boolean debug;
    private static String TAG;


    public static void d(String msg) {
        if (debug && !TextUtils.isEmpty(msg)) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Log.e(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (debug && !TextUtils.isEmpty(msg)) {
            Log.i(TAG, msg);
        }
    }

    /**
     * Sets only the flag. TAG keeps whatever the two-argument init gave it, or stays null if that
     * overload was never called.
     */
    public static void init(boolean debug) {
        HotFixLogUtil.debug = debug;
    }

    public static void init(boolean debug, String tag) {
        HotFixLogUtil.debug = debug;
        if (!TextUtils.isEmpty(tag)) {
            TAG = tag;
        } else {
            // Fallback tag, used when the given tag is null or empty.
            TAG = "MYF-TAG";
        }
    }

    public static void printD(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Prints through printStackTrace rather than Log, and does so regardless of the debug flag.
     */
    public static void printError(Throwable tr) {
        if (tr != null) {
            tr.printStackTrace();
        }
    }

    public static void v(String msg) {
        if (debug && !TextUtils.isEmpty(msg)) {
            Log.v(TAG, msg);
        }
    }

}
