package com.alsalin.sdk.account.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson in one place. Mapping failures give null, never an exception.
 */
public final class GsonUtils {
    private static final Gson GSON = new Gson();
    private static Gson gson4Log;

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null when json is null, malformed, or does not fit clazz.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            HQUtils.logE("gson fromJson error: " + e.getMessage());
            return null;
        }
    }

    /**
     * A flat JSON object as String to String; numbers and booleans become their text. Null on
     * text it can't map.
     */
    public static Map<String, String> fromJsonToMap(String json) {
        try {
            return GSON.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            HQUtils.logE("gson fromJsonToMap error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Pretty-printed, without HTML escaping, for debug logs.
     */
    public static Gson getGson4LogUtils() {
        if (gson4Log == null) {
            gson4Log = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        }
        return gson4Log;
    }
}
