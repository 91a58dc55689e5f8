/*
 * Wraps the HQSDKHandler account and payment SDK behind one singleton and reports every outcome to
 * SDK.getInstance() callbacks. The public initSDK stores the activity, sets StateIniting,
 * registers lifecycle forwarding and starts the handler's init, whose callback moves state to
 * StateInited. login, switchAccount, googleLogin and bind need only init (loginJudgment). pay,
 * account, deleteAccount, queryAccountList and resetPassword also need a finished login and a
 * network (conditionalJudgment). Login success paths set StateLogined, userName and
 * currentLoginType and cache the entity under "hq_auto_login_key", which the next login reads
 * first. logout drops state back to StateInited and exit back to StateDefault.
 */
package com.bribenex.sdk.hq;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bribenex.sdk.ActivityCallbackAdapter;
import com.bribenex.sdk.BindResult;
import com.bribenex.sdk.LoginResult;
import com.bribenex.sdk.LoginType;
import com.bribenex.sdk.PayParams;
import com.bribenex.sdk.SDK;
import com.bribenex.sdk.SDKConfigData;
import com.bribenex.sdk.pay.PayResult;
import com.bribenex.sdk.utils.SDKTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.HQSDKHandler;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.listener.HQPayListener;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.account.utils.SPUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Session state lives in the single instance that getInstance creates lazily, with no locking, on
 * first use.
 */
public final class HQSdk {
    private static final String TAG = "HQSDK";
    /**
     * Consulted by every PatchProxy.proxy call in this class and its nested enum and anonymous
     * classes have their own copies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SuppressLint({"StaticFieldLeak"})
    private static HQSdk instance;
    /**
     * Set only by the public initSDK and cleared by destroy. getActivity returns it, and most
     * handler calls use it, while login and switchAccount use their own activity argument.
     */
    private Activity activity;
    /**
     * Built once in the constructor and reused on each googleLogin call, so every Google login
     * result goes through handleUserData.
     */
    private final HQCallBackListener<LoginInfoEntity> googleLoginListener;
    /**
     * Starts at 0 and is overwritten on each login success. account, deleteAccount and bindGoogle
     * receive it, and bind uses it to decide whether a visitor openId must be looked up.
     */
    private int currentLoginType;
    /**
     * isInited and isLogin compare ordinals against this value, so its position in SDKState is
     * what gates every public operation.
     */
    private SDKState state = SDKState.StateDefault;
    /**
     * Holds the HQ account name after an account login and is null after a visitor login, logout
     * or destroy. bind for an HQ account and resetPassword both test it for emptiness.
     */
    private String userName = "";

    public HQSdk() {
        googleLoginListener = (code, loginInfoEntity) -> handleUserData(code, loginInfoEntity);
    }

    /**
     * Constant order is significant because checks use ordinal(): StateLogin sits between
     * StateInited and StateLogined, so it counts as inited but not as logged in.
     */
    public enum SDKState {
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Returns true when the caller must stop. It checks init, then login, then network, and
     * reports only the first failure through onResult with code 2, 5 or -2.
     */
    private boolean conditionalJudgment() {
        // Each method starts this way: when PatchProxy reports isSupported, the patched code has
        // already handled the call and its result is returned, so the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 185, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (!isInited()) {
            logE("The sdk is not init.");
            SDK.getInstance().onResult(2, "The sdk is not inited.");
            // Init is restarted with the stored activity, but true is still returned, so the
            // requested operation is dropped, not queued, and must be called again after
            // onInitCallBack.
            initSDK(getActivity());
            return true;
        } else if (!isLogin()) {
            logE("The sdk is not login.");
            SDK.getInstance().onResult(5, "The sdk is not login.");
            return true;
        } else if (!SDKTools.isNetworkAvailable(getActivity())) {
            logE("The network now is unavailable");
            SDK.getInstance().onResult(-2, "The network now is unavailable");
            return true;
        } else {
            return false;
        }
    }

    private void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 180, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After this, userName and activity are null, getActivity returns null, and state is back
        // to StateDefault, so a later call starts init again.
        this.userName = null;
        HQSDKHandler.getInstance().exit();
        if (this.activity != null) {
            this.activity = null;
        }
        this.state = SDKState.StateDefault;
    }

    /**
     * A patch may supply the instance. Otherwise the first call creates it and later calls return
     * the same object.
     */
    public static HQSdk getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 161, new Class[0], HQSdk.class);
        if (proxyResult.isSupported) {
            return (HQSdk) proxyResult.result;
        }
        if (instance == null) {
            instance = new HQSdk();
        }
        return instance;
    }

    private void initAccount(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 164, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The handler's init result is routed to handleInit.
        HQSDKHandler.getInstance().init(activity, (code, msg) -> handleInit(code, msg));
    }

    /**
     * Ignores code and msg: any init callback from the handler marks the SDK inited and reports
     * code 1 "init success".
     */
    private void handleInit(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 205, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("init success");
        this.state = SDKState.StateInited;
        SDK.getInstance().onInitCallBack(1, "init success");
    }

    /**
     * State goes to StateIniting before the handler is called, and StateIniting is below
     * StateInited. A gated call made while init is pending therefore triggers yet another initSDK.
     */
    private void initSDK(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 163, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.state = SDKState.StateIniting;
        // The adapter forwards resume, activity-result and configuration events to HQSDKHandler
        // before calling the adapter's own implementation.
        SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResume() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 206, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                HQSdk.this.logD("onResume()");
                HQSDKHandler.getInstance().onResume();
                super.onResume();
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 207, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                HQSdk.this.logD("onActivityResult()");
                // Activity results reach the handler only through this forward.
                HQSDKHandler.getInstance().overseasRegistrationOnActivityResult(requestCode, resultCode, data);
                super.onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onConfigurationChanged(Configuration configuration) {
                if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 208, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
                    return;
                }
                HQSdk.this.logD("onConfigurationChanged()");
                HQSDKHandler.getInstance().onConfigurationChanged();
                super.onConfigurationChanged(configuration);
            }
        });
        initAccount(activity);
    }

    private boolean isInited() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 187, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // True for StateInited, StateLogin and StateLogined.
        return this.state.ordinal() >= SDKState.StateInited.ordinal();
    }

    private boolean isLogin() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 188, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // True only for StateLogined, the last constant.
        return this.state.ordinal() >= SDKState.StateLogined.ordinal();
    }

    /**
     * Called at the start of login and switchAccount, before the init check, so it runs even when
     * those calls then stop to start init.
     */
    private void loadPatch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HQSDKHandler.getInstance().loadPatch();
    }

    private void logD(String msg) {
        // Null or empty messages are skipped here. logE logs whatever it is given.
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 190, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(msg)) {
            return;
        }
        Log.d(TAG, msg);
    }

    private void logE(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 189, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.e(TAG, msg);
    }

    /**
     * Checks init only. Unlike conditionalJudgment, it sends no onResult when init is missing; it
     * just starts init and returns true so the caller stops.
     */
    private boolean loginJudgment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 186, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (this.state.ordinal() < SDKState.StateInited.ordinal()) {
            logE("The sdk is not init.");
            initSDK(getActivity());
            return true;
        }
        return false;
    }

    /**
     * Account login success that also fires onLoginResult.
     */
    private void loginSuccess(LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{loginInfoEntity}, this, changeQuickRedirect, false, 170, new Class[]{LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        loginSuccess(loginInfoEntity, true);
    }

    /**
     * Success path for an HQ account login. notify == false updates state and the cache without firing
     * onLoginResult, which handleAccount uses so it can report through onAccountResult instead.
     */
    private void loginSuccess(LoginInfoEntity loginInfoEntity, boolean notify) {
        if (PatchProxy.proxy(new Object[]{loginInfoEntity, new Byte(notify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 171, new Class[]{LoginInfoEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        logD("login info: \r\n userName:" + loginInfoEntity.getUsername() + "\r\n openId: " + loginInfoEntity.getOpenid() + "\r\n hasEmail: " + loginInfoEntity.getHasEmail());
        LoginResult loginResult = new LoginResult();
        loginResult.setChannel(SDK.getInstance().getCurrChannel());
        loginResult.setSid(loginInfoEntity.getOpenid());
        loginResult.setUid(loginInfoEntity.getOpenid());
        // A missing username becomes "" and a missing hasEmail becomes "0", so LoginResult never
        // carries these as empty.
        String username = TextUtils.isEmpty(loginInfoEntity.getUsername()) ? "" : loginInfoEntity.getUsername();
        loginResult.setAccount(username);
        String hasEmail = TextUtils.isEmpty(loginInfoEntity.getHasEmail()) ? "0" : loginInfoEntity.getHasEmail();
        loginResult.setHasEmail(hasEmail);
        loginResult.setLoginType(LoginType.HQ_LOGIN);
        // Format is type,hasEmail,username with a trailing comma and the type fixed at 1. For
        // example, hasEmail "1" and username "abc" give "1,1,abc,".
        loginResult.setExpansion("1," + hasEmail + "," + username + ",");
        loginResult.setAccessToken(loginInfoEntity.getGameToken());
        this.state = SDKState.StateLogined;
        // Stores the raw username, which can be null or empty even though the LoginResult above
        // received "".
        this.userName = loginInfoEntity.getUsername();
        this.currentLoginType = LoginType.HQ_LOGIN;
        // Caching the entity is what lets the next login() skip the login UI.
        SPUtils.setObject(getActivity(), "hq_auto_login_key", loginInfoEntity);
        if (notify) {
            SDK.getInstance().onLoginResult(loginResult);
        }
    }

    /**
     * Result of the handler's interactive login. Code -3 only logs, and -2 reopens the login UI
     * through switchAccount, repeating until another code arrives. Code 1 is an account login and
     * 99 a visitor login; any other code is ignored.
     */
    private void handleSwitchAccount(Activity activity, int code, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(code), loginInfoEntity}, this, changeQuickRedirect, false, 197, new Class[]{Activity.class, Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (code == -3) {
            logE("Official website don't init");
        } else if (code == -2) {
            switchAccount(activity);
        } else if (code == 1) {
            loginSuccess(loginInfoEntity);
        } else if (code != 99) {
        } else {
            visitLoginSuccess(loginInfoEntity);
        }
    }

    private void handleBindGoogle(int code, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), loginInfoEntity}, this, changeQuickRedirect, false, 198, new Class[]{Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only logs. No bind result is forwarded to SDK for Google binds.
        logD("code: " + code + ", data: " + loginInfoEntity);
    }

    private void handleBindEmail(int code, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), loginInfoEntity}, this, changeQuickRedirect, false, 199, new Class[]{Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only code 5 (HQStateCode.BIND_SUCCESS, what the bind dialog reports) is handled. Any
        // other code produces no bind callback.
        if (5 == code) {
            LoginInfoEntity cachedEntity = SPUtils.getObject(getActivity(), "hq_auto_login_key");
            // The cached entity is marked as having an email only when it belongs to the current
            // userName. The BindResult is still built from the cached entity either way, and is
            // null when no entity is cached.
            if (cachedEntity != null && this.userName.equals(cachedEntity.getUsername())) {
                cachedEntity.setHasEmail("1");
                SPUtils.setObject(getActivity(), "hq_auto_login_key", cachedEntity);
            }
            BindResult bindResult = cachedEntity == null ? null : new BindResult(cachedEntity.getOpenid(), cachedEntity.getLoginType(), cachedEntity.getHasEmail(), cachedEntity.getAccountOpenid(), cachedEntity.getHasPhone(), cachedEntity.getHasFaceBook(), cachedEntity.getHasGoogle(), cachedEntity.getHasApple());
            SDK.getInstance().onBindResult(1, "bind email success", bindResult);
        }
    }

    /**
     * Only code 1 is handled. logout runs first, clearing the cache, firing onLogoutCallBack and
     * setting StateInited, then the delete success is reported. Other codes produce no callback.
     */
    private void handleDeleteAccount(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 194, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (code == 1) {
            logout();
            SDK.getInstance().onDeleteAccountResult(1, "success");
        }
    }

    /**
     * Code -2 falls back to the interactive login UI and 1 completes an account login. Other codes
     * produce no callback.
     */
    private void handleAutoLogin(Activity activity, int code, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(code), loginInfoEntity}, this, changeQuickRedirect, false, 196, new Class[]{Activity.class, Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (-2 == code) {
            switchAccount(activity);
        } else if (1 == code) {
            loginSuccess(loginInfoEntity);
        }
    }

    /**
     * Any code other than 99 opens the account login UI using the stored activity, not the one
     * passed to login.
     */
    private void handleVisitLogin(int code, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), loginInfoEntity}, this, changeQuickRedirect, false, 195, new Class[]{Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (99 == code) {
            visitLoginSuccess(loginInfoEntity);
        } else {
            switchAccount(this.activity);
        }
    }

    /**
     * Passes the handler's code and map through unchanged.
     */
    private static void handleQueryAccountList(int code, Map map) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), map}, null, changeQuickRedirect, true, 202, new Class[]{Integer.TYPE, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        SDK.getInstance().onBindAccountResult(code, map);
    }

    private static void handleResetPassword(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, null, changeQuickRedirect, true, 203, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SDK.getInstance().onResetPasswordCallBack(code, msg);
    }

    private static void handleCurrencyCode(int code, List<PayResult> details) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), details}, null, changeQuickRedirect, true, 193, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the currency of the first product only. A null or empty list reports "". The code
        // is ignored.
        if (details != null && details.size() > 0) {
            SDK.getInstance().currencyCodeResult(details.get(0).getPriceCurrencyCode());
        } else {
            SDK.getInstance().currencyCodeResult("");
        }
    }

    /**
     * Forwards the handler's list with result code 0; the handler's code is not passed on.
     */
    private static void handleProductDetails(int code, List<PayResult> details) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), details}, null, changeQuickRedirect, true, 192, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        SDK.getInstance().payProductDetails(0, details);
    }

    /**
     * Code 1 is an account login reported through onLoginResult, and 99 a visitor login reported
     * the same way. Code 6 updates the account session silently and 4 the visitor session
     * silently, then both report onAccountResult(1). Any other code does nothing.
     */
    private void handleAccount(int code, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), loginInfoEntity}, this, changeQuickRedirect, false, 201, new Class[]{Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (code == 1) {
            loginSuccess(loginInfoEntity);
        } else if (code != 4) {
            if (code != 6) {
                if (code != 99) {
                    return;
                }
                visitLoginSuccess(loginInfoEntity);
                return;
            }
            loginSuccess(loginInfoEntity, false);
            SDK.getInstance().onAccountResult(1, "success");
        } else {
            visitLoginSuccess(loginInfoEntity, false);
            SDK.getInstance().onAccountResult(1, "success");
        }
    }

    /**
     * An empty openId is reported to onBindResult with -1 without calling the handler. Otherwise
     * the handler's result goes to handleVisitBindEmail.
     */
    private void visitBindEmail(final String openId) {
        if (PatchProxy.proxy(new Object[]{openId}, this, changeQuickRedirect, false, 174, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("visitBindEmail()");
        if (TextUtils.isEmpty(openId)) {
            logE("The openid is null");
            SDK.getInstance().onBindResult(-1, "the openid is null", null);
            return;
        }
        HQSDKHandler.getInstance().visitBind(getActivity(), openId, (code, loginInfoEntity) -> handleVisitBindEmail(code, loginInfoEntity));
    }

    /**
     * Code 1 completes a full account login from the returned entity, so the session switches from
     * visitor to HQ account and onLoginResult fires. Other codes give no callback.
     */
    private void handleVisitBindEmail(int code, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), loginInfoEntity}, this, changeQuickRedirect, false, 200, new Class[]{Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (1 == code) {
            loginSuccess(loginInfoEntity);
        }
    }

    private void visitLoginSuccess(LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{loginInfoEntity}, this, changeQuickRedirect, false, 172, new Class[]{LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        visitLoginSuccess(loginInfoEntity, true);
    }

    /**
     * Unlike loginSuccess, the login type comes from the entity and userName is cleared. A visitor
     * entity with no name and no email gives expansion "99,0,,".
     */
    private void visitLoginSuccess(LoginInfoEntity loginInfoEntity, boolean notify) {
        if (PatchProxy.proxy(new Object[]{loginInfoEntity, new Byte(notify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 173, new Class[]{LoginInfoEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LoginResult loginResult = new LoginResult();
        String openid = loginInfoEntity.getOpenid();
        logD("openId = " + openid);
        this.state = SDKState.StateLogined;
        loginResult.setChannel(SDK.getInstance().getCurrChannel());
        loginResult.setSid(openid);
        loginResult.setUid(openid);
        loginResult.setAccessToken(loginInfoEntity.getGameToken());
        String username = TextUtils.isEmpty(loginInfoEntity.getUsername()) ? "" : loginInfoEntity.getUsername();
        loginResult.setAccount(username);
        String hasEmail = TextUtils.isEmpty(loginInfoEntity.getHasEmail()) ? "0" : loginInfoEntity.getHasEmail();
        loginResult.setHasEmail(hasEmail);
        loginResult.setLoginType(loginInfoEntity.getLoginType());
        loginResult.setExpansion(loginInfoEntity.getLoginType() + "," + hasEmail + "," + username + ",");
        this.currentLoginType = loginInfoEntity.getLoginType();
        // Handler user info is cleared only for visitor logins. Other types routed here keep it.
        if (loginInfoEntity.getLoginType() == LoginType.VISIT_LOGIN) {
            HQSDKHandler.getInstance().clearUserInfo();
        }
        logD("extends =" + loginResult.getExpansion());
        // With userName null, bind for an HQ account reports "The userName is null", and
        // resetPassword forces writable to true.
        this.userName = null;
        // Caches the entity. login() auto-completes it next time only if it is a visitor entity
        // with an empty username.
        SPUtils.setObject(getActivity(), "hq_auto_login_key", loginInfoEntity);
        if (notify) {
            SDK.getInstance().onLoginResult(loginResult);
        }
    }

    /**
     * Google login result: -2 falls back to the account login UI, 1 is an account login and 99 a
     * visitor login. Other codes are ignored.
     */
    private void handleUserData(int code, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), loginInfoEntity}, this, changeQuickRedirect, false, 204, new Class[]{Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (code == -2) {
            logE("onCancel or onError");
            switchAccount(getActivity());
        } else if (code == 1) {
            loginSuccess(loginInfoEntity);
        } else if (code != 99) {
        } else {
            visitLoginSuccess(loginInfoEntity);
        }
    }

    /**
     * Requires a logged-in session, a uid and a name. The current login type is
     * passed through to the handler.
     */
    public void account(byte[] pictureBytes, String name, final String uid, String alliance, String amountName, String amount) {
        if (PatchProxy.proxy(new Object[]{pictureBytes, name, uid, alliance, amountName, amount}, this, changeQuickRedirect, false, 169, new Class[]{byte[].class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("account() name: " + name + ", uid: " + uid);
        if (conditionalJudgment()) {
            return;
        }
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(name)) {
            logD("uid or name is null");
            SDK.getInstance().onAccountResult(-1, "uid or name is null");
            return;
        }
        // The handler's result goes to handleAccount, which picks between a reported login, a
        // silent session update or nothing.
        HQSDKHandler.getInstance().account(this.activity, this.currentLoginType, pictureBytes, name, uid, alliance, amountName, amount, (code, loginInfoEntity) -> handleAccount(code, loginInfoEntity));
    }

    /**
     * Needs only init, not login. type selects the bind: 99 visitor email, 1 account email, 3 Google.
     * Other values do nothing.
     */
    public void bind(int type, String openId) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), openId}, this, changeQuickRedirect, false, 175, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("bind()");
        if (loginJudgment()) {
            return;
        }
        // A visitor session with no openId falls back to the entity under "hq_visit_open_id", a
        // key this class only reads, and shows a toast with no bind callback when none is stored.
        if (LoginType.VISIT_LOGIN == this.currentLoginType && TextUtils.isEmpty(openId)) {
            LoginInfoEntity loginInfoEntity = SPUtils.getObject(this.activity, "hq_visit_open_id");
            if (loginInfoEntity == null) {
                HQUtils.showToast("visitor openId is null");
                return;
            }
            openId = loginInfoEntity.getOpenid();
        }
        if (type == LoginType.VISIT_LOGIN) {
            visitBindEmail(openId);
        } else if (type == LoginType.HQ_LOGIN) {
            if (TextUtils.isEmpty(this.userName)) {
                SDK.getInstance().onBindResult(-1, "The userName is null", null);
                return;
            }
            // The bind dialog's result goes to handleBindEmail, which reacts only to code 5.
            HQSDKHandler.getInstance().bindEmail(getActivity(), this.userName, (code, loginInfoEntity) -> handleBindEmail(code, loginInfoEntity));
        } else if (type != LoginType.GOOGLE_LOGIN) {
        } else {
            // The openId is sent only for visitor sessions. Any other session sends "" along with
            // currentLoginType.
            if (LoginType.VISIT_LOGIN != this.currentLoginType) {
                openId = "";
            }
            HQSDKHandler.getInstance().bindGoogle(getActivity(), openId, this.currentLoginType, (code, loginInfoEntity) -> handleBindGoogle(code, loginInfoEntity), (first, second) -> {
            });
        }
    }

    public void deleteAccount(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 181, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("deleteAccount()");
        if (conditionalJudgment()) {
            return;
        }
        // The literal "uid" is treated as missing, the same as null or empty, and reported with
        // -1.
        if (!TextUtils.isEmpty(uid) && !"uid".equals(uid)) {
            HQSDKHandler.getInstance().deleteAccount(this.activity, this.currentLoginType, this.userName, uid, (code, result) -> handleDeleteAccount(code, result));
            return;
        }
        SDK.getInstance().onDeleteAccountResult(-1, "uid is null");
    }

    /**
     * After destroy, state is StateDefault and activity is null, so the public initSDK must run
     * again before any other call can succeed.
     */
    public void exit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logD("exit()");
        destroy();
        SDK.getInstance().onExitGameCallBack(1, "exit success");
    }

    public Activity getActivity() {
        return this.activity;
    }

    public void getCurrencyCode(String productId) {
        if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 182, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty input reports an empty currency code, the same value handleCurrencyCode reports
        // for an empty product list.
        if (TextUtils.isEmpty(productId)) {
            logD("productId is null");
            SDK.getInstance().currencyCodeResult("");
            return;
        }
        // Queries a one-element list, so handleCurrencyCode's first entry is this product's.
        HQSDKHandler.getInstance().getProductDetails(Collections.singletonList(productId), (code, details) -> handleCurrencyCode(code, details));
    }

    public void getProductDetails(List<String> productIds) {
        if (PatchProxy.proxy(new Object[]{productIds}, this, changeQuickRedirect, false, 183, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list reports -1 with an empty list and never reaches the handler.
        if (productIds == null || productIds.size() == 0) {
            logD("getProductDetails productId is null");
            SDK.getInstance().payProductDetails(-1, Collections.emptyList());
            return;
        }
        HQSDKHandler.getInstance().getProductDetails(productIds, (code, details) -> handleProductDetails(code, details));
    }

    /**
     * Needs only init. The result reaches handleUserData through googleLoginListener.
     */
    public void googleLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loginJudgment()) {
            return;
        }
        HQSDKHandler.getInstance().overseasRegistrationLogin(getActivity(), LoginType.GOOGLE_LOGIN, this.googleLoginListener);
    }

    /**
     * Rejected with -1 only once isInited is true. During StateIniting a second call stores the
     * new activity and restarts init.
     */
    public void initSDK(Activity activity, SDKConfigData configData) {
        if (PatchProxy.proxy(new Object[]{activity, configData}, this, changeQuickRedirect, false, 162, new Class[]{Activity.class, SDKConfigData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isInited()) {
            logD("The sdk Already initialized");
            SDK.getInstance().onInitCallBack(-1, "The sdk Already initialized");
            return;
        }
        this.activity = activity;
        initSDK(activity);
    }

    // Login types: 1 = HQ account, 3 = Google, 99 = visitor
    public void login(int loginType, Activity activity) {
        if (PatchProxy.proxy(new Object[]{new Integer(loginType), activity}, this, changeQuickRedirect, false, 177, new Class[]{Integer.TYPE, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("login type = " + loginType);
        loadPatch();
        if (loginJudgment()) {
            return;
        }
        // A cached entity takes precedence over the requested loginType.
        LoginInfoEntity loginInfoEntity = SPUtils.getObject(activity, "hq_auto_login_key");
        if (loginInfoEntity != null) {
            // A cached visitor entity with no username completes at once through
            // visitLoginSuccess, without showing the handler's login UI.
            if (TextUtils.isEmpty(loginInfoEntity.getUsername()) && loginInfoEntity.getLoginType() == LoginType.VISIT_LOGIN) {
                logD("visitor auto login");
                visitLoginSuccess(loginInfoEntity);
                HQSDKHandler.getInstance().sendLog("11002", "visitor auto login success, openId: " + loginInfoEntity.getOpenid());
                return;
            } else if (loginInfoEntity.getLoginType() != LoginType.GOOGLE_LOGIN) {
                logD("hq account auto login");
                // With no stored password the handler cannot auto-login, so the interactive login
                // UI opens.
                if (TextUtils.isEmpty(loginInfoEntity.getPassword())) {
                    switchAccount(activity);
                    return;
                } else {
                    HQSDKHandler.getInstance().autoLogin(activity, loginInfoEntity, (code, entity) -> handleAutoLogin(activity, code, entity));
                    return;
                }
            } else {
                // Falls out of the if-chain to googleLogin at the end of the method.
                logD("google auto login");
            }
        } else {
            // With no cache, visitor goes to visitLogin, HQ account opens the login UI, Google
            // falls through to googleLogin, and any other type returns with no callback.
            if (loginType != LoginType.VISIT_LOGIN) {
                if (loginType == LoginType.HQ_LOGIN) {
                    switchAccount(activity);
                    return;
                } else if (loginType != LoginType.GOOGLE_LOGIN) {
                    return;
                }
            } else {
                HQSDKHandler.getInstance().visitLogin(getActivity(), (code, entity) -> handleVisitLogin(code, entity));
                return;
            }
        }
        // Reached only for a cached Google entity or a requested Google login with no cache.
        googleLogin();
    }

    /**
     * State drops to StateInited, not StateDefault, so login can run again without another init.
     * currentLoginType is not reset here.
     */
    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 178, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logD("logout()");
        SPUtils.remove(getActivity(), "hq_auto_login_key");
        this.userName = null;
        HQSDKHandler.getInstance().clearUserInfo();
        SDK.getInstance().onLogoutCallBack(1, "logout success");
        this.state = SDKState.StateInited;
    }

    public void pay(Activity activity, PayParams payParams) {
        if (PatchProxy.proxy(new Object[]{activity, payParams}, this, changeQuickRedirect, false, 184, new Class[]{Activity.class, PayParams.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("pay()");
        if (conditionalJudgment()) {
            return;
        }
        // The activity argument is used for payment, not the stored one. A null activity or null
        // params reports -10 without calling the handler.
        if (activity != null && payParams != null) {
            HQSDKHandler.getInstance().pay(activity, payParams, new HQPayListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 209, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    HQSdk.this.logD("pay success. code = " + code + ", msg = " + msg);
                    // datasPaySuccess runs only on success and before payCallBack. Failures go
                    // straight to payCallBack.
                    SDK.getInstance().datasPaySuccess();
                    SDK.getInstance().payCallBack(code, msg, "");
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 210, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    HQSdk.this.logD("pay fail. code = " + code + " , msg = " + msg);
                    SDK.getInstance().payCallBack(code, msg, "");
                }
            });
        } else {
            SDK.getInstance().payCallBack(-10, "Fail, Activity is null or PayParams is null", "");
        }
    }

    public void queryAccountList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 168, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logD("queryAccountList()");
        if (conditionalJudgment()) {
            return;
        }
        HQSDKHandler.getInstance().queryAccountList(getActivity(), (code, map) -> handleQueryAccountList(code, map));
    }

    public void resetPassword(boolean writable) {
        if (PatchProxy.proxy(new Object[]{new Byte(writable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 167, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        logD("resetPassword()");
        if (conditionalJudgment()) {
            return;
        }
        // With no userName, for example after a visitor login, writable is forced to true whatever
        // the caller passed.
        if (TextUtils.isEmpty(this.userName)) {
            writable = true;
        }
        HQSDKHandler.getInstance().resetPassword(getActivity(), this.userName, writable, (code, result) -> handleResetPassword(code, result));
    }

    /**
     * Opens the handler's interactive login with the given activity. Because handleSwitchAccount
     * calls back here on -2, a cancelled login reopens the UI.
     */
    public void switchAccount(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 176, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("switchAccount()");
        loadPatch();
        if (loginJudgment()) {
            return;
        }
        HQSDKHandler.getInstance().login(activity, (code, loginInfoEntity) -> handleSwitchAccount(activity, code, loginInfoEntity));
    }

    /**
     * Resolves an openId for type and hands it to bind. Visitor needs the "hq_visit_open_id"
     * entity and shows a toast without it. Google returns silently without it. HQ account passes
     * null, and for a visitor session bind then looks the openId up itself. Other types do
     * nothing.
     */
    public void testBind(int type) {
        LoginInfoEntity loginInfoEntity;
        String openid;
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 191, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (LoginType.VISIT_LOGIN == type) {
            loginInfoEntity = SPUtils.getObject(getActivity(), "hq_visit_open_id");
            if (loginInfoEntity == null) {
                Toast.makeText(getActivity(), "请先游客登录后操作！", 0).show();
                return;
            }
            openid = loginInfoEntity.getOpenid();
        } else if (LoginType.HQ_LOGIN == type) {
            openid = null;
        } else if (LoginType.GOOGLE_LOGIN != type) {
            return;
        } else {
            loginInfoEntity = SPUtils.getObject(getActivity(), "hq_visit_open_id");
            if (loginInfoEntity == null) {
                return;
            }
            openid = loginInfoEntity.getOpenid();
        }
        bind(type, openid);
    }
}
