package com.alsalin.sdk.pay.google.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 支付模块存储工具
 * <p>
 * Storage of the pay module, in a SharedPreferences file of its own so that it survives restarts: the
 * local order saved before a purchase flow, keyed by product id, and the re-delivery failure counter,
 * keyed by app order id. Objects are kept as Base64 Java serialisation, as account.utils.SPUtils keeps
 * them. The context is the pay manager's activity, which is null before init: then nothing is written
 * and every read gives its default.
 */
public final class HQGooglePaySPUtils {
    private static final String PREFERENCES_NAME = "hq_sdk_google_pay_share_preference";

    private HQGooglePaySPUtils() {
    }

    private static SharedPreferences getSp(Context context) {
        return context == null ? null : context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The value must be Serializable; if it cannot be written, the error is printed and nothing is
     * stored.
     */
    public static void setObject(Context context, String key, Object value) {
        SharedPreferences sp = getSp(context);
        if (sp == null) {
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(stream)) {
            oos.writeObject(value);
            oos.flush();
            sp.edit().putString(key, Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when the key is absent, holds no object written by setObject, or holds another type.
     */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        SharedPreferences sp = getSp(context);
        if (sp == null || !sp.contains(key)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(sp.getString(key, null), Base64.DEFAULT);
            try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
                Object value = ois.readObject();
                return clazz.isInstance(value) ? clazz.cast(value) : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = getSp(context);
        if (sp == null) {
            return;
        }
        sp.edit().remove(key).apply();
    }

    public static int getInt(Context context, String key, int def) {
        SharedPreferences sp = getSp(context);
        return sp == null ? def : sp.getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = getSp(context);
        if (sp == null) {
            return;
        }
        sp.edit().putInt(key, value).apply();
    }
}
