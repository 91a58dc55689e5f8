/*
 * Configuration store that keeps every value as a string in a HashMap and reads it back through
 * typed getters. Each getter goes through getString and returns null for a missing key. Otherwise
 * it parses the string with the matching wrapper type's parse method, so a present but malformed
 * value makes the numeric getters throw NumberFormatException. Each public method except the
 * constructors first asks the Robust patch proxy and returns the patched result when a patch
 * handles the call.
 */
package com.bribenex.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class SDKConfigData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final reference, so the map is never replaced, only changed through put; HashMap gives no
     * fixed key order.
     */
    private final Map<String, String> configs;

    public SDKConfigData() {
        this.configs = new HashMap();
    }

    /**
     * Copies entry by entry through put, so a patched put also applies during construction; a null
     * map gives an empty store.
     */
    public SDKConfigData(Map<String, String> configData) {
        this();
        if (configData != null) {
            for (String key : configData.keySet()) {
                put(key, configData.get(key));
            }
        }
    }

    public void put(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 77, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A later put with the same key replaces the earlier value.
        this.configs.put(key, value);
    }

    public boolean contains(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 76, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.configs.containsKey(key);
    }

    public String getString(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 78, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A key mapped to null and a missing key both give null, so callers cannot tell them apart
        // here; use contains for that.
        if (this.configs.containsKey(key)) {
            return this.configs.get(key);
        }
        return null;
    }

    public Integer getInt(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 79, new Class[]{String.class}, Integer.class);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        String value = getString(key);
        if (value == null) {
            return null;
        }
        // "42" gives 42. "4.2", " 42" and "3000000000" all throw NumberFormatException, the last
        // because it is out of int range.
        return Integer.valueOf(Integer.parseInt(value));
    }

    public Float getFloat(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 80, new Class[]{String.class}, Float.class);
        if (proxy.isSupported) {
            return (Float) proxy.result;
        }
        String value = getString(key);
        if (value == null) {
            return null;
        }
        // "1.5" gives 1.5f; Float.parseFloat trims surrounding whitespace, unlike the integer
        // parsers.
        return Float.valueOf(Float.parseFloat(value));
    }

    public Double getDouble(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 81, new Class[]{String.class}, Double.class);
        if (proxy.isSupported) {
            return (Double) proxy.result;
        }
        String value = getString(key);
        if (value == null) {
            return null;
        }
        return Double.valueOf(Double.parseDouble(value));
    }

    public Long getLong(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 82, new Class[]{String.class}, Long.class);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        String value = getString(key);
        if (value == null) {
            return null;
        }
        // Accepts values beyond int range, e.g. "3000000000", which getInt rejects.
        return Long.valueOf(Long.parseLong(value));
    }

    public Boolean getBoolean(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 83, new Class[]{String.class}, Boolean.class);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        String value = getString(key);
        if (value == null) {
            return null;
        }
        // Never throws: "true" in any letter case gives true, and anything else, including "1" or
        // "yes", gives false.
        return Boolean.valueOf(Boolean.parseBoolean(value));
    }

    public Short getShort(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 84, new Class[]{String.class}, Short.class);
        if (proxy.isSupported) {
            return (Short) proxy.result;
        }
        String value = getString(key);
        if (value == null) {
            return null;
        }
        // Valid only from -32768 to 32767; "40000" throws NumberFormatException.
        return Short.valueOf(Short.parseShort(value));
    }

    public Byte getByte(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 85, new Class[]{String.class}, Byte.class);
        if (proxy.isSupported) {
            return (Byte) proxy.result;
        }
        String value = getString(key);
        if (value == null) {
            return null;
        }
        // Valid only from -128 to 127; "200" throws NumberFormatException.
        return Byte.valueOf(Byte.parseByte(value));
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Writes each entry as key=value followed by a newline, e.g. a single entry a=1 gives
        // "a=1\n"; an empty store gives "". The line order follows the HashMap's iteration order.
        StringBuilder sb = new StringBuilder();
        for (String key : this.configs.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(this.configs.get(key));
            sb.append("\n");
        }
        return sb.toString();
    }
}
