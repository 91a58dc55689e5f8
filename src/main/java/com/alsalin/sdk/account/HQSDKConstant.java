/*
 * Holds SDK-wide constants: version strings, the default API base URL, CDN URL templates for
 * policy pages and a logo, and a cached statistics-log URL. Only the log URL can change at
 * runtime. It is read lazily from shared preferences and can be overridden with setLogStatUrl.
 */
package com.alsalin.sdk.account;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.utils.SPUtils;

public final class HQSDKConstant {


    /**
     * PatchProxy hook that getLogStatUrl passes in; when a patch reports isSupported, the patch's
     * result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "HQSDK";
    public static final String CURRENT_VERSION = "1.0.8";        //SDK版本
    public static final String HOT_FIX_MAIN_VERSION = "1.0.8_qk_slg"; //热更新版本号
    private static String LOG_STAT_URL = "";


    public static boolean IS_DEBUG;
    public static final String HOST = "https://api.sdk.example";                         //服务器地址
    public static final String WEB_PATH_NAME = "/sdk_service/";
    public static final String SERVER_END_URL = HOST + WEB_PATH_NAME;
    public static final String CDN_HOST = "https://cdn.sdk.example/";
    public static final String CDN_HOST_URL = "https://cdn.sdk.example/image/%s/logo_a.png";
    /**
     * These templates take two %s values for String.format: the first fills the policy directory
     * and the second a suffix placed just before ".html".
     */
    public static final String HQ_S_USER_PROTOCOL_URL = "https://cdn.sdk.example/policy/%s/user_agreement%s.html";
    public static final String HQ_S_USER_PRIVACY_PROTOCOL_URL = "https://cdn.sdk.example/policy/%s/privacy%s.html";
    public static final String HQ_S_DELETE_ACCOUNT_PROTOCOL_URL = "https://cdn.sdk.example/policy/%s/CancellationAgreement%s.html";
    public static final String HQ_S_PROTOCOL_URL_PATH = "policy/%s/";

    public static final String USER_AGREEMENT_NAME = "user_agreement%s.html";
    public static final String PRIVACY_NAME = "privacy%s.html";
    public static final String CANCELLATION_AGREEMENT_NAME = "CancellationAgreement%s.html";

    public static final String HOT_FIX_PACKAGE = "com.alsalin.sdk.hot";            //热修复包名


    public static String getLogStatUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 268,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // While the cache is empty, each call reads preferences again until a non-empty value is
        // found; setting an empty value through setLogStatUrl likewise causes a reread on the next
        // call.
        if (TextUtils.isEmpty(LOG_STAT_URL)) {
            LOG_STAT_URL = SPUtils.getString("hq_cdn_stat_url");
        }
        return LOG_STAT_URL;
    }

    public static void setLogStatUrl(String url) {
        LOG_STAT_URL = url;
    }


}
