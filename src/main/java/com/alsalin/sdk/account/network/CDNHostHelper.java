/*
 * Fetches an encrypted per-game configuration from a CDN host, decrypts it with AES and writes its
 * values into SDK-wide static state: the language suffix, payment domains, Apple client id and
 * stat URL. getCDNHost resolves the game id, from HQUtils or else the manifest meta-data "GAMEID",
 * and requests the file without a loading dialog. A failed request is retried after 3 s and then 9
 * s, so there are at most three attempts in a row. A decoded config can start ping, which picks a
 * responsive sdk_url domain as the server host. The listener registered through setListener hears
 * about payment domains or failure.
 */
package com.alsalin.sdk.account.network;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bribenex.sdk.utils.SDKTools;
import com.alsalin.sdk.account.HQSDKConstant;
import com.alsalin.sdk.account.HQSDKHandler;
import com.alsalin.sdk.account.common.HQServerHost;
import com.alsalin.sdk.account.entity.BaseResponse;
import com.alsalin.sdk.account.entity.CDNHostEntity;
import com.alsalin.sdk.account.utils.AESUtils;
import com.alsalin.sdk.account.utils.GooglePayUtils;
import com.alsalin.sdk.account.utils.GsonUtils;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.account.utils.SPUtils;

import java.util.List;
import java.util.Map;

public final class CDNHostHelper {
    /**
     * AES key used to decrypt the CDN response body.
     */
    private static final String RANDOM_KEY = "YOUR_CDN_AES_KEY";
    /**
     * Stays true until one ping succeeds; after that, later configs skip probing.
     */
    private static boolean isPing = true;
    /**
     * Single shared listener; each setListener call replaces the previous one.
     */
    private static OnPayDomainListener onPayDomainListener;

    /**
     * If the JSON does not parse, it returns silently and the listener is not notified.
     */
    private static void applyCdnConfig(Context context, String responseString) {
        HQUtils.log("cdn ->" + responseString);
        CDNHostEntity cdnHostEntity = GsonUtils.fromJson(responseString, CDNHostEntity.class);
        if (null == cdnHostEntity) {
            return;
        }
        List<String> sdkUrls = cdnHostEntity.getSdk_url();
        if (sdkUrls != null && sdkUrls.size() > 0 && isPing) {
            ping(sdkUrls, context);
        }
        // LAN_SUFFIX and payment_sdk_domain are overwritten even when the config leaves them null.
        HQUtils.LAN_SUFFIX = cdnHostEntity.getPolicy_lan_suffix();
        Map<String, String> sdkPaymentDomain = cdnHostEntity.getSdk_payment_domain();
        GooglePayUtils.payment_sdk_domain = sdkPaymentDomain;
        String appleClientId = cdnHostEntity.getApple_login_client_id();
        if (!TextUtils.isEmpty(appleClientId)) {
            HQSDKHandler.getInstance().setAppleClientId(appleClientId);
        }
        String statUrl = cdnHostEntity.getStat_url();
        if (!TextUtils.isEmpty(statUrl)) {
            HQSDKConstant.setLogStatUrl(statUrl);
            SPUtils.putString(context, "hq_cdn_stat_url", statUrl);
        }
        // onSuccess fires only when the config carries a payment domain map.
        if (null != onPayDomainListener && null != sdkPaymentDomain) {
            onPayDomainListener.onSuccess(sdkPaymentDomain);
        }
    }

    /**
     * Shared by every request from this helper; it counts consecutive failures.
     */
    private static int retryCount = 0;

    public static void getCDNHost(Context context) {
        String gameId = HQUtils.getGameId();
        if (TextUtils.isEmpty(gameId)){
            // Assumes the application context is an Application instance.
            gameId = SDKTools.getMetaData((Application) context.getApplicationContext(),"GAMEID");
            HQUtils.printLog("gameId = " + gameId);
        }
        // The CDN host (scheme and host, no trailing slash) is the stored "hq_cdn_host_url_key", by default https://cdn-host.example.
        ActionHelper.get(String.format(SPUtils.getString(context, "hq_cdn_host_url_key", "https://cdn-host.example") + "/image/%s/logo_a.png",
                TextUtils.isEmpty(gameId) ? HQUtils.getGameId() : gameId),
                new ResponseNoProgressHandler<Void>() {
                    @Override
                    public void onSuccess(String responseString) {
                        // Any success resets the count, so a later failure starts again from a 3 s
                        // delay.
                        retryCount = 0;
                        // An empty body does nothing at all, and the listener hears neither
                        // success nor failure.
                        if (!TextUtils.isEmpty(responseString)) {
                            try {
                                String decrypted = AESUtils.decrypt(RANDOM_KEY, responseString);
                                HQUtils.printLog("get cdn success");
                                applyCdnConfig(context, decrypted);
                            } catch (Exception e) {
                                HQUtils.logE("CDN host aes解密出错");
                                e.printStackTrace();
                                // A decryption or config-application error is reported as onFail.
                                if (null != onPayDomainListener) {
                                    onPayDomainListener.onFail();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, Throwable throwable) {
                        if (null != onPayDomainListener) {
                            onPayDomainListener.onFail();
                        }
                        HQUtils.logE("cdn.host.onFailure: statusCode = " + statusCode + ", responseString =" + throwable);
                        throwable.printStackTrace();
                        // Trace: the first failure gives count 1 and a 3 s delay, the second gives
                        // 2 and 9 s, and the third reaches 3, resets the count and stops retrying.
                        retryCount++;
                        if (retryCount == 3) {
                            retryCount = 0;
                            return;
                        }
                        // retry with a delay of 3^n seconds
                        long delay = ((long) Math.pow(3.0, retryCount)) * 1000;
                        // The retry is posted to the main thread after the delay.
                        HQUtils.runOnMainThreadDelay(() -> {
                            getCDNHost(context);
                        }, delay);
                    }
                });
    }

    /**
     * Probes a randomly chosen domain; on a null reply it removes that domain from the list and
     * recurses, ending when the list is empty.
     */
    private static void ping(List<String> domains, Context context) {
        HQUtils.printLog("ping start");
        if (null == domains || domains.size() == 0) {
            return;
        }
        int pos = HQUtils.getRandomNum(domains.size());
        final String domain = domains.get(pos);
        ActionHelper.ping(domain + "/sdk_service/ping",
                new ActionResponseListener<BaseResponse>() {
                    @Override
                    public void onResult(String errorId, String code, String msg, BaseResponse info) {
                        if (null != info) {
                            HQUtils.printLog("ping success");
                            // The winning domain plus "/sdk_service/" is persisted under
                            // "hq_host_url_key" and becomes the active server URL.
                            String fastUrl = domain + "/sdk_service/";
                            SPUtils.putString(context, "hq_host_url_key", fastUrl);
                            // 更新HQServerHost
                            HQServerHost.setServerUrl(fastUrl);
                            isPing = false;
                        } else {
                            HQUtils.logE("ping fail");
                            domains.remove(domain);
                            ping(domains, context);
                        }
                    }
                });
    }

    public static void setListener(OnPayDomainListener onPayDomainListener) {
        CDNHostHelper.onPayDomainListener = onPayDomainListener;
    }

    /**
     * Receives the config's payment domain map, or a failure signal from a request, decrypt or
     * config error.
     */
    public static interface OnPayDomainListener {
        void onSuccess(Map<String, String> domain);

        void onFail();
    }
}
