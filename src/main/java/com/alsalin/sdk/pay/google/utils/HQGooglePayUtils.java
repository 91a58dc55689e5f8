/*
 * Turns Google Play Billing results and the game's payment config into order snapshots, request
 * maps and result beans for the rest of the pay SDK. createLocalOrder copies an HQPayConfig into
 * an HQGooglePayOrderBean. When that bean is given, createParams and getSendLogDatas build their
 * delivery and log maps from it and mark op "fix"; otherwise they use the config and mark op
 * "normal". createPayResult flattens SkuDetails or ProductDetails plus a Purchase into an
 * HQPayResultBean, and getPrice turns micro amounts into two-decimal strings, which
 * leastPricedOfferToken also uses when it picks a subscription offer. Every method first hands its
 * call to the Robust PatchProxy and returns the proxy's result when proxy.isSupported is true.
 */
package com.alsalin.sdk.pay.google.utils;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.pay.HQPayConfig;
import com.alsalin.sdk.pay.HQPayResultBean;
import com.alsalin.sdk.pay.google.HQGooglePayManager;
import com.alsalin.sdk.pay.google.bean.HQGooglePayOrderBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers; the one shared static state is changeQuickRedirect.
 */
public final class HQGooglePayUtils {
    /**
     * Micro-units per whole currency unit, the scale Play Billing uses for prices; getPrice
     * divides by it.
     */
    private static final int MILLION = 1000000;
    /**
     * Patch hook passed to PatchProxy.proxy at the top of every method; when proxy.isSupported
     * comes back false, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps null and empty to "" and returns any other string unchanged, so map keys built with it
     * hold an empty string instead of null.
     */
    private static String checkNull(String content) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 1008, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * Snapshots the payment config into an order bean, taking the locale amount and currency from
     * the arguments; a null config yields null. The bean's getters are what createParams and
     * getSendLogDatas read in their "fix" branch.
     */
    public static HQGooglePayOrderBean createLocalOrder(HQPayConfig hQPayConfig, String sdkLocaleAmount, String sdkLocaleCurrency, String deliveryUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hQPayConfig, sdkLocaleAmount, sdkLocaleCurrency, deliveryUrl}, null, changeQuickRedirect, true, 1006, new Class[]{HQPayConfig.class, String.class, String.class, String.class}, HQGooglePayOrderBean.class);
        if (proxy.isSupported) {
            return (HQGooglePayOrderBean) proxy.result;
        }
        if (hQPayConfig == null) {
            return null;
        }
        HQGooglePayOrderBean hQGooglePayOrderBean = new HQGooglePayOrderBean();
        hQGooglePayOrderBean.setGameId(hQPayConfig.getGameId());
        hQGooglePayOrderBean.setChannel(hQPayConfig.getChannel());
        hQGooglePayOrderBean.setSdkChannel(hQPayConfig.getSdkChannel());
        hQGooglePayOrderBean.setAppOrderId(hQPayConfig.getAppOrderId());
        hQGooglePayOrderBean.setmProductPrice(hQPayConfig.getPrice());
        hQGooglePayOrderBean.setUid(hQPayConfig.getUid());
        hQGooglePayOrderBean.setGameExtend(hQPayConfig.getExtend());
        hQGooglePayOrderBean.setAdid(hQPayConfig.getAdid());
        hQGooglePayOrderBean.setOpenid(hQPayConfig.getOpenId());
        hQGooglePayOrderBean.setAccountOpenid(hQPayConfig.getAccountOpenid());
        hQGooglePayOrderBean.setDeviceId(hQPayConfig.getDeviceId());
        hQGooglePayOrderBean.setAccount(hQPayConfig.getAccount());
        hQGooglePayOrderBean.setSdkLocaleAmount(sdkLocaleAmount);
        hQGooglePayOrderBean.setSdkLocaleCurrency(sdkLocaleCurrency);
        hQGooglePayOrderBean.setGameVersion(hQPayConfig.getGameVersion());
        hQGooglePayOrderBean.setGameChannel(hQPayConfig.getGameChannel());
        hQGooglePayOrderBean.setZoneId(hQPayConfig.getZoneId());
        hQGooglePayOrderBean.setGoodId(hQPayConfig.getGoodId());
        hQGooglePayOrderBean.setGameKey(hQPayConfig.getGameKey());
        // The config's own deliver URL wins when it is non-empty; when it is null or "", the
        // deliveryUrl argument is stored instead.
        hQGooglePayOrderBean.setUrl(!TextUtils.isEmpty(hQPayConfig.getDeliverUrl()) ? hQPayConfig.getDeliverUrl() : deliveryUrl);
        hQGooglePayOrderBean.setNetwork(hQPayConfig.getNetwork());
        hQGooglePayOrderBean.setVersion(hQPayConfig.getVersion());
        hQGooglePayOrderBean.setOsType(hQPayConfig.getOsType());
        hQGooglePayOrderBean.setDeviceName(hQPayConfig.getDeviceName());
        hQGooglePayOrderBean.setCurrency(hQPayConfig.getCurrency());
        hQGooglePayOrderBean.setGameZoneId(hQPayConfig.getGameZoneId());
        return hQGooglePayOrderBean;
    }

    /**
     * Builds the delivery request for a purchase. Identity and price fields come from the order
     * bean when one is given and from the config otherwise, and the purchase fields are added on
     * top. A null purchase yields null. If the bean and the config are both null, the map carries
     * only the purchase-derived keys and no "op".
     */
    public static Map<String, String> createParams(HQPayConfig hQPayConfig, Purchase purchase, HQGooglePayOrderBean hQGooglePayOrderBean, String sdkLocaleAmount, String sdkLocaleCurrency) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hQPayConfig, purchase, hQGooglePayOrderBean, sdkLocaleAmount, sdkLocaleCurrency}, null, changeQuickRedirect, true, 1005, new Class[]{HQPayConfig.class, Purchase.class, HQGooglePayOrderBean.class, String.class, String.class}, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        if (purchase == null) {
            return null;
        }
        HashMap hashMap = new HashMap();
        // Bean path: the sdkLocaleAmount and sdkLocaleCurrency arguments are ignored in favor of
        // the values stored in the bean. The first twelve keys are put exactly as the getters
        // return them and may be null, since HashMap accepts null values; the later keys pass
        // through checkNull.
        if (hQGooglePayOrderBean != null) {
            hashMap.put("gameID", hQGooglePayOrderBean.getGameId());
            hashMap.put("channel", hQGooglePayOrderBean.getChannel());
            hashMap.put("appOrderID", hQGooglePayOrderBean.getAppOrderId());
            hashMap.put("uid", hQGooglePayOrderBean.getUid());
            hashMap.put("amount", hQGooglePayOrderBean.getmProductPrice());
            hashMap.put("extend", hQGooglePayOrderBean.getGameExtend());
            hashMap.put("openid", hQGooglePayOrderBean.getOpenid());
            hashMap.put("accountOpenid", hQGooglePayOrderBean.getAccountOpenid());
            hashMap.put("deviceId", hQGooglePayOrderBean.getDeviceId());
            // The "imei" key carries the adid value, in both branches.
            hashMap.put("imei", hQGooglePayOrderBean.getAdid());
            hashMap.put("sdkLocaleAmount", hQGooglePayOrderBean.getSdkLocaleAmount());
            hashMap.put("sdkLocaleCurrency", hQGooglePayOrderBean.getSdkLocaleCurrency());
            hashMap.put("gameKey", checkNull(hQGooglePayOrderBean.getGameKey()));
            hashMap.put("gameChannel", checkNull(hQGooglePayOrderBean.getGameChannel()));
            hashMap.put("sdkChannel", checkNull(hQGooglePayOrderBean.getSdkChannel()));
            hashMap.put("gameVersion", checkNull(hQGooglePayOrderBean.getGameVersion()));
            hashMap.put("osType", checkNull(hQGooglePayOrderBean.getOsType()));
            hashMap.put("version", checkNull(hQGooglePayOrderBean.getVersion()));
            hashMap.put("network", checkNull(hQGooglePayOrderBean.getNetwork()));
            hashMap.put("deviceName", checkNull(hQGooglePayOrderBean.getDeviceName()));
            hashMap.put("currency", checkNull(hQGooglePayOrderBean.getCurrency()));
            hashMap.put("gameZoneId", checkNull(hQGooglePayOrderBean.getGameZoneId()));
            hashMap.put("op", "fix");
            logD("补单发货");
        } else if (hQPayConfig != null) {
            hashMap.put("gameID", hQPayConfig.getGameId());
            hashMap.put("channel", hQPayConfig.getChannel());
            hashMap.put("appOrderID", hQPayConfig.getAppOrderId());
            hashMap.put("uid", hQPayConfig.getUid());
            hashMap.put("amount", hQPayConfig.getPrice());
            hashMap.put("extend", hQPayConfig.getExtend());
            hashMap.put("openid", hQPayConfig.getOpenId());
            hashMap.put("accountOpenid", hQPayConfig.getAccountOpenid());
            hashMap.put("deviceId", hQPayConfig.getDeviceId());
            hashMap.put("imei", hQPayConfig.getAdid());
            hashMap.put("sdkLocaleAmount", sdkLocaleAmount);
            hashMap.put("sdkLocaleCurrency", sdkLocaleCurrency);
            hashMap.put("gameKey", checkNull(hQPayConfig.getGameKey()));
            hashMap.put("gameChannel", checkNull(hQPayConfig.getGameChannel()));
            hashMap.put("sdkChannel", checkNull(hQPayConfig.getSdkChannel()));
            hashMap.put("gameVersion", checkNull(hQPayConfig.getGameVersion()));
            hashMap.put("osType", checkNull(hQPayConfig.getOsType()));
            hashMap.put("version", checkNull(hQPayConfig.getVersion()));
            hashMap.put("network", checkNull(hQPayConfig.getNetwork()));
            hashMap.put("deviceName", checkNull(hQPayConfig.getDeviceName()));
            hashMap.put("currency", checkNull(hQPayConfig.getCurrency()));
            hashMap.put("gameZoneId", checkNull(hQPayConfig.getGameZoneId()));
            hashMap.put("op", "normal");
        }
        // The purchase must list at least one product. Only the first is sent as sku, so a
        // multi-product purchase reports just that one.
        String productId = purchase.getProducts().get(0);
        logD("productId = " + productId);
        hashMap.put("idfa", "");
        hashMap.put("sku", productId);
        hashMap.put("mPackage", purchase.getPackageName());
        hashMap.put("orderID", purchase.getOrderId());
        // A null or empty signature is replaced with the literal text "purchase.signature", so
        // this key is never empty; signature_data holds the purchase's raw JSON.
        hashMap.put("signature", TextUtils.isEmpty(purchase.getSignature()) ? "purchase.signature" : purchase.getSignature());
        hashMap.put("signature_data", purchase.getOriginalJson());
        hashMap.put("serverConsume", "yes");
        // log prints only in debug mode, so this full request dump stays silent otherwise, unlike
        // the logD lines.
        log("delivery request = " + hashMap);
        return hashMap;
    }

    /**
     * Flattens one product's details and an optional purchase into a result bean. SkuDetails takes
     * precedence: productDetails is read only when skuDetails is null. With both null, only the
     * purchase fields, if any, are filled.
     */
    public static HQPayResultBean createPayResult(Purchase purchase, SkuDetails skuDetails, ProductDetails productDetails) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{purchase, skuDetails, productDetails}, null, changeQuickRedirect, true, 1013, new Class[]{Purchase.class, SkuDetails.class, ProductDetails.class}, HQPayResultBean.class);
        if (proxy.isSupported) {
            return (HQPayResultBean) proxy.result;
        }
        HQPayResultBean hQPayResultBean = new HQPayResultBean();
        if (skuDetails != null) {
            hQPayResultBean.setIntroductoryPriceCycles(skuDetails.getIntroductoryPriceCycles());
            hQPayResultBean.setIntroductoryPriceAmountMicros(skuDetails.getIntroductoryPriceAmountMicros());
            hQPayResultBean.setOriginalPriceAmountMicros(skuDetails.getOriginalPriceAmountMicros());
            // Only this price is converted to a decimal string, so 990000 micros becomes "0.99".
            // The introductory and original micro amounts above are passed on exactly as
            // SkuDetails returns them.
            hQPayResultBean.setPriceAmountMicros(getPrice(skuDetails.getPriceAmountMicros()));
            hQPayResultBean.setDescription(skuDetails.getDescription());
            hQPayResultBean.setFreeTrialPeriod(skuDetails.getFreeTrialPeriod());
            hQPayResultBean.setIconUrl(skuDetails.getIconUrl());
            hQPayResultBean.setIntroductoryPrice(skuDetails.getIntroductoryPrice());
            hQPayResultBean.setIntroductoryPricePeriod(skuDetails.getIntroductoryPricePeriod());
            hQPayResultBean.setSkuDetailOriginalJson(skuDetails.getOriginalJson());
            hQPayResultBean.setOriginalPrice(skuDetails.getOriginalPrice());
            hQPayResultBean.setPrice(skuDetails.getPrice());
            hQPayResultBean.setPriceCurrencyCode(skuDetails.getPriceCurrencyCode());
            hQPayResultBean.setSku(skuDetails.getSku());
            hQPayResultBean.setSubscriptionPeriod(skuDetails.getSubscriptionPeriod());
            hQPayResultBean.setTitle(skuDetails.getTitle());
            hQPayResultBean.setType(skuDetails.getType());
        } else if (productDetails != null) {
            hQPayResultBean.setTitle(productDetails.getTitle());
            hQPayResultBean.setType(productDetails.getProductType());
            hQPayResultBean.setSku(productDetails.getProductId());
            hQPayResultBean.setDescription(productDetails.getDescription());
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
            // Price fields are filled only when the product has one-time offer details; otherwise
            // the formatted price, price and currency stay unset.
            if (oneTimePurchaseOfferDetails != null) {
                hQPayResultBean.setFormattedPrice(oneTimePurchaseOfferDetails.getFormattedPrice());
                hQPayResultBean.setPriceAmountMicros(getPrice(oneTimePurchaseOfferDetails.getPriceAmountMicros()));
                hQPayResultBean.setPriceCurrencyCode(oneTimePurchaseOfferDetails.getPriceCurrencyCode());
            }
        }
        // Purchase fields are layered on whichever details branch ran, and every product id of the
        // purchase goes into skus.
        if (purchase != null) {
            hQPayResultBean.setOrderId(purchase.getOrderId());
            hQPayResultBean.setSkus(purchase.getProducts());
            hQPayResultBean.setDeveloperPayload(purchase.getDeveloperPayload());
            hQPayResultBean.setPurchaseToken(purchase.getPurchaseToken());
            hQPayResultBean.setSignature(purchase.getSignature());
            hQPayResultBean.setPurchaseOriginalJson(purchase.getOriginalJson());
        }
        return hQPayResultBean;
    }

    /**
     * Builds one result without a purchase for each details entry: all SkuDetails results first,
     * then all ProductDetails results, each in its list's order. Null or empty lists add nothing,
     * so two nulls give an empty list rather than null.
     */
    public static List<HQPayResultBean> createPayResult(List<SkuDetails> skuDetailsList, List<ProductDetails> productDetailsList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{skuDetailsList, productDetailsList}, null, changeQuickRedirect, true, 1014, new Class[]{List.class, List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            for (int i = 0; i < skuDetailsList.size(); i++) {
                arrayList.add(createPayResult(null, skuDetailsList.get(i), null));
            }
        }
        if (productDetailsList != null && productDetailsList.size() > 0) {
            for (int i = 0; i < productDetailsList.size(); i++) {
                arrayList.add(createPayResult(null, null, productDetailsList.get(i)));
            }
        }
        return arrayList;
    }

    /**
     * Converts micro-units to a plain decimal string with exactly two places, truncating toward
     * zero. So 1990000 gives "1.99", 1999999 gives "1.99" rather than "2.00", 0 gives "0.00", and
     * -1500000 gives "-1.50".
     */
    public static String getPrice(long micros) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(micros)}, null, changeQuickRedirect, true, 1009, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return new BigDecimal(micros).divide(new BigDecimal(MILLION), 2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * Every value put into the map passes through checkNull, so none is null.
     */
    public static Map<String, String> getSendLogDatas(String flag, HQPayConfig hQPayConfig, String orderId, String productId, String serverStatus, HQGooglePayOrderBean hQGooglePayOrderBean, String extData) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flag, hQPayConfig, orderId, productId, serverStatus, hQGooglePayOrderBean, extData}, null, changeQuickRedirect, true, 1007, new Class[]{String.class, HQPayConfig.class, String.class, String.class, String.class, HQGooglePayOrderBean.class, String.class}, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // These five call-specific keys are always present. With neither a bean nor a config, the
        // map is returned holding only them and no "op" key.
        HashMap hashMap = new HashMap();
        hashMap.put("flag", checkNull(flag));
        hashMap.put("serverStatus", checkNull(serverStatus));
        hashMap.put("orderId", checkNull(orderId));
        hashMap.put("productId", checkNull(productId));
        hashMap.put("extdata", checkNull(extData));
        // op starts as "fix" for the bean branch and becomes "normal" only when the config is
        // used, matching the op values createParams sends.
        String op = "fix";
        // The bean is preferred over the config, as in createParams, so when a bean is given the
        // logged ids and amount are the ones stored in it, not the config's current values.
        if (hQGooglePayOrderBean != null) {
            hashMap.put("openid", checkNull(hQGooglePayOrderBean.getOpenid()));
            hashMap.put("imei", checkNull(hQGooglePayOrderBean.getAdid()));
            hashMap.put("account", checkNull(hQGooglePayOrderBean.getAccount()));
            hashMap.put("appOrderID", checkNull(hQGooglePayOrderBean.getAppOrderId()));
            hashMap.put("amount", checkNull(hQGooglePayOrderBean.getmProductPrice()));
            hashMap.put("uid", checkNull(hQGooglePayOrderBean.getUid()));
            hashMap.put("accountOpenid", checkNull(hQGooglePayOrderBean.getAccountOpenid()));
            hashMap.put("goodid", checkNull(hQGooglePayOrderBean.getGoodId()));
            hashMap.put("zoneid", checkNull(hQGooglePayOrderBean.getZoneId()));
            hashMap.put("currency", checkNull(hQGooglePayOrderBean.getCurrency()));
        } else {
            if (hQPayConfig == null) {
                return hashMap;
            }
            hashMap.put("openid", checkNull(hQPayConfig.getOpenId()));
            hashMap.put("imei", checkNull(hQPayConfig.getAdid()));
            hashMap.put("account", checkNull(hQPayConfig.getAccount()));
            hashMap.put("appOrderID", checkNull(hQPayConfig.getAppOrderId()));
            hashMap.put("amount", checkNull(hQPayConfig.getPrice()));
            hashMap.put("uid", checkNull(hQPayConfig.getUid()));
            hashMap.put("accountOpenid", checkNull(hQPayConfig.getAccountOpenid()));
            hashMap.put("goodid", checkNull(hQPayConfig.getGoodId()));
            hashMap.put("zoneid", checkNull(hQPayConfig.getZoneId()));
            hashMap.put("currency", checkNull(hQPayConfig.getCurrency()));
            op = "normal";
        }
        hashMap.put("op", op);
        return hashMap;
    }

    /**
     * The result is the offer token of the offer with the lowest-priced pricing phase (the first
     * one, in list order, on a tie), and the logged price and currency come from that phase. A
     * null or empty list, or offers with no phases, give null, and the logged price stays "0".
     */
    public static String leastPricedOfferToken(List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{subscriptionOfferDetailsList}, null, changeQuickRedirect, true, 1010, new Class[]{List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Every phase of every offer competes, free-trial phases included. For example, offer A
        // with phases of 0 and 4990000 micros and offer B with 2990000 give A's token and a logged
        // price of "0.00".
        String priceCurrencyCode = null;
        String lowestPrice = "0";
        String offerToken = null;
        // Starting at Long.MAX_VALUE lets the first phase seen become the initial minimum.
        long lowestMicros = Long.MAX_VALUE;
        if (subscriptionOfferDetailsList != null && subscriptionOfferDetailsList.size() > 0) {
            for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails : subscriptionOfferDetailsList) {
                // getPricingPhases() is dereferenced directly, so each offer is expected to carry
                // a pricing-phases object.
                List<ProductDetails.PricingPhase> pricingPhaseList = subscriptionOfferDetails.getPricingPhases().getPricingPhaseList();
                if (pricingPhaseList.size() > 0) {
                    for (ProductDetails.PricingPhase pricingPhase : pricingPhaseList) {
                        if (pricingPhase.getPriceAmountMicros() >= lowestMicros) {
                            continue;
                        }
                        // Micros, price string, token and currency are updated together, so the
                        // logged values always describe the same phase as the returned token.
                        lowestMicros = pricingPhase.getPriceAmountMicros();
                        lowestPrice = getPrice(pricingPhase.getPriceAmountMicros());
                        offerToken = subscriptionOfferDetails.getOfferToken();
                        priceCurrencyCode = pricingPhase.getPriceCurrencyCode();
                    }
                }
            }
        }
        logD("lowestPrice = " + lowestPrice + ", priceCurrencyCode = " + priceCurrencyCode + ", offerToken = " + offerToken);
        return offerToken;
    }

    /**
     * Info-level log gated on HQGooglePayManager's debug flag; null or empty messages print
     * nothing.
     */
    public static void log(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 1011, new Class[]{String.class}, Void.TYPE).isSupported || !HQGooglePayManager.getIsDebug() || TextUtils.isEmpty(message)) {
            return;
        }
        Log.i("HQSDK", "google pay =>" + message);
    }

    /**
     * Debug-level log with no debug-flag check, so it runs in every mode; null or empty messages
     * are skipped.
     */
    public static void logD(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 1012, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(message)) {
            return;
        }
        Log.d("HQSDK", "google pay => " + message);
    }
}
