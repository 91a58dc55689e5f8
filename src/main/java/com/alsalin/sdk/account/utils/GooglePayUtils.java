package com.alsalin.sdk.account.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.bribenex.sdk.PayParams;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.pay.HQPayConfig;
import com.alsalin.sdk.pay.HQPayGoogleHelper;
import com.alsalin.sdk.pay.HQPayListener;
import com.alsalin.sdk.pay.HQPayResultBean;

import java.util.List;
import java.util.Map;

/**
 * The account module's bridge to the Google pay module (HQPayGoogleHelper): it turns the game's
 * PayParams and the player into an HQPayConfig, and passes product queries and pay logs through.
 */
public final class GooglePayUtils {
    /**
     * 支付域名: the CDN config's sdk_payment_domain, filled by CDNHostHelper. The "google" entry, or
     * else the first one, is the host that deliveries go to (scheme and host, e.g.
     * "https://pay.example"); null until the CDN has answered.
     */
    public static Map<String, String> payment_sdk_domain;

    private GooglePayUtils() {
    }

    public static void init(Activity activity) {
        HQPayGoogleHelper.getInstance().init(activity, HQUtils.getGameId());
    }

    /**
     * Pay log reports (flags 80000 to 85000) go to the listener as they are made.
     */
    public static void setLogListener(LogChangeListener listener) {
        HQPayGoogleHelper.getInstance().setLogListener(listener::onUpdateLog);
    }

    public static void getProductDetails(List<String> productIds, ProductDetailsCallBack callBack) {
        HQPayGoogleHelper.getInstance().getProductDetails(productIds, callBack::onComplete);
    }

    /**
     * A visitor has no global user (HQSdk clears it at visitor login), so with no user the cached
     * visitor pays. With neither, uid and openId stay empty and the pay module answers -10.
     */
    public static void pay(Activity activity, PayParams params, LoginInfoEntity user, HQPayListener listener) {
        if (user == null) {
            user = SPUtils.getObject(activity, SPUtils.HQ_VISIT_OPEN_ID);
        }
        HQPayConfig.Builder builder = new HQPayConfig.Builder()
                .setProductId(params.getProductId())
                .setProductName(params.getProductName())
                .setPrice(params.getPrice())
                .setCurrency(params.getCurrency())
                .setAppOrderId(params.getAppOrderId())
                .setExtend(params.getExtend())
                .setZoneId(params.getServerId())
                .setGameZoneId(params.getZoneId())
                .setGoodId(params.getGoodId())
                .setGameId(HQUtils.getGameId())
                .setGameKey(HQUtils.getGameKey())
                .setChannel(HQUtils.getSdkChannel())
                .setSdkChannel(HQUtils.getSdkChannel())
                .setGameChannel(HQUtils.getGameChannel())
                .setGameVersion(HQUtils.getGameVersion())
                .setVersion("1.0.8")
                .setDeviceId(HQUtils.getGameDeviceId())
                .setAdid(HQUtils.getAdid())
                .setDeviceName(Utils.getModel())
                .setNetwork(HQUtils.getNetType())
                .setOsType(HQUtils.getOsType())
                .setHost(getPayHost());
        if (user != null) {
            // The game knows the player by openid (LoginResult uid and sid are the openid).
            builder.setUid(user.getOpenid())
                    .setOpenId(user.getOpenid())
                    .setAccountOpenId(user.getAccountOpenid())
                    .setAccount(user.getUsername());
        }
        HQPayGoogleHelper.getInstance().pay(activity, builder.build(), listener);
    }

    public static void onDestroy() {
        HQPayGoogleHelper.getInstance().destroy();
    }

    /**
     * HQGooglePayManager.getUrl() appends "/sdk_payment/paycallback/3000/{gameId}" to this, so a
     * trailing slash is dropped. "" while the CDN has given no pay domain.
     */
    private static String getPayHost() {
        Map<String, String> domains = payment_sdk_domain;
        if (domains == null || domains.isEmpty()) {
            return "";
        }
        String host = domains.get("google");
        if (TextUtils.isEmpty(host)) {
            host = domains.values().iterator().next();
        }
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    public interface LogChangeListener {
        void onUpdateLog(Map<String, String> map);
    }

    public interface ProductDetailsCallBack {
        void onComplete(List<HQPayResultBean> list);
    }
}
