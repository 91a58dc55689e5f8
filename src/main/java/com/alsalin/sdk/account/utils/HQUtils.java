/*
 * Builds the signed parameter maps and log-event maps the account SDK sends, converts purchase
 * beans into PayResult objects, and wraps logging, string resources and main-thread dispatch. Most
 * values are read from the SDK singleton (game id, key, channels, context). The advertising id, OS
 * type and network type are cached in static fields once a non-empty value is found. A request map
 * is built by initParam: it signs the base fields with getSign, then lets addCommonParams append
 * device and version fields that the signature does not cover. Every method first lets PatchProxy
 * supply a replacement result and runs its own body only when that result is not supported.
 */
package com.alsalin.sdk.account.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.bribenex.sdk.SDK;
import com.bribenex.sdk.pay.PayResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.HQSDKConstant;
import com.alsalin.sdk.account.HQSDKHandler;
import com.alsalin.sdk.account.common.HQLocaleConstant;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.hot.utils.HotFixSPUtils;
import com.alsalin.sdk.pay.HQPayResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HQUtils {

    public static final String EMPTY_STRING = "";
    /**
     * PatchProxy reads this field in each method's opening check; while it holds no redirect,
     * isSupported is false and the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Advertising id cached for the process by getAdid; it stays empty until the background fetch
     * in initAdid has stored an id in preferences.
     */
    private static String adid;
    private static String osType;
    /**
     * Filled on the first call to getNetType that gets a non-empty answer, then reused unchanged.
     */
    private static String netType;
    private static String noticeRegistrationId;
    /**
     * Maps a language code from HQLocaleConstant.getLanguage to the suffix getLanProtocolUrl
     * appends after an underscore; while this is null or lacks the current language, no suffix is
     * added.
     */
    public static Map<String, String> LAN_SUFFIX;

    /**
     * Adds the device, version and auth fields shared by signed requests to the given map,
     * overwriting keys of the same name; a null map is left alone. auth_time is the current time
     * in milliseconds and auth_sign is MD5.getSign of that same value, so both come from one clock
     * reading. initParam calls this after it has set sign, so none of these fields is part of that
     * signature.
     */
    private static void addCommonParams(Map<String, String> param) {
        if (PatchProxy.proxy(new Object[]{param}, null, changeQuickRedirect, true, 670, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (param != null) {
            Long tsLong = System.currentTimeMillis();
            param.put("language", HQLocaleConstant.getLanguage());
            param.put("auth_time", String.valueOf(tsLong));
            param.put("auth_sign", MD5.getSign(tsLong));
            param.put("deviceName", Utils.getModel());
            param.put("version", "1.0.8");
            param.put("deviceID", checkNull(getGameDeviceId()));
            param.put("gameChannel", checkNull(getGameChannel()));
            param.put("gameVersion", checkNull(getGameVersion()));
            param.put("sdkChannel", getSdkChannel());
            param.put("network", checkNull(getNetType()));
            // The imei field carries the advertising id from getAdid, which can still be empty on
            // the first calls.
            param.put("imei", checkNull(getAdid()));
            param.put("osType", checkNull(getOsType()));
            param.put("phonetype", Utils.getModel());
            param.put("majorVersion", "1.0.8_qk_slg");
            param.put("hotfixVersion", HotFixSPUtils.getInstance().getString(getApplication(), "hq_local_hotfixVersion", ""));
        }
    }

    /**
     * Maps null and the empty string to the empty string so map values are never null; any other
     * string is returned as is.
     */
    public static String checkNull(String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 668, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Builds a new map for one log event: the caller's flag, server status and extra data, plus
     * device, channel and version fields, then openid, account and birth. The user fields come
     * from the logged-in user held by HQSDKHandler when there is one, otherwise from the saved
     * auto-login entry; with neither, all three stay empty.
     */
    public static Map<String, String> createLogParams(String flag, String serverStatus, String extdata) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flag, serverStatus, extdata}, null, changeQuickRedirect, true, 671, new Class[]{String.class, String.class, String.class}, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        Map<String, String> params = new HashMap<>();
        params.put("time", Utils.getTime());
        params.put("flag", flag);
        params.put("idfa", EMPTY_STRING);
        params.put("imei", getAdid());
        params.put("gamechannel", checkNull(getGameChannel()));
        params.put("sdkchannel", getSdkChannel());
        params.put("ostype", getOsType());
        params.put("deviceid", checkNull(getGameDeviceId()));
        params.put("version", "1.0.8");
        params.put("gameversion", checkNull(getGameVersion()));
        params.put("network", getNetType());
        params.put("gameid", getGameId());
        params.put("phonetype", Utils.getModel());
        params.put("serverstatus", checkNull(serverStatus));
        params.put("extdata", checkNull(extdata));
        String openid = "";
        String account = "";
        String birthday = "";
        LoginInfoEntity info = HQSDKHandler.getGlobalUserInfo();
        if (info != null) {
            openid = info.getOpenid();
            account = info.getUsername();
            birthday = info.getBirthday();
        } else {
            // Fallback when no user is held in memory: birth stays empty on this path, and a null
            // or empty username becomes the empty string.
            final LoginInfoEntity autoLoginInfo = (LoginInfoEntity) SPUtils.getObject(getContext(), "hq_auto_login_key");
            if (autoLoginInfo != null) {
                openid = autoLoginInfo.getOpenid();
                account = TextUtils.isEmpty(autoLoginInfo.getUsername()) ? "" : autoLoginInfo.getUsername();
            }
        }

        params.put("openid", openid);
        params.put("account", account);
        params.put("birth", birthday);
        return params;
    }

    /**
     * Returns the cached id, else the one stored under hq_google_ad_id, caching it. When both are
     * empty, it starts initAdid and reads preferences again. That fetch runs on another thread, so
     * this read may still give an empty string, and the next call tries again. The cache fills
     * only after the fetch has written the id.
     */
    public static String getAdid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 673, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The assignment inside the condition copies the stored value into the cache, so an id
        // already in preferences skips the fetch.
        if (TextUtils.isEmpty(adid) && (TextUtils.isEmpty(adid = SPUtils.getString(getContext(), "hq_google_ad_id", "")))) {
            initAdid();
            adid = SPUtils.getString(getContext(), "hq_google_ad_id", "");
        }
        return adid;
    }

    public static Application getApplication() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 684, new Class[0], Application.class);
        if (proxy.isSupported) {
            return (Application) proxy.result;
        }
        return SDK.getInstance().getApplication();
    }

    /**
     * Returns an Activity; preferences, network detection and resource lookups in this class all
     * use it.
     */
    public static Activity getContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 685, new Class[0], Activity.class);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        return SDK.getInstance().getContext();
    }

    /**
     * This and the following getters forward to the SDK singleton without caching, so each call
     * sees its current values.
     */
    public static String getGameChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 688, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return SDK.getInstance().getGameChannel();
    }

    public static String getGameDeviceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 687, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return SDK.getInstance().getGameDeviceId();
    }

    public static String getGameId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 690, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return SDK.getInstance().getGameID();
    }

    public static String getGameKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 691, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return SDK.getInstance().getGameKey();
    }

    public static String getGameVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 686, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return SDK.getInstance().getGameVersion();
    }

    /**
     * Fills urlFormat: its first %s takes the game id and its second the language suffix. For
     * example, format %s/terms%s with game id 12 and LAN_SUFFIX mapping the current language to fr
     * gives 12/terms_fr; without a mapping it gives 12/terms.
     */
    public static String getLanProtocolUrl(String urlFormat) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{urlFormat}, null, changeQuickRedirect, true, 672, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            String suffix = "";
            if (LAN_SUFFIX != null) {
                String lan = HQLocaleConstant.getLanguage();
                if (LAN_SUFFIX.containsKey(lan)) {
                    suffix = "_" + LAN_SUFFIX.get(lan);
                    printLog("lan suffix: " + suffix);
                }
            }
            return String.format(urlFormat, getGameId(), suffix);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any exception above, and retries with no suffix; this call sits outside
        // the try, so an exception from it reaches the caller.
        return String.format(urlFormat, getGameId(), "");
    }

    /**
     * Reads a manifest meta-data value for this package and turns it into text by string
     * concatenation, so an integer 5 becomes "5". A missing key, no meta-data bundle or any
     * exception gives the empty string.
     */
    public static String getMetaData(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 698, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            ApplicationInfo info = getApplication().getPackageManager().getApplicationInfo(getApplication().getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                if (info.metaData.containsKey(key)) {
                    return info.metaData.get(key) + "";
                }
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Asks Utils only until it gets a non-empty answer, then keeps it for the rest of the process,
     * so a later network change is not reflected; an empty answer is asked for again on the next
     * call.
     */
    public static String getNetType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 675, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(netType)) {
            netType = Utils.getNetType(getContext());
        }
        return netType;
    }

    public static String getNoticeRegistrationId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 674, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(noticeRegistrationId)) {
            noticeRegistrationId = "";
            log("firebaseRegisterId = " + noticeRegistrationId);
        }
        return noticeRegistrationId;
    }

    /**
     * Same lazy caching as getNetType, using Utils.getOsType.
     */
    public static String getOsType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 676, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(osType)) {
            osType = Utils.getOsType();
        }
        return osType;
    }

    /**
     * Copies each field of the bean into a new PayResult one by one; a null bean yields a
     * PayResult with nothing set rather than null. A field added to both classes has to be copied
     * here as well to reach callers.
     */
    public static PayResult getPayResult(HQPayResultBean payResultBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{payResultBean}, null, changeQuickRedirect, true, 699, new Class[]{HQPayResultBean.class}, PayResult.class);
        if (proxy.isSupported) {
            return (PayResult) proxy.result;
        }
        PayResult result = new PayResult();
        if (payResultBean != null) {
            result.setIntroductoryPriceCycles(payResultBean.getIntroductoryPriceCycles());
            result.setIntroductoryPriceAmountMicros(payResultBean.getIntroductoryPriceAmountMicros());
            result.setOriginalPriceAmountMicros(payResultBean.getOriginalPriceAmountMicros());
            result.setPriceAmountMicros(payResultBean.getPriceAmountMicros());

            result.setDescription(payResultBean.getDescription());
            result.setFreeTrialPeriod(payResultBean.getFreeTrialPeriod());
            result.setIconUrl(payResultBean.getIconUrl());
            result.setIntroductoryPrice(payResultBean.getIntroductoryPrice());

            result.setIntroductoryPricePeriod(payResultBean.getIntroductoryPricePeriod());
            result.setSkuDetailOriginalJson(payResultBean.getSkuDetailOriginalJson());
            result.setOriginalPrice(payResultBean.getOriginalPrice());
            result.setPrice(payResultBean.getPrice());

            result.setPriceCurrencyCode(payResultBean.getPriceCurrencyCode());
            result.setSku(payResultBean.getSku());
            result.setSubscriptionPeriod(payResultBean.getSubscriptionPeriod());
            result.setTitle(payResultBean.getTitle());

            result.setType(payResultBean.getType());
            result.setOrderId(payResultBean.getOrderId());
            result.setSkus(payResultBean.getSkus());
            result.setDeveloperPayload(payResultBean.getDeveloperPayload());

            result.setPurchaseToken(payResultBean.getPurchaseToken());
            result.setSignature(payResultBean.getSignature());
            result.setPurchaseOriginalJson(payResultBean.getPurchaseOriginalJson());

            result.setFormattedPrice(payResultBean.getFormattedPrice());
        }
        return result;
    }

    /**
     * Converts the beans in order, one PayResult per element. A null or empty list gives an empty
     * list, and a null element becomes an empty PayResult through getPayResult.
     */
    public static List<PayResult> getProductDetailsList(List<HQPayResultBean> result) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 700, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<PayResult> productDetails = new ArrayList<>();
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                final HQPayResultBean hqPayResultBean = result.get(i);
                productDetails.add(getPayResult(hqPayResultBean));
            }
        }
        return productDetails;
    }

    /**
     * Returns a value in the range 0 to max minus 1; for example, max 3 gives 0, 1 or 2. A new
     * Random is created on each call.
     */
    public static int getRandomNum(int max) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(max)}, null, changeQuickRedirect, true, 681, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Random.nextInt needs a positive bound
        if (max <= 0) {
            return 0;
        }
        return new Random().nextInt(max);
    }

    public static Locale getSDKLanguage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 695, new Class[0], Locale.class);
        if (proxy.isSupported) {
            return (Locale) proxy.result;
        }
        return SDK.getInstance().getCurrentLanguage();
    }

    public static String getSdkChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 689, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return SDK.getInstance().getCurrChannel();
    }

    // HMAC-SHA1 over the sorted key=value pairs joined with '&'
    private static String getSign(TreeMap<String, String> param, String gameKey) {
        // Returns null, not an empty string, when the map is null or gameKey is empty. A TreeMap
        // iterates its keys in ascending order. So gameid g, gamekey k, timeline 100, username u
        // and no password give gameid=g&gamekey=k&password=&timeline=100&username=u, keyed with
        // gameKey. Null values are written as empty through checkNull.
        String result = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{param, gameKey}, null, changeQuickRedirect, true, 669, new Class[]{TreeMap.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (param == null || TextUtils.isEmpty(gameKey)) {
            return result;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            String key = entry.getKey();
            String value = checkNull(entry.getValue());
            sb.append(key).append("=").append(value);
        }
        return SH1Util.hmac_sha1(sb.toString(), gameKey);
    }

    /**
     * Looks up a string resource. It prefers the context returned by setAttach for the current
     * Activity, then the Activity itself if that is null, then the Application. With no context,
     * or on any exception such as an unknown id, it returns the empty string.
     */
    public static String getString(int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, null, changeQuickRedirect, true, 697, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            final Context activity = getContext();
            if (activity != null) {
                final Context context = setAttach(activity);
                return context != null ? context.getString(id) : activity.getString(id);
            }
            final Context application = getApplication();
            if (application == null) {
                return "";
            }
            return application.getString(id);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Fetches the advertising id on a new single-thread executor and stores it under
     * hq_google_ad_id. The method returns at once, and a failed fetch is only printed. Each call
     * creates its own executor, so repeated calls run separate fetches.
     */
    public static void initAdid() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 702, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                String id = AdvertisingIdClient.getGoogleAdId(getApplication());
                // This key must match the one getAdid reads, or the cache never fills.
                SPUtils.putString(getContext(), "hq_google_ad_id", id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The thread ends once the fetch is done.
        executor.shutdown();
    }

    /**
     * The shorter overloads pass null for the missing username or password; checkNull later turns
     * those into empty strings.
     */
    public static Map<String, String> initParam() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 665, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        return initParam(null);
    }

    public static Map<String, String> initParam(String username) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{username}, null, changeQuickRedirect, true, 666, new Class[]{String.class}, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        return initParam(username, null);
    }

    /**
     * Builds the signed parameter map for an account request. It throws NullPointerException when
     * the game id or game key is empty, before any map is built.
     */
    public static Map<String, String> initParam(String username, String password) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{username, password}, null, changeQuickRedirect, true, 667, new Class[]{String.class, String.class}, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        final String gameId = getGameId();
        final String gameKey = getGameKey();
        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(gameKey)) {
            throw new NullPointerException("The gameId or gameKey is null,please check AndroidManifest.xml config.");
        }

        TreeMap<String, String> params = new TreeMap<>();
        params.put("gameid", gameId);
        params.put("gamekey", gameKey);
        params.put("username", checkNull(username));
        params.put("password", checkNull(password));
        // timeline is in seconds while auth_time from addCommonParams is in milliseconds; a clock
        // reading of 1234567 ms gives timeline 1234.
        long ts = System.currentTimeMillis() / 1000;
        params.put("timeline", ts + "");
        // The signature covers exactly the five entries above, and sign is not yet in the map when
        // it is computed. Fields added after this line, including all of addCommonParams, are not
        // covered, and a new field put above changes every signature.
        params.put("sign", getSign(params, gameKey));

        addCommonParams(params);
        return params;
    }

    /**
     * Serialises obj with the shared log Gson only when HQSDKConstant.IS_DEBUG is true; a null obj
     * is skipped.
     */
    public static void jsonLog(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 680, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (HQSDKConstant.IS_DEBUG && obj != null) {
            log(GsonUtils.getGson4LogUtils().toJson(obj));
        }
    }

    /**
     * Writes only when IS_DEBUG is true; empty or null messages are dropped.
     */
    public static void log(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 677, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (HQSDKConstant.IS_DEBUG && !TextUtils.isEmpty(msg)) {
            Log.i("HQSDK", "hq sdk =>" + msg);
        }
    }

    /**
     * Written whatever IS_DEBUG is, unlike log; empty messages are dropped.
     */
    public static void logE(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 679, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            Log.e("HQSDK", msg);
        }
    }

    public static void onClose(int code) {
        if (PatchProxy.proxy(new Object[]{new Integer(code)}, null, changeQuickRedirect, true, 693, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SDK.getInstance().onCloseDialog(code);
    }

    /**
     * Uses the same tag as log but is written whatever IS_DEBUG is, and without the prefix.
     */
    public static void printLog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 678, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            Log.i("HQSDK", msg);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 692, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        SDK.getInstance().runOnMainThread(runnable);
    }

    public static void runOnMainThreadDelay(Runnable runnable, long delayTime) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(delayTime)}, null, changeQuickRedirect, true, 694, new Class[]{Runnable.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SDK.getInstance().runOnMainThreadDelayed(runnable, delayTime);
    }

    /**
     * Returns whatever context the SDK derives from the given one; getString falls back to the
     * plain Activity when this returns null.
     */
    public static Context setAttach(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 696, new Class[]{Context.class}, Context.class);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }
        return SDK.getInstance().setAttach(context);
    }

    /**
     * Can be called from any thread: the toast is posted through runOnMainThread, and the lambda
     * runs its own PatchProxy check with msg.
     */
    public static void showToast(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 683, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        runOnMainThread(() -> {
            if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 701, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            T.show(msg);
        });
    }
}
