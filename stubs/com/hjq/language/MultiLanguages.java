package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Stand-in for the MultiLanguages library (com.hjq.language), which no registry here serves: only the
 * members that the SDK calls (SDK.setAttach, setApplication, setSDKLanguage, getCurrentLanguage).
 * The chosen Locale is kept in SharedPreferences; none chosen means the system's language. A choice
 * made while there is no context at all is held in memory and saved once a context comes.
 */
public final class MultiLanguages {
    private static final String SP_NAME = "sdk_language";
    private static final String KEY_LANGUAGE = "language"; // Locale.toLanguageTag()

    private static Context appContext;     // from init(Application)
    private static boolean pending;         // a choice made with no context, not yet saved
    private static Locale pendingLocale;    // that choice; null = system language

    private MultiLanguages() {
    }

    /**
     * base with the chosen language, or base itself when none is chosen.
     */
    public static synchronized Context attach(Context base) {
        Locale locale = chosen(base);
        if (base == null || locale == null) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    public static synchronized void init(Application application) {
        if (application != null) {
            appContext = application;
        }
        chosen(null);
    }

    /**
     * Sets the SDK's language.
     */
    public static synchronized void setAppLanguage(Context context, Locale locale) {
        save(context, locale);
    }

    /**
     * Back to the system's language.
     */
    public static synchronized void clearAppLanguage(Context context) {
        save(context, null);
    }

    /**
     * The chosen language, or the system's when none is chosen.
     */
    public static synchronized Locale getAppLanguage(Context context) {
        Locale locale = chosen(context);
        return locale != null ? locale : systemLocale();
    }

    private static void save(Context context, Locale locale) {
        SharedPreferences sp = preferences(context);
        if (sp == null) {
            pending = true;
            pendingLocale = locale;
            return;
        }
        pending = false;
        pendingLocale = null;
        if (locale == null) {
            sp.edit().remove(KEY_LANGUAGE).apply();
        } else {
            sp.edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        }
    }

    /**
     * The chosen Locale, null for the system's.
     */
    private static Locale chosen(Context context) {
        SharedPreferences sp = preferences(context);
        if (sp == null) {
            return pendingLocale;
        }
        if (pending) {
            save(context, pendingLocale);
        }
        String tag = sp.getString(KEY_LANGUAGE, null);
        return tag == null || tag.isEmpty() ? null : Locale.forLanguageTag(tag);
    }

    private static SharedPreferences preferences(Context context) {
        Context c = context != null ? context : appContext;
        return c == null ? null : c.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static Locale systemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }
}
