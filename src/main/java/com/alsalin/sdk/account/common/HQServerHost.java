/*
 * Resolves and caches the base URL for server requests. It uses the cached static value first,
 * then the value stored in shared preferences under hq_host_url_key, then the built-in default.
 * Both accessors go through PatchProxy first.
 */
package com.alsalin.sdk.account.common;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.HQSDKConstant;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.account.utils.SPUtils;

/**
 *
 * 区服信息类，主要用于获取区服信息和设置区服信息
 *
 */

public class HQServerHost {

    private static String SERVER_URL;
    public static ChangeQuickRedirect changeQuickRedirect;


    // Ping一下测试网络
    public static final String PING = "/sdk_service/ping";


    /**
     * 获取服务器区服URL
     *
     * @return 区服的url
     */
    public static String getServerUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 324,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The default is non-empty, so the first call always caches a value and later calls skip
        // preferences.
        if (TextUtils.isEmpty(SERVER_URL)) {
            SERVER_URL = SPUtils.getString("hq_host_url_key");
            if (TextUtils.isEmpty(SERVER_URL)) {
                HQUtils.printLog("兜底host");
                SERVER_URL=HQSDKConstant.SERVER_END_URL;
            }else{
                HQUtils.printLog("本地host");
            }
        }

         return SERVER_URL;
    }

    /**
     * 设置区服的URL
     *
     * @param url 区服url
     */
    public static void setServerUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 325, new Class[]{String.class},
                void.class).isSupported) {
            return ;
        }
        // Only the in-memory cache changes and preferences are not written. An empty url falls
        // back to the stored value; if that is also empty, the next getServerUrl call resolves to
        // the default.
        SERVER_URL = url;
        if(TextUtils.isEmpty(SERVER_URL)){
            SERVER_URL =SPUtils.getString("hq_host_url_key");
        }
    }


}
