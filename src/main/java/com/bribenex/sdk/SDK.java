package com.bribenex.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bribenex.sdk.components.FPay;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.pay.PayResult;
import com.bribenex.sdk.utils.ChannelUtils;
import com.bribenex.sdk.utils.ExecutorFactory;
import com.bribenex.sdk.utils.SDKTools;
import com.hjq.language.MultiLanguages;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SDK {
    /**
     * Hook field for the Robust patch proxy. While it stays null, the PatchProxy checks in this
     * class report no patch and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //SDK版本
    public static final String SDK_VERSION = "1.0.8";

    public static final int TYPE_LOGIN = 1;  //登录
    public static final int TYPE_PAY = 2;  //支付
    public static final int TYPE_MENU = 3;  //菜单

    /**
     * Activity passed to init. It is used for network type lookups, language calls and the
     * runOnUiThread fallback, and destroy clears it.
     */
    private Activity context;
    /**
     * Set by setApplication and cleared by destroy. In this class it is only returned by
     * getApplication.
     */
    private Application application;

    /**
     * gameID and gameKey are read from manifest metadata in init. Version, device id and channel
     * come from gameExtendInfo, and each stays null until the matching call has run.
     */
    private String gameID;//游戏ID
    private String gameKey;//游戏key
    private String gameVersion;//游戏包版本号
    private String gameDeviceId;//游戏设备号
    private String gameChannel;//游戏渠道号

    /**
     * Bound to the main looper, so work posted through it always runs on the UI thread.
     * getMainThreadHandler recreates it if it is null.
     */
    private Handler mainThreadHandler;
    /**
     * Receives every result relay. While it is null, those methods only log.
     */
    private ISDKListener listener;
    /**
     * Receives the report maps from sendLog, sendPayLogReport and sendLogReport. Without it, those
     * methods build nothing and send nothing.
     */
    private ISDKLogListener logListener;
    /**
     * Target of the lifecycle forwarders onStart through onNewIntent. Each of them does nothing
     * while this is null.
     */
    private IActivityListener activityCallback;

    /**
     * Loaded once by initAllConfigs, and being non-null also marks that loading has happened.
     * getCurrChannel returns "0" while it is null.
     */
    private SDKConfigData developInfo;

    /**
     * Private, so the only instance is the one held by Instance. The handler uses the main looper
     * even when the class is first touched off the UI thread.
     */
    private SDK() {
        this.mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and thread-safely the first time getInstance
     * reads Instance.INSTANCE.
     */
    public static final class Instance {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Holding the SDK statically keeps its Activity reference alive for the whole process,
         * which is why this lint warning is suppressed. destroy clears that reference before the
         * process exits.
         */
        @SuppressLint("StaticFieldLeak")
        private final static SDK INSTANCE = new SDK();

        private Instance() {
        }
    }

    /**
     * Returns the single SDK, unless a loaded patch supplies the result instead.
     */
    public static SDK getInstance() {

        // A static method passes null as the receiver and true as the static flag, so the proxy
        // does not look for an instance.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14, new Class[0], SDK.class);
        if (proxy.isSupported) {
            return (SDK) proxy.result;
        }

        return Instance.INSTANCE;
    }

    /**
     * 取消dialog
     */
    public void onCloseDialog(int type) {
        // When isSupported is true a patch has handled the call and the body is skipped. The same
        // guard shape wraps every relay below.
        if (!PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 73, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onCloseDialog");
            if (this.listener != null) {
                this.listener.onCloseDialog(type);
            }
        }
    }

    /**
     * 实名认证结果回调
     */
    public void antiAddictionCallBack(int code, String msg) {
        if (!PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 40, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "antiAddictionCallBack code:" + code + ";msg:" + msg);
            if (this.listener != null) {
                this.listener.antiAddictionCallBack(code, msg);
            }
        }
    }

    /**
     * 退出游戏回调
     */
    public void onExitGameCallBack(int code, String msg) {
        // The listener hears about the exit before destroy runs. destroy calls System.exit, so
        // anything the listener schedules asynchronously may never run, and the exit happens even
        // when no listener is set.
        if (!PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 41, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onExitGameCallBack code:" + code + ";msg:" + msg);
            if (this.listener != null) {
                this.listener.exitGameCallBack(code, msg);
            }
            this.destroy();
        }
    }

    /**
     * 登录结果回调接口
     */
    public void onLoginResult(LoginResult loginResult) {
        // Unlike most relays here this one logs nothing, and the patch check and the listener
        // check share one condition.
        if (!PatchProxy.proxy(new Object[]{loginResult}, this, changeQuickRedirect, false, 42, new Class[]{LoginResult.class}, Void.TYPE).isSupported && this.listener != null) {
            this.listener.onLoginResult(loginResult);
        }
    }

    /**
     * 找回密码回调
     */
    public void onResetPasswordCallBack(int code, String msg) {
        if (!PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 43, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onResetPasswordCallBack code:" + code + ";msg:" + msg);
            if (this.listener != null) {
                this.listener.onResetPasswordResult(code, msg);
            }
        }
    }

    /**
     * 初始化回调
     */
    public void onInitCallBack(int code, String msg) {
        if (!PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 44, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onInitCallBack code:" + code + ";msg:" + msg);
            if (this.listener != null) {
                this.listener.initCallBack(code, msg);
            }
        }
    }

    /**
     * 支付回调
     */
    public void payCallBack(int code, String msg, String orderID) {
        if (!PatchProxy.proxy(new Object[]{new Integer(code), msg, orderID}, this, changeQuickRedirect, false, 45, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "payCallBack code:" + code + ";msg:" + msg);
            if (this.listener != null) {
                this.listener.payCallBack(code, msg, orderID);
            }
        }
    }

    /**
     * 货币代码回调
     */
    public void currencyCodeResult(String data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 46, new Class[]{String.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "currencyCodeResult data:" + data);
            if (this.listener != null) {
                this.listener.onCurrencyCodeResult(data);
            }
        }
    }

    /**
     * 商品信息回调
     */
    public void payProductDetails(int code, List<PayResult> data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(code), data}, this, changeQuickRedirect, false, 47, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "payProductDetails code:" + code);
            if (this.listener != null) {
                this.listener.payProductDetails(code, data);
            }
        }
    }

    /**
     * 支付结果
     */
    public void payCompleteCallBack(PayResult data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 48, new Class[]{PayResult.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "payCompleteCallBack");
            if (this.listener != null) {
                this.listener.payCompleteCallBack(data);
            }
        }
    }

    /**
     * Hands the pay data map to the listener as is, without logging its contents.
     */
    public void payDatas(Map<String, String> payDatas) {
        if (!PatchProxy.proxy(new Object[]{payDatas}, this, changeQuickRedirect, false, 49, new Class[]{Map.class}, Void.TYPE).isSupported && this.listener != null) {
            this.listener.payDatas(payDatas);
        }
    }

    /**
     * 启动登陆设置
     */
    public void datasLogin() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30, new Class[0], Void.TYPE).isSupported && this.listener != null) {
            // Sends a progress tag through onResult with type 1, built as datas_<gameID>_<channel
            // name>_<step>; gameID 100 and channel name abc give datas_100_abc_2. getChannelName
            // reads developInfo, so initAllConfigs must have run first.
            getInstance().onResult(1, "datas_" + getInstance().getGameID() + "_" + getInstance().getChannelName() + "_2");
        }
    }

    /**
     * 登录成功
     */
    public void datasLoginSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31, new Class[0], Void.TYPE).isSupported && this.listener != null) {
            // Step 3 of the datas_ sequence, sent once login has succeeded.
            getInstance().onResult(1, "datas_" + getInstance().getGameID() + "_" + getInstance().getChannelName() + "_3");
        }
    }

    /**
     * 支付初始化
     */
    public void datasPay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32, new Class[0], Void.TYPE).isSupported && this.listener != null) {
            // Step 4 of the datas_ sequence, marking pay setup.
            getInstance().onResult(1, "datas_" + getInstance().getGameID() + "_" + getInstance().getChannelName() + "_4");
        }
    }

    /**
     * 支付成功
     */
    public void datasPaySuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33, new Class[0], Void.TYPE).isSupported && this.listener != null) {
            // Step 5 of the datas_ sequence, the last one, sent after a successful payment.
            getInstance().onResult(1, "datas_" + getInstance().getGameID() + "_" + getInstance().getChannelName() + "_5");
        }
    }

    /**
     * datas 初始化
     */
    public void datasInit() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29, new Class[0], Void.TYPE).isSupported && this.listener != null) {
            // Step 1 of the datas_ sequence. The steps run 1 init, 2 login start, 3 login success,
            // 4 pay init and 5 pay success.
            getInstance().onResult(1, "datas_" + getInstance().getGameID() + "_" + getInstance().getChannelName() + "_1");
        }
    }

    /**
     * 发送登录上报数据
     */
    public void sendLoginResultLog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34, new Class[0], Void.TYPE).isSupported) {
            // Sends a base login report holding only the fields that sendLog fills in itself.
            sendLog(null);
        }
    }

    /**
     * 发送自定义上报EXTENDS
     */
    public void sendLog(Map<String, String> logMap) {
        // Nothing is built when logListener is null. A map passed by the caller is modified in
        // place, so the caller sees every key added here.
        if (!PatchProxy.proxy(new Object[]{logMap}, this, changeQuickRedirect, false, 35, new Class[]{Map.class}, Void.TYPE).isSupported && this.logListener != null) {
            if (logMap == null) {
                logMap = new HashMap();
            }

            // time, idfa, imei, both channels, ostype, network, gameid and openid are always
            // overwritten. flag, deviceid, version, gameversion, account and birth keep a
            // non-empty caller value and otherwise get a default; a missing flag becomes 1030.
            logMap.put("time", SDKTools.getTime());
            if (TextUtils.isEmpty(logMap.get("flag"))) {
                logMap.put("flag", "1030");
            }

            logMap.put("idfa", "");
            logMap.put("imei", "");
            logMap.put("gamechannel", this.getGameChannel());
            // sdkchannel is the config's K_Channel value, or "0" before the configs have loaded.
            logMap.put("sdkchannel", this.getCurrChannel());
            logMap.put("ostype", "1");
            if (TextUtils.isEmpty(logMap.get("deviceid"))) {
                // Falls back to the device id given to gameExtendInfo, which is null if that
                // method was never called.
                logMap.put("deviceid", this.getGameDeviceId());
            }

            if (TextUtils.isEmpty(logMap.get("version"))) {
                logMap.put("version", "");
            }

            if (TextUtils.isEmpty(logMap.get("gameversion"))) {
                logMap.put("gameversion", this.getGameVersion());
            }

            logMap.put("network", SDKTools.getNetType(this.context));
            logMap.put("gameid", this.getGameID());
            logMap.put("openid", "");
            if (TextUtils.isEmpty(logMap.get("account"))) {
                logMap.put("account", "");
            }

            if (TextUtils.isEmpty(logMap.get("birth"))) {
                logMap.put("birth", "");
            }

            // Every report sent by this class uses type 1.
            this.logListener.onSendLog(1, logMap);
        }
    }

    /**
     * 发送支付上报
     */
    public void sendPayLogReport(Map<String, String> logMap) {
        // Unlike sendLog, this builds a fresh map and copies only known keys. Extra caller keys
        // are dropped and the caller's map is left untouched.
        if (!PatchProxy.proxy(new Object[]{logMap}, this, changeQuickRedirect, false, 37, new Class[]{Map.class}, Void.TYPE).isSupported && this.logListener != null) {
            Map<String, String> report = new HashMap();
            report.put("time", SDKTools.getTime());
            String value = logMap.get("flag");
            // A report with no flag is dropped silently, and nothing reaches logListener.
            if (TextUtils.isEmpty(value)) {
                return;
            }

            report.put("flag", value);
            report.put("idfa", "");
            value = logMap.get("imei");
            report.put("imei", TextUtils.isEmpty(value) ? "" : value);
            report.put("gamechannel", this.getGameChannel());
            report.put("sdkchannel", this.getCurrChannel());
            report.put("ostype", "1");
            // Device id, version and game version always come from the SDK here, never from the
            // caller. version is SDK_VERSION, not the empty default that sendLog uses.
            report.put("deviceid", this.getGameDeviceId());
            report.put("version", SDK_VERSION);
            report.put("gameversion", this.getGameVersion());
            report.put("network", SDKTools.getNetType(this.context));
            report.put("gameid", this.getGameID());
            report.put("phonetype", TextUtils.isEmpty(SDKTools.getModel()) ? "" : SDKTools.getModel());
            value = logMap.get("openid");
            report.put("openid", TextUtils.isEmpty(value) ? "" : value);
            value = logMap.get("account");
            report.put("account", TextUtils.isEmpty(value) ? "" : value);
            value = logMap.get("birth");
            report.put("birth", TextUtils.isEmpty(value) ? "" : value);
            value = logMap.get("extdata");
            report.put("extdata", TextUtils.isEmpty(value) ? "" : value);
            value = logMap.get("serverStatus");
            // The caller key serverStatus is stored under lowercase serverstatus in the report.
            report.put("serverstatus", TextUtils.isEmpty(value) ? "" : value);
            // Order fields get no empty-string default, so a missing key is stored with a null
            // value, which HashMap allows.
            report.put("orderId", logMap.get("orderId"));
            report.put("appOrderID", logMap.get("appOrderID"));
            report.put("amount", logMap.get("amount"));
            report.put("uid", logMap.get("uid"));
            report.put("productId", logMap.get("productId"));
            report.put("goodid", logMap.get("goodid"));
            report.put("zoneid", logMap.get("zoneid"));
            report.put("op", logMap.get("op"));
            this.logListener.onSendLog(1, report);
        }
    }

    /**
     * Passes the caller's map through unchanged, without any of the common fields the other report
     * methods add.
     */
    public void sendLogReport(Map<String, String> map) {
        if (!PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 38, new Class[]{Map.class}, Void.TYPE).isSupported && this.logListener != null) {
            this.logListener.onSendLog(1, map);
        }
    }

    public void onPushMessageResult(int code, Map<String, String> responseMap) {
        if (!PatchProxy.proxy(new Object[]{new Integer(code), responseMap}, this, changeQuickRedirect, false, 67, new Class[]{Integer.TYPE, Map.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onPushMessageResult code:" + code + ";msg:" + responseMap);
            if (this.listener != null) {
                this.listener.onPushMessageResult(code, responseMap);
            }

        }
    }

    /**
     * 退出登陆回调
     */
    public void onLogoutCallBack(int code, String msg) {
        if (!PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 39, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onLogoutCallBack code:" + code + ";msg:" + msg);
            if (this.listener != null) {
                this.listener.logoutCallBack(code, msg);
            }

        }
    }

    /**
     * 绑定账号
     */
    public void onBindAccountResult(int code, Map<String, String> map) {
        if (!PatchProxy.proxy(new Object[]{code, map}, this, changeQuickRedirect, false, 69, new Class[]{Integer.TYPE, Map.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onBindAccountResult code:" + code);
            if (this.listener != null) {
                // The bind-account result reaches the listener through its
                // onQueryAccountListResult method.
                this.listener.onQueryAccountListResult(code, map);
            }

        }
    }

    /**
     * 注销操作
     */
    public void onDeleteAccountResult(int code, String msg) {
        if (!PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 71, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onDeleteAccountResult code:" + code + ";msg:" + msg);
            if (this.listener != null) {
                this.listener.onDeleteAccountResult(code, msg);
            }

        }
    }

    /**
     * 账号结果
     */
    public void onAccountResult(int code, String msg) {
        if (!PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 72, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onAccountResult code:" + code + ";msg:" + msg);
            if (this.listener != null) {
                this.listener.onAccountResult(code, msg);
            }

        }
    }

    /**
     * 关联操作
     */
    public void onBindResult(int code, String msg, BindResult bindResult) {
        if (!PatchProxy.proxy(new Object[]{code, msg, bindResult}, this, changeQuickRedirect, false, 70, new Class[]{Integer.TYPE, String.class, BindResult.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onBindResult code:" + code + ";msg:" + msg);
            if (this.listener != null) {
                this.listener.onBindResult(code, msg, bindResult);
            }

        }
    }

    /**
     * 解除关联
     */
    public void onUnBindResult(int code, String msg) {
        if (!PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 68, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onUnBindResult code:" + code + ";msg:" + msg);
            if (this.listener != null) {
                this.listener.onUnBindResult(code, msg);
            }

        }
    }

    /**
     * 发送验证码接口
     */
    public void onSendSmsResult(int result, String msg) {
        if (!PatchProxy.proxy(new Object[]{result, msg}, this, changeQuickRedirect, false, 64, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onSendSmsResult code:" + result + ";msg:" + msg);
            if (this.listener != null) {
                this.listener.onSendSmsResult(result, msg);
            }

        }
    }

    /**
     * 检测当前手机号是否绑定到游戏平台
     */
    public void onCheckBindPhoneResult(int result, String msg) {
        if (!PatchProxy.proxy(new Object[]{result, msg}, this, changeQuickRedirect, false, 63, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onCheckBindPhoneResult code:" + result + ";msg:" + msg);
            if (this.listener != null) {
                this.listener.onCheckBindPhoneResult(result, msg);
            }

        }
    }

    /**
     * 绑定手机号结果
     */
    public void onBindPhoneResult(int result, String msg) {
        if (!PatchProxy.proxy(new Object[]{result, msg}, this, changeQuickRedirect, false, 65, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onBindPhoneResult code:" + result + ";msg:" + msg);
            if (this.listener != null) {
                this.listener.onBindPhoneResult(result, msg);
            }

        }
    }

    public void onPushBindAccountOrTagResult(int result, String msg) {
        if (!PatchProxy.proxy(new Object[]{result, msg}, this, changeQuickRedirect, false, 66, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onPushBindAccountOrTagResult code:" + result + ";msg:" + msg);
            if (this.listener != null) {
                this.listener.onPushBindAccountOrTagResult(result, msg);
            }

        }
    }

    /**
     * Returns the base context wrapped by MultiLanguages.attach. A caller that uses the result as
     * its base context gets resources in the language set through setSDKLanguage.
     */
    public Context setAttach(Context base) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 23, new Class[]{Context.class}, Context.class);
        return proxy.isSupported ? (Context) proxy.result : MultiLanguages.attach(base);
    }

    /**
     * The host Activity must call each forwarder from its own matching lifecycle method. They pass
     * straight to activityCallback, and all of them do nothing when it is unset.
     */
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62, new Class[0], Void.TYPE).isSupported && activityCallback != null) {
            activityCallback.onStart();
        }

    }

    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55, new Class[0], Void.TYPE).isSupported && activityCallback != null) {
            activityCallback.onStop();
        }

    }

    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53, new Class[0], Void.TYPE).isSupported && activityCallback != null) {
            activityCallback.onResume();
        }

    }

    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52, new Class[0], Void.TYPE).isSupported && activityCallback != null) {
            activityCallback.onPause();
        }

    }

    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51, new Class[0], Void.TYPE).isSupported && activityCallback != null) {
            activityCallback.onBackPressed();
        }

    }

    /**
     * Request and result codes are passed on untouched; activityCallback decides what they mean.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 50, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported && activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (!PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 59, new Class[]{Configuration.class}, Void.TYPE).isSupported && activityCallback != null) {
            activityCallback.onConfigurationChanged(newConfig);
        }

    }

    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        if (!PatchProxy.proxy(new Object[]{requestCode, permission, grantResults}, this, changeQuickRedirect, false, 61, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported && activityCallback != null) {
            activityCallback.onRequestPermissionsResult(requestCode, permission, grantResults);
        }

    }

    public void onSaveInstanceState(Bundle outState) {
        if (!PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 58, new Class[]{Bundle.class}, Void.TYPE).isSupported && activityCallback != null) {
            activityCallback.onSaveInstanceState(outState);
        }

    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 60, new Class[]{Bundle.class}, Void.TYPE).isSupported && activityCallback != null) {
            activityCallback.onRestoreInstanceState(savedInstanceState);
        }

    }

    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57, new Class[0], Void.TYPE).isSupported && activityCallback != null) {
            activityCallback.onRestart();
        }

    }

    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 56, new Class[0], Void.TYPE).isSupported && activityCallback != null) {
            activityCallback.onDestroy();
        }

    }

    public void onNewIntent(Intent intent) {
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 54, new Class[]{Intent.class}, Void.TYPE).isSupported && activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }

    }

    /**
     * General typed message relay. The datas* methods send their progress tags through here with
     * type 1.
     */
    public void onResult(int type, String msg) {
        if (!PatchProxy.proxy(new Object[]{type, msg}, this, changeQuickRedirect, false, 28, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "onResult code:" + type + ";msg:" + msg);
            if (this.listener != null) {
                this.listener.onResult(type, msg);
            }

        }
    }

    /**
     * Posts through the main-looper handler, so the action runs on a later loop pass even when the
     * call comes from the main thread. The Activity's runOnUiThread path applies only while the
     * handler field is null.
     */
    public void runOnMainThread(Runnable action) {
        if (!PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 25, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            if (this.mainThreadHandler != null) {
                this.getMainThreadHandler().post(action);
            } else if (this.context != null) {
                this.context.runOnUiThread(action);
            }

        }
    }

    public void runOnMainThreadDelayed(Runnable action, long delayMillis) {
        if (!PatchProxy.proxy(new Object[]{action, delayMillis}, this, changeQuickRedirect, false, 26, new Class[]{Runnable.class, Long.TYPE}, Void.TYPE).isSupported) {
            // Negative delays are clamped to zero, so -50 becomes 0 and the action is posted to
            // run as soon as the looper allows.
            long delay = delayMillis < 0L ? 0L : delayMillis;
            // Goes through the getter, which recreates a missing handler, unlike the null check in
            // runOnMainThread.
            this.getMainThreadHandler().postDelayed(action, delay);
        }
    }

    public void runOnWorkThread(Runnable task) {
        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 27, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            // Runs on the shared default executor from ExecutorFactory, whose threads and ordering
            // decide when the task starts.
            ExecutorFactory.getDefaultWorkExecutor().execute(task);
        }
    }

    /**
     * Stores the values the report maps read later, so it should run before any report is sent. A
     * second call overwrites all three fields.
     */
    public void gameExtendInfo(String version, String deviceId, String channel, String... extend) {
        if (!PatchProxy.proxy(new Object[]{version, deviceId, channel, extend}, this, changeQuickRedirect, false, 21, new Class[]{String.class, String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            Log.d("SDKFinal", "gameInfo:" + version + "<==>" + deviceId + "<==>" + channel);
            this.gameVersion = version;
            this.gameDeviceId = deviceId;
            this.gameChannel = channel;
        }
    }

    public void setApplication(Application app) {
        if (!PatchProxy.proxy(new Object[]{app}, this, changeQuickRedirect, false, 18, new Class[]{Application.class}, Void.TYPE).isSupported) {
            this.application = app;
            // MultiLanguages gets the Application here, so this should run before setAttach,
            // setSDKLanguage or getCurrentLanguage use the library.
            MultiLanguages.init(app);
        }
    }

    public void initAllConfigs(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // Once developInfo is set, later calls only log. Passing a different context
            // afterwards does not reload the configs.
            if (this.developInfo != null) {
                Log.d("SDKFinal", "The sdk configs has been loaded");
            } else {
                Log.d("SDKFinal", "initAllConfigs");
                // The factory is initialised before it is asked for the config data.
                ComponentFactory.getInstance().init(context);
                this.developInfo = ComponentFactory.getInstance().getSDKConfigData(context);
            }
        }
    }

    public void init(Activity context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 20, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            // The Activity is stored at once, so getContext works right after this call. Reading
            // the IDs and starting the components wait for a later main-thread pass.
            this.context = context;
            // Because this block is posted, getGameID and getGameKey return null until it has run,
            // even when init itself is called on the main thread.
            runOnMainThread(() -> {
                if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 75, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    Log.d("SDKFinal", "init sdk");
                    SDK.this.gameID = SDKTools.getMetaData(context, "GAMEID");
                    SDK.this.gameKey = SDKTools.getMetaData(context, "GAMEKEY");
                    // The user component starts before the pay component, and both start after the
                    // IDs are set.
                    FUser.getInstance().init();
                    FPay.getInstance().init();
                }
            });
        }
    }

    /**
     * Clears the held references and ends the process with status 0. In this class it is called
     * only from onExitGameCallBack.
     */
    private void destroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74, new Class[0], Void.TYPE).isSupported) {
            if (this.context != null) {
                this.context = null;
            }

            if (this.application != null) {
                this.application = null;
            }

            System.exit(0);
        }
    }

    /**
     * Passing null detaches the listener, after which the relays only log.
     */
    public void setSDKListener(ISDKListener listener) {
        this.listener = listener;
    }

    public void setLogListener(ISDKLogListener logListener) {
        this.logListener = logListener;
    }

    /**
     * Sets both listeners in one call, and either one may be null.
     */
    public void setSDKAndLogListener(ISDKListener listener, ISDKLogListener logListener) {
        this.listener = listener;
        this.logListener = logListener;
    }

    public void setActivityCallback(IActivityListener activityCallback) {
        this.activityCallback = activityCallback;
    }

    public void setSDKLanguage(Locale language) {
        if (!PatchProxy.proxy(new Object[]{language}, this, changeQuickRedirect, false, 22, new Class[]{Locale.class}, Void.TYPE).isSupported) {
            try {
                // A null locale clears the chosen app language. This goes through the stored
                // Activity, so init must come first, and exceptions from the library are printed
                // and swallowed.
                if (language != null) {
                    MultiLanguages.setAppLanguage(this.context, language);
                } else {
                    MultiLanguages.clearAppLanguage(this.context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public Locale getCurrentLanguage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24, new Class[0], Locale.class);
        // Reads the language through the stored Activity, so init should have run before this is
        // called.
        return proxy.isSupported ? (Locale) proxy.result : MultiLanguages.getAppLanguage(this.context);
    }

    public Handler getMainThreadHandler() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16, new Class[0], Handler.class);
        if (proxy.isSupported) {
            return (Handler) proxy.result;
        } else {
            // Recreating the handler here keeps every caller working even if the field was ever
            // null.
            if (this.mainThreadHandler == null) {
                this.mainThreadHandler = new Handler(Looper.getMainLooper());
            }

            return this.mainThreadHandler;
        }
    }

    public String getCurrChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15, new Class[0], String.class);
        // Returns the config's K_Channel value, or "0" when the configs are not loaded or do not
        // contain that key.
        return proxy.isSupported ? (String) proxy.result : (this.developInfo == null || !this.developInfo.contains("K_Channel")) ? "0" : this.developInfo.getString("K_Channel");
    }

    /**
     * Null until initAllConfigs has run.
     */
    public SDKConfigData getSDKParams() {
        return this.developInfo;
    }

    public Activity getContext() {
        return this.context;
    }

    public Application getApplication() {
        return this.application;
    }

    /**
     * Null until the block posted by init has run.
     */
    public String getGameID() {
        return this.gameID;
    }

    public String getGameKey() {
        return this.gameKey;
    }

    /**
     * Adds osType, version, network and deviceName to the given map, or to a new map when it is
     * null. The same map is returned, and any existing values under these keys are overwritten.
     */
    public Map<String, String> getCommonParams(Map<String, String> params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 36, new Class[]{Map.class}, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        } else {
            if (params == null) {
                params = new HashMap();
            }

            params.put("osType", "android");
            params.put("version", SDK_VERSION);
            params.put("network", SDKTools.getNetType(this.context));
            // An empty or null model name is stored as an empty string.
            params.put("deviceName", TextUtils.isEmpty(SDKTools.getModel()) ? "" : SDKTools.getModel());
            return params;
        }
    }

    public String getGameVersion() {
        return this.gameVersion;
    }

    public String getChannelName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17, new Class[0], String.class);
        // Maps the raw K_Channel value to a name through ChannelUtils. Unlike getCurrChannel there
        // is no "0" fallback, so developInfo must have been loaded by initAllConfigs first.
        return proxy.isSupported ? (String) proxy.result : ChannelUtils.getInstance().getChannel(this.developInfo.getString("K_Channel"));
    }

    /**
     * Null until gameExtendInfo has been called.
     */
    public String getGameDeviceId() {
        return this.gameDeviceId;
    }

    public String getGameChannel() {
        return this.gameChannel;
    }
}
