/*
 * Stores strings, booleans, ints and whole serialized objects in one private SharedPreferences
 * file, and reads them back with a default when they are absent. Every method lazily opens the
 * file from the first context it receives and caches it in the static sp. Later contexts are
 * therefore ignored, and the file name is fixed at that moment. Writes use apply, so the new value
 * is visible in memory at once while the disk write happens in the background. Objects go through
 * Java serialization and Base64 into a string entry, and getObject reverses that.
 */
package com.alsalin.sdk.account.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 *
 * 存储工具
 */
public final class SPUtils {
    /**
     * Read only when sp is first created; changing it afterwards does not switch files.
     */
    private static String mPreferencesName = "hq_sdk_account_share_preference";

    /**
     * Shared handle for all methods. The first call must pass a non-null context, or the lazy open
     * throws a NullPointerException.
     */
    private static SharedPreferences sp;

    private void setPreferencesName(String preferencesName) {
        SPUtils.mPreferencesName = preferencesName;
    }

    public static void putString(Context context, String key, String value) {
        if(sp == null){
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
        sp.edit().putString(key, value).apply();
    }

    /**
     * Uses the activity from HQUtils.getContext with null as the default, so a missing key returns
     * null.
     */
    public static String getString(String key){
        return getString(HQUtils.getContext(), key, null);
    }
    public static String getString(Context context, String key, String defaultValue) {
        if(sp == null){
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
        return sp.getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if(sp == null){
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if(sp == null){
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
        return sp.getBoolean(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        if(sp == null){
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
        sp.edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if(sp == null){
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
        return sp.getInt(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        if(sp == null){
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
        sp.edit().remove(key).apply();
    }

    public static void removeAll(Context context) {
        if(sp == null){
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
        // Clears every key in this file, including the object entries written by setObject.
        sp.edit().clear().apply();
    }

    /**
     * The whole object graph must be Serializable. Otherwise writeObject throws an IOException,
     * which is printed, nothing is stored under key, and any earlier value stays in place.
     */
    public static void setObject(Context context, String key, Object object) {
        if(sp == null){
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(stream);
            oos.writeObject(object);
            // Base64.DEFAULT inserts line breaks into long output. Base64.decode in getObject
            // accepts them, so the flags on both sides must stay compatible.
            String encoded = new String(Base64.encode(stream.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, encoded);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the byte stream first does no harm, because closing a ByteArrayOutputStream
            // has no effect.
            try {
                stream.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the key is absent or deserialization fails. The cast to T is unchecked, so
     * a stored object of another class fails with ClassCastException at the caller's assignment,
     * not here.
     */
    public static <T> T getObject(Context context, String key) {
        if(sp == null){
            sp = context.getSharedPreferences(mPreferencesName, Context.MODE_PRIVATE);
        }
        if (sp.contains(key)) {
            // A non-string value under the key makes getString throw ClassCastException, and
            // malformed Base64 makes decode throw IllegalArgumentException. Neither is caught
            // here.
            String encoded = sp.getString(key, null);
            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(stream);
                Object o = ois.readObject();
                return (T) o;
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    stream.close();
                    if (null != ois) {
                        ois.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Key names for entries in this same file. Each must be read with the getter that matches how
     * it was written.
     */
    public static final String HQ_DES_KEY = "hq_des_key";
    public static final String HQ_AUTO_LOGIN_KEY = "hq_auto_login_key";
    public static final String HQ_HOST_URL_KEY = "hq_host_url_key";
    public static final String HQ_CDN_STAT_URL = "hq_cdn_stat_url";
    public static final String HQ_GOOGLE_LOGIN_JWT = "hq_google_login_jwt";
    public static final String HQ_GOOGLE_AD_ID = "hq_google_ad_id";
    public static final String HQ_VISIT_OPEN_ID = "hq_visit_open_id";
}
