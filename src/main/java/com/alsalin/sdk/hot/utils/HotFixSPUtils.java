/*
 * Stores string values in one MMKV instance named by SP_MMKV_FILE_NAME, reached through a single
 * shared HotFixSPUtils object. Each accessor first calls initMMKV with a Context. The first call
 * from any method initializes MMKV and opens the instance, and later calls reuse the static
 * handle.
 */
package com.alsalin.sdk.hot.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 *
 * 功能描述：SPUtil
 */
public final class HotFixSPUtils {

    private final static String SP_MMKV_FILE_NAME = "hq_hot_fix_sdk_name";
    // 当前热更新版本号
    public final static String HQ_HOT_FIX_VERSION = "hq_local_hotfixVersion";
    private static MMKV mmkv;

    public static HotFixSPUtils getInstance() {
        return HotFixSPUtils.ClassInstance.instance;
    }

    private HotFixSPUtils() {
    }

    /**
     * The holder class loads on the first getInstance call, so the JVM's class initialization
     * builds the singleton lazily and only once.
     */
    public static final class ClassInstance {
        public static final HotFixSPUtils instance = new HotFixSPUtils();
    }

    /**
     * 清空所有sp数据
     */
    public void clearAll(Context context) {
        initMMKV(context);
        mmkv.clearAll();
    }

    public String getString(Context context, String key, String defValue) {
        initMMKV(context);
        return mmkv.decodeString(key, defValue);
    }

    public void initMMKV(Context context) {
        // The Context matters only on this first call; contexts passed on later calls are not
        // used.
        if (mmkv == null) {
            MMKV.initialize(context);
            mmkv = MMKV.mmkvWithID(SP_MMKV_FILE_NAME);
        }
    }

    public synchronized void putString(Context context, String key, String value) {
        initMMKV(context);
        mmkv.encode(key, value);
    }


}
