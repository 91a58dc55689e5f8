/*
 * Maps the SDK's locale or the system locale to a language string from a JSON map in the app
 * assets, using a "defaultLanguage" entry for codes the map lacks. getLanguage() uses the SDK's
 * chosen locale. The Locale overload replaces a null locale with the device's first configured
 * locale, or with Locale.getDefault(). The map is loaded once, on the first lookup, and kept in a
 * static field. Each public method first passes its call to PatchProxy and returns the patch's
 * result when isSupported is true.
 */
package com.alsalin.sdk.account.common;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.utils.GsonUtils;
import com.alsalin.sdk.account.utils.HQUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

public final class HQLocaleConstant {


    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EN = "en";
    public static final String EN_US = "en_US";
    public static final String ZH = "zh";
    public static final String ZH_CN = "zh_CN";
    public static final String ZH_TW = "zh_TW";
    public static final String TW = "TW";
    public static final String HK = "HK";

    /**
     * Filled lazily by loadJSONFromAsset; it is looked up by language code, and by
     * "defaultLanguage" for codes it does not contain.
     */
    private static Map<String, String> languagesMap = null;


    public static String getLanguage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 316,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getLanguage(HQUtils.getSDKLanguage());
    }

    /**
     * 根据Locale获取原始的language对应字符串，如en_US;zh_CN;
     *
     * @param locale 系统选定的多语言
     * @return 原始的字符串
     */
    public static String getLanguage(Locale locale) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{locale}, null, changeQuickRedirect, true, 317,
                new Class[]{Locale.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String languageTag = locale == null ? getSystemLanguage() : locale.getLanguage();
        String country = locale == null ? getSystemCountry() : locale.getCountry();
        HQUtils.printLog("language = " + languageTag);
        // HQUtils.getContext() should return a usable context by the first lookup; otherwise the
        // asset read yields null and the one-entry en map is cached.
        if (HQLocaleConstant.languagesMap == null) {
            HQLocaleConstant.languagesMap = loadJSONFromAsset(HQUtils.getContext());
        }
        if (HQLocaleConstant.languagesMap.containsKey(languageTag)) {
            // Chinese with country TW or HK returns zh_TW regardless of the map's zh value. For
            // example, Locale("zh","HK") gives "zh_TW", while Locale("zh","CN") gives the map's
            // value for "zh". A locale with an empty country never matches TW or HK.
            return languageTag.equalsIgnoreCase(ZH) && (country.equalsIgnoreCase(TW) || country.equalsIgnoreCase(HK)) ? ZH_TW : languagesMap.get(languageTag);
        } else {
            // With the one-entry fallback map, any language other than en returns null here,
            // because that map has no "defaultLanguage" key.
            return languagesMap.get("defaultLanguage");
        }
    }

    /**
     * 获取当前系统的国家
     */
    public static String getSystemCountry() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 319,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Locale preferredLanguageTag = getSystemPreferredLanguage();
        // Falls back to the JVM default locale when the configuration locale cannot be read.
        Locale locale = preferredLanguageTag == null ? Locale.getDefault() : preferredLanguageTag;
        return locale.getCountry();
    }

    /**
     * 获取当前系统语言默认语言
     */
    public static String getSystemLanguage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 318,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Locale preferredLanguageTag = getSystemPreferredLanguage();
        Locale locale = preferredLanguageTag == null ? Locale.getDefault() : preferredLanguageTag;
        return locale.getLanguage();
    }

    /**
     * 获取当前系统优先语言（系统配置中的第一个Locale），获取失败时返回null
     */
    public static Locale getSystemPreferredLanguage() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 322,
                new Class[0], Locale.class);
        if (proxyResult.isSupported) {
            return (Locale) proxyResult.result;
        }
        Locale locale = null;
        try {
            // Any exception, such as one caused by a null context, is logged and the method
            // returns null, so callers fall back to Locale.getDefault().
            locale = HQUtils.getContext().getResources().getConfiguration().getLocales().get(0);
        } catch (Exception e) {
            HQUtils.logE("getSystemPreferredLanguage");
            e.printStackTrace();
        }
        return locale;
    }

    /**
     * 从json中读取语言配置
     */
    public static Map<String, String> loadJSONFromAsset(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 320,
                new Class[]{Context.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }

        String json = getAssetConfigs(context, "hq_sdk_language_config.json");

        HQUtils.log("hq language config json:" + json);

        // Empty or unreadable JSON gives an immutable one-entry map of en to en_US; otherwise the
        // parsed map is used. The static field is assigned here as well, so calling this method
        // directly also replaces the cached map.
        HQLocaleConstant.languagesMap = TextUtils.isEmpty(json) ?
                Collections.singletonMap(EN, EN_US) :
                GsonUtils.fromJsonToMap(json);
        return HQLocaleConstant.languagesMap;
    }

    /**
     * 读取asset资源，失败时返回null
     */
    public static String getAssetConfigs(Context context, String configName) {
        String mConfig = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, configName}, null, changeQuickRedirect,
                true, 321, new Class[]{Context.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        InputStreamReader inputStreamReader = null;
        BufferedReader bufReader = null;
        try {
            try {
                // A missing asset or a null context throws inside this try and leaves mConfig
                // null.
                inputStreamReader = new InputStreamReader(context.getAssets().open(configName));

                bufReader = new BufferedReader(inputStreamReader);
                StringBuilder result = new StringBuilder();
                String line = null;
                while ((line = bufReader.readLine()) != null) {
                    // Lines are joined without separators, which keeps JSON parseable but merges
                    // the lines of any line-sensitive format.
                    result.append(line);
                }
                mConfig = result.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Each close has its own try, so a failure closing the buffered reader does not stop
            // the underlying reader from being closed.
            try {
                if (bufReader != null) {
                    bufReader.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return mConfig;
    }

    /**
     * 应用的语言，这里只做校验，没有真正生效
     *
     * @param context applicationContext
     * @param locale  应使用的locale
     */
    public static boolean applyLanguage(Context context, Locale locale) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, locale}, null, changeQuickRedirect,
                true, 323, new Class[]{Context.class, Locale.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (context != null && locale != null) {
            try {
                // Works on a copy so the context's own configuration is not modified. The context
                // returned by createConfigurationContext is not kept, so the result only tells
                // whether it could be built.
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                configuration.setLocale(locale);
                context.createConfigurationContext(configuration);
            } catch (Exception e) {
                HQUtils.logE("applyLanguage");
                e.printStackTrace();
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

}
