/*
 * Looks up resource IDs by name at run time in the context's own package, turns string and color
 * names into values, and applies typefaces loaded from bundled font assets to text views. Every
 * typed getter funnels into getIdentifier. That method returns -1 when no context is given or the
 * lookup throws, and 0 when the framework finds no match. The two typefaces are loaded once into
 * static fields and reused by later calls.
 */
package com.alsalin.sdk.account.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

/**
 * describe 资源文件查找工具类
 */
public final class ResourceUtils {

    /**
     * Resource type names passed as the type argument of Resources.getIdentifier. They must match
     * the framework's type names, as in R.id or R.layout.
     */
    public static final String hq_id = "id";
    public static final String hq_layout = "layout";
    public static final String hq_style = "style";
    public static final String hq_string = "string";
    public static final String hq_color = "color";
    public static final String hq_drawable = "drawable";
    public static final String hq_dimen = "dimen";

    public static int getIdByName(Context context, String name) {
        return getIdentifier(context, hq_id, name);
    }

    public static int getLayoutByName(Context context, String name) {
        return getIdentifier(context, hq_layout, name);
    }

    public static int getStyleByName(Context context, String name) {
        return getIdentifier(context, hq_style, name);
    }

    public static String getStringByName(Context context, String name) {
        return getString(context, name);
    }

    /**
     * Both 0 (no match) and -1 (no context or lookup error) count as missing. Any other ID is
     * resolved with Context.getColor, which needs API 23 or later.
     */
    public static int getColorByName(Context context, String name) {
        int resId = getIdentifier(context, hq_color, name);
        if (0 != resId && -1 != resId) {
            return context.getColor(resId);
        }
        return -1;
    }

    public static int getDrawableByName(Context context, String name) {
        return getIdentifier(context, hq_drawable, name);
    }

    public static int getDimenByName(Context context, String name) {
        return getIdentifier(context, hq_dimen, name);
    }

    /**
     * Searches resources of the given type under the context's package name. The result is -1 for
     * a null context or a caught lookup exception, and otherwise the framework value, which is 0
     * when nothing matches. Callers therefore must test for both 0 and -1.
     */
    public static int getIdentifier(Context context, String type, String name) {
        int id = -1;
        if (context != null) {
            try {
                String pkgName = context.getPackageName();
                id = context.getResources().getIdentifier(name, type, pkgName);
                return id;
            } catch (Resources.NotFoundException e) {
                HQUtils.logE("resource " + type + " name = " + name + " is not found");
            }
        } else {
            HQUtils.logE("context is null," + type + " name = " + name);
        }
        return id;
    }

    /**
     * Falls back to an empty string, never null, when the name does not resolve.
     */
    private static String getString(Context context, String name) {
        int resId = getIdentifier(context, hq_string, name);
        if (-1 != resId && 0 != resId) {
            return context.getString(resId);
        }
        return "";
    }

    /**
     * Picks a context without taking one as a parameter. It uses the result of HQUtils.setAttach
     * for the current activity when that is non-null, else the activity itself, else the
     * application from HQUtils.getApplication.
     */
    public static String getStringByName(String name) {
        Activity activity = HQUtils.getContext();
        if (activity != null) {
            Context appContext = HQUtils.setAttach(activity);
            if (appContext != null) {
                return getString(appContext, name);
            } else {
                return getString(activity, name);
            }
        } else {
            return getString(HQUtils.getApplication(), name);
        }
    }

    /**
     * 设置字体
     */
    public static void setFangZhengTypeface(TextView... tvs) {
        // The font is created on first use and cached in fangZTypeface, which
        // setFangZhengEditTypeface shares, so the asset is read only once. Any exception is caught
        // and printed, including a failed asset load or a null element in tvs, and views after a
        // failing one keep their old typeface.
        try {
            if (fangZTypeface == null) {
                fangZTypeface = Typeface.createFromAsset(HQUtils.getApplication().getAssets(), "fonts/FZDBSJW.TTF");
            }
            if (tvs != null) {
                for (TextView tv : tvs) {
                    tv.setTypeface(fangZTypeface);
                    // Relayout and redraw so the new glyph metrics take effect at once.
                    tv.requestLayout();
                    tv.invalidate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setFangZhengTypeface, but for EditText views, reusing the same cached
     * typeface.
     */
    public static void setFangZhengEditTypeface(EditText... tvs) {
        try {
            if (fangZTypeface == null) {
                fangZTypeface = Typeface.createFromAsset(HQUtils.getApplication().getAssets(), "fonts/FZDBSJW.TTF");
            }
            if (tvs != null) {
                for (EditText tv : tvs) {
                    tv.setTypeface(fangZTypeface);
                    tv.requestLayout();
                    tv.invalidate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setBlackTypeface(TextView... tvs) {
        try {
            if (blackTypeface == null) {
                blackTypeface = Typeface.createFromAsset(HQUtils.getApplication().getAssets(), "fonts/SOURCEHANSANSSC-REGULAR-2.OTF");
            }
            if (tvs != null) {
                for (TextView tv : tvs) {
                    tv.setTypeface(blackTypeface);
                    // No extra spacing and a 0.9 multiplier, so a font whose natural line height
                    // is 20 px is laid out at 18 px per line.
                    tv.setLineSpacing(0, 0.9f);
                    tv.requestLayout();
                    tv.invalidate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setRegularTypeface(TextView... tvs) {
    }

    /**
     * Null until the first successful load in a setter above, then reused for as long as the class
     * stays loaded.
     */
    private static Typeface fangZTypeface;
    private static Typeface blackTypeface;
}
