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
 * Singleton wrapper that adapts the HQ account and pay handler to the generic SDK callbacks. State
 * moves StateIniting -> StateInited -> StateLogined, and logout moves it back to StateInited.
 */
public final class HQSdk {
    private static final String TAG = "HQSDK";
    public static ChangeQuickRedirect changeQuickRedirect;
    @SuppressLint({"StaticFieldLeak"})
    private static HQSdk instance;
    private Activity activity;
    private final HQCallBackListener<LoginInfoEntity> hqUserDataHQCallBackListener;
    private int currentLoginType;
    private SDKState state = SDKState.StateDefault;
    private String userName = "";

    public HQSdk() {
        // Built once so googleLogin hands the handler the same listener instance on every call.
        hqUserDataHQCallBackListener = (i, loginInfoEntity) -> handleUserData(i, loginInfoEntity);
    }

    /**
     * isInited, isLogin and loginJudgment compare ordinals, so the declaration order is the
     * progression order. Reordering or inserting constants changes which states count as
     * initialized or logged in.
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
     * Gate for calls that need a logged-in session. Returns true when the caller must stop. The
     * order is init, then login, then network, and only the first failing check is reported: 2, 5
     * or -2.
     */
    private boolean conditionalJudgment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 185, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (!isInited()) {
            logE("The sdk is not init.");
            SDK.getInstance().onResult(2, "The sdk is not inited.");
            // Starts init with the stored activity but still aborts this call, so the caller has
            // to retry after onInitCallBack.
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
        // When an installed patch handles this method, the body below is skipped. Every method
        // here starts with the same check.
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

    public static HQSdk getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 161, new Class[0], HQSdk.class);
        if (proxyResult.isSupported) {
            return (HQSdk) proxyResult.result;
        }
        // Created lazily with no locking.
        if (instance == null) {
            instance = new HQSdk();
        }
        return instance;
    }

    private void initAccount(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 164, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        HQSDKHandler.getInstance().init(activity, (i, str) -> handleInit(i, str));
    }

    /**
     * The code and message are not inspected. Any callback from the handler moves state to
     * StateInited and reports success.
     */
    private void handleInit(int i, String str) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 205, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("init success");
        this.state = SDKState.StateInited;
        SDK.getInstance().onInitCallBack(1, "init success");
    }

    /**
     * Does not store the activity. Only the public initSDK overload sets this.activity, which
     * getActivity and later calls rely on.
     */
    private void initSDK(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 163, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.state = SDKState.StateIniting;
        // Registered before the account handler is initialized so the handler receives lifecycle
        // events from the start. Each override forwards to the handler before calling super.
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
            public void onActivityResult(int i, int i2, Intent intent) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 207, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                HQSdk.this.logD("onActivityResult()");
                HQSDKHandler.getInstance().overseasRegistrationOnActivityResult(i, i2, intent);
                super.onActivityResult(i, i2, intent);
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
        // Only StateLogined counts as logged in.
        return this.state.ordinal() >= SDKState.StateLogined.ordinal();
    }

    private void loadPatch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HQSDKHandler.getInstance().loadPatch();
    }

    /**
     * Empty or null messages are dropped here. logE logs them.
     */
    private void logD(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 190, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(str)) {
            return;
        }
        Log.d("HQSDK", str);
    }

    private void logE(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 189, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.e("HQSDK", str);
    }

    /**
     * Gate for login and bind entry points. It checks only init, not login. If init is missing, it
     * starts init and returns true so the caller aborts.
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

    private void loginSuccess(LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{loginInfoEntity}, this, changeQuickRedirect, false, 170, new Class[]{LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        loginSuccess(loginInfoEntity, true);
    }

    /**
     * Success path for an HQ account login. z == false updates state and the cache without firing
     * onLoginResult, which handleAccount uses so it can report through onAccountResult instead.
     */
    private void loginSuccess(LoginInfoEntity loginInfoEntity, boolean z) {
        if (PatchProxy.proxy(new Object[]{loginInfoEntity, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 171, new Class[]{LoginInfoEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        logD("login info: \r\n userName:" + loginInfoEntity.getUsername() + "\r\n openId: " + loginInfoEntity.getOpenid() + "\r\n hasEmail: " + loginInfoEntity.getHasEmail());
        LoginResult loginResult = new LoginResult();
        loginResult.setChannel(SDK.getInstance().getCurrChannel());
        // Sid and uid both carry the openid.
        loginResult.setSid(loginInfoEntity.getOpenid());
        loginResult.setUid(loginInfoEntity.getOpenid());
        // The LoginResult gets "" for a missing name, but userName below keeps the raw value,
        // which may be null or empty.
        String username = TextUtils.isEmpty(loginInfoEntity.getUsername()) ? "" : loginInfoEntity.getUsername();
        loginResult.setAccount(username);
        String hasEmail = TextUtils.isEmpty(loginInfoEntity.getHasEmail()) ? "0" : loginInfoEntity.getHasEmail();
        loginResult.setHasEmail(hasEmail);
        loginResult.setLoginType(1);
        // The format is "type,hasEmail,username,". For example, name "amy" with hasEmail "1" gives
        // "1,1,amy,", and a missing name and flag give "1,0,,".
        loginResult.setExpansion("1," + hasEmail + "," + username + ",");
        loginResult.setAccessToken(loginInfoEntity.getGameToken());
        this.state = SDKState.StateLogined;
        this.userName = loginInfoEntity.getUsername();
        // Forced to 1 whatever login type the entity carries.
        this.currentLoginType = 1;
        // Cached entity read by login() for auto login and by handleBindEmail.
        SPUtils.setObject(getActivity(), "hq_auto_login_key", loginInfoEntity);
        if (z) {
            SDK.getInstance().onLoginResult(loginResult);
        }
    }

    private void handleSwitchAccount(Activity activity, int i, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(i), loginInfoEntity}, this, changeQuickRedirect, false, 197, new Class[]{Activity.class, Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // -3 is only logged. -2 reopens the account login, so cancelling keeps reopening it. 1 is
        // an account login and 99 is a visitor login. Other codes are ignored.
        if (i == -3) {
            logE("Official website don't init");
        } else if (i == -2) {
            switchAccount(activity);
        } else if (i == 1) {
            loginSuccess(loginInfoEntity);
        } else if (i != 99) {
        } else {
            visitLoginSuccess(loginInfoEntity);
        }
    }

    private void handleBindGoogle(int i, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), loginInfoEntity}, this, changeQuickRedirect, false, 198, new Class[]{Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("code: " + i + ", data: " + loginInfoEntity);
    }

    private void handleBindEmail(int i, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), loginInfoEntity}, this, changeQuickRedirect, false, 199, new Class[]{Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only code 5 (HQStateCode.BIND_SUCCESS, what the bind dialog reports) is handled. Any
        // other code produces no bind callback.
        if (5 == i) {
            LoginInfoEntity loginInfoEntity2 = (LoginInfoEntity) SPUtils.getObject(getActivity(), "hq_auto_login_key");
            // The cached entity is marked as having an email only when it belongs to the current
            // userName. The BindResult is still built from the cached entity either way, and is
            // null when no entity is cached.
            if (loginInfoEntity2 != null && this.userName.equals(loginInfoEntity2.getUsername())) {
                loginInfoEntity2.setHasEmail("1");
                SPUtils.setObject(getActivity(), "hq_auto_login_key", loginInfoEntity2);
            }
            BindResult bindResult = loginInfoEntity2 == null ? null : new BindResult(loginInfoEntity2.getOpenid(), loginInfoEntity2.getLoginType(), loginInfoEntity2.getHasEmail(), loginInfoEntity2.getAccountOpenid(), loginInfoEntity2.getHasPhone(), loginInfoEntity2.getHasFaceBook(), loginInfoEntity2.getHasGoogle(), loginInfoEntity2.getHasApple());
            SDK.getInstance().onBindResult(1, "bind email success", bindResult);
        }
    }

    private void handleDeleteAccount(int i, String str) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 194, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // On success, logout runs first, which clears the cached auto-login entity, and then the
        // deletion is reported. Other codes produce no callback.
        if (i == 1) {
            logout();
            SDK.getInstance().onDeleteAccountResult(1, "success");
        }
    }

    private void handleAutoLogin(Activity activity, int i, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(i), loginInfoEntity}, this, changeQuickRedirect, false, 196, new Class[]{Activity.class, Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // -2 falls back to the interactive account login. Other codes besides 1 are ignored.
        if (-2 == i) {
            switchAccount(activity);
        } else if (1 == i) {
            loginSuccess(loginInfoEntity);
        }
    }

    private void handleVisitLogin(int i, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), loginInfoEntity}, this, changeQuickRedirect, false, 195, new Class[]{Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any code other than 99 falls back to the interactive account login.
        if (99 == i) {
            visitLoginSuccess(loginInfoEntity);
        } else {
            switchAccount(this.activity);
        }
    }

    private static void handleQueryAccountList(int i, Map map) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), map}, null, changeQuickRedirect, true, 202, new Class[]{Integer.TYPE, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        SDK.getInstance().onBindAccountResult(i, map);
    }

    private static void handleResetPassword(int i, String str) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), str}, null, changeQuickRedirect, true, 203, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SDK.getInstance().onResetPasswordCallBack(i, str);
    }

    private static void handleCurrencyCode(int i, List list) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), list}, null, changeQuickRedirect, true, 193, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the currency of the first product only. A null or empty list reports "". The code i
        // is ignored.
        if (list != null && list.size() > 0) {
            SDK.getInstance().currencyCodeResult(((PayResult) list.get(0)).getPriceCurrencyCode());
        } else {
            SDK.getInstance().currencyCodeResult("");
        }
    }

    private static void handleProductDetails(int i, List list) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), list}, null, changeQuickRedirect, true, 192, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Always reports 0 whatever code the handler returned.
        SDK.getInstance().payProductDetails(0, list);
    }

    private void handleAccount(int i, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), loginInfoEntity}, this, changeQuickRedirect, false, 201, new Class[]{Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // 1 and 99 fire onLoginResult. 4 (visitor form) and 6 (account form) update state silently
        // and report through onAccountResult instead. Other codes produce no callback.
        if (i == 1) {
            loginSuccess(loginInfoEntity);
        } else if (i != 4) {
            if (i != 6) {
                if (i != 99) {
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

    private void visitBindEmail(final String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 174, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("visitBindEmail()");
        // An empty openid is rejected before reaching the handler, with a -1 bind result.
        if (TextUtils.isEmpty(str)) {
            logE("The openid is null");
            SDK.getInstance().onBindResult(-1, "the openid is null", null);
            return;
        }
        HQSDKHandler.getInstance().visitBind(getActivity(), str, (i, loginInfoEntity) -> handleVisitBindEmail(i, loginInfoEntity));
    }

    private void handleVisitBindEmail(int i, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), loginInfoEntity}, this, changeQuickRedirect, false, 200, new Class[]{Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A successful visitor bind is treated as a full account login and is reported through
        // onLoginResult.
        if (1 == i) {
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
     * Success path for visitor and other non-account logins. The login type is taken from the
     * entity. For example, a visitor with no name and no email gives expansion "99,0,,".
     */
    private void visitLoginSuccess(LoginInfoEntity loginInfoEntity, boolean z) {
        if (PatchProxy.proxy(new Object[]{loginInfoEntity, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 173, new Class[]{LoginInfoEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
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
        if (loginInfoEntity.getLoginType() == 99) {
            // Visitor logins drop any account info held by the handler.
            HQSDKHandler.getInstance().clearUserInfo();
        }
        logD("extends =" + loginResult.getExpansion());
        // Cleared so an email bind (type 1) reports "The userName is null" while in a visitor
        // session.
        this.userName = null;
        // With an empty name and type 99, this cached entity makes the next login() log in as a
        // visitor without the handler.
        SPUtils.setObject(getActivity(), "hq_auto_login_key", loginInfoEntity);
        if (z) {
            SDK.getInstance().onLoginResult(loginResult);
        }
    }

    private void handleUserData(int i, LoginInfoEntity loginInfoEntity) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), loginInfoEntity}, this, changeQuickRedirect, false, 204, new Class[]{Integer.TYPE, LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shared by googleLogin. -2 (cancel or error) falls back to the account login. Codes other
        // than 1 and 99 are ignored.
        if (i == -2) {
            logE("onCancel or onError");
            switchAccount(getActivity());
        } else if (i == 1) {
            loginSuccess(loginInfoEntity);
        } else if (i != 99) {
        } else {
            visitLoginSuccess(loginInfoEntity);
        }
    }

    /**
     * Requires a logged-in session, a uid (str2) and a name (str). The current login type is
     * passed through to the handler.
     */
    public void account(byte[] bArr, String str, final String str2, String str3, String str4, String str5) {
        if (PatchProxy.proxy(new Object[]{bArr, str, str2, str3, str4, str5}, this, changeQuickRedirect, false, 169, new Class[]{byte[].class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("account() name: " + str + ", uid: " + str2);
        if (conditionalJudgment()) {
            return;
        }
        if (TextUtils.isEmpty(str2) || TextUtils.isEmpty(str)) {
            logD("uid or name is null");
            SDK.getInstance().onAccountResult(-1, "uid or name is null");
            return;
        }
        HQSDKHandler.getInstance().account(this.activity, this.currentLoginType, bArr, str, str2, str3, str4, str5, (i, loginInfoEntity) -> handleAccount(i, loginInfoEntity));
    }

    /**
     * Needs only init, not login. i selects the bind: 99 visitor email, 1 account email, 3 Google.
     * Other values do nothing.
     */
    public void bind(int i, String str) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 175, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("bind()");
        if (loginJudgment()) {
            return;
        }
        // A visitor with no openid given falls back to the cached visitor entity. If none is
        // cached, a toast is shown and no bind callback fires.
        if (99 == this.currentLoginType && TextUtils.isEmpty(str)) {
            LoginInfoEntity loginInfoEntity = (LoginInfoEntity) SPUtils.getObject(this.activity, "hq_visit_open_id");
            if (loginInfoEntity == null) {
                HQUtils.showToast("visitor openId is null");
                return;
            }
            str = loginInfoEntity.getOpenid();
        }
        if (i == 99) {
            visitBindEmail(str);
        } else if (i == 1) {
            if (TextUtils.isEmpty(this.userName)) {
                SDK.getInstance().onBindResult(-1, "The userName is null", null);
                return;
            }
            HQSDKHandler.getInstance().bindEmail(getActivity(), this.userName, (i2, loginInfoEntity) -> handleBindEmail(i2, loginInfoEntity));
        } else if (i != 3) {
        } else {
            // Google bind sends an openid only for visitor sessions. Otherwise it sends "".
            if (99 != this.currentLoginType) {
                str = "";
            }
            // The Google result is only logged by handleBindGoogle, and onBindResult is not fired.
            HQSDKHandler.getInstance().bindGoogle(getActivity(), str, this.currentLoginType, (i2, loginInfoEntity) -> handleBindGoogle(i2, loginInfoEntity), (first, second) -> {
            });
        }
    }

    public void deleteAccount(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 181, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("deleteAccount()");
        if (conditionalJudgment()) {
            return;
        }
        // The literal "uid" is rejected the same way as an empty id.
        if (!TextUtils.isEmpty(str) && !"uid".equals(str)) {
            HQSDKHandler.getInstance().deleteAccount(this.activity, this.currentLoginType, this.userName, str, (i, result) -> handleDeleteAccount(i, result));
            return;
        }
        SDK.getInstance().onDeleteAccountResult(-1, "uid is null");
    }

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

    public void getCurrencyCode(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 182, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty product id reports "" at once without querying.
        if (TextUtils.isEmpty(str)) {
            logD("productId is null");
            SDK.getInstance().currencyCodeResult("");
            return;
        }
        HQSDKHandler.getInstance().getProductDetails(Collections.singletonList(str), (i, details) -> handleCurrencyCode(i, details));
    }

    public void getProductDetails(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 183, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list reports -1 with an empty list.
        if (list == null || list.size() == 0) {
            logD("getProductDetails productId is null");
            SDK.getInstance().payProductDetails(-1, Collections.emptyList());
            return;
        }
        HQSDKHandler.getInstance().getProductDetails(list, (i, details) -> handleProductDetails(i, details));
    }

    public void googleLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loginJudgment()) {
            return;
        }
        HQSDKHandler.getInstance().overseasRegistrationLogin(getActivity(), 3, this.hqUserDataHQCallBackListener);
    }

    /**
     * Stores the activity used by every later call. A repeat call after init reports -1 and keeps
     * the earlier activity. A call while StateIniting passes this check and starts init again.
     */
    public void initSDK(Activity activity, SDKConfigData sDKConfigData) {
        if (PatchProxy.proxy(new Object[]{activity, sDKConfigData}, this, changeQuickRedirect, false, 162, new Class[]{Activity.class, SDKConfigData.class}, Void.TYPE).isSupported) {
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
    public void login(int i, Activity activity) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), activity}, this, changeQuickRedirect, false, 177, new Class[]{Integer.TYPE, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("login type = " + i);
        // The handler's patch load runs before the init check, even when this call then aborts.
        loadPatch();
        if (loginJudgment()) {
            return;
        }
        // A cached entity takes precedence over the requested type i.
        LoginInfoEntity loginInfoEntity = (LoginInfoEntity) SPUtils.getObject(activity, "hq_auto_login_key");
        if (loginInfoEntity != null) {
            // A cached visitor with no name is logged in locally from the cache.
            if (TextUtils.isEmpty(loginInfoEntity.getUsername()) && loginInfoEntity.getLoginType() == 99) {
                logD("visitor auto login");
                visitLoginSuccess(loginInfoEntity);
                HQSDKHandler.getInstance().sendLog("11002", "visitor auto login success, openId: " + loginInfoEntity.getOpenid());
                return;
            } else if (loginInfoEntity.getLoginType() != 3) {
                logD("hq account auto login");
                if (TextUtils.isEmpty(loginInfoEntity.getPassword())) {
                    switchAccount(activity);
                    return;
                } else {
                    HQSDKHandler.getInstance().autoLogin(activity, loginInfoEntity, (i2, entity) -> handleAutoLogin(activity, i2, entity));
                    return;
                }
            } else {
                logD("google auto login");
            }
        } else {
            // With no cache: 99 starts a visitor login, 1 opens the account login, and 3 falls
            // through to googleLogin. Other values do nothing.
            if (i != 99) {
                if (i == 1) {
                    switchAccount(activity);
                    return;
                } else if (i != 3) {
                    return;
                }
            } else {
                HQSDKHandler.getInstance().visitLogin(getActivity(), (i2, entity) -> handleVisitLogin(i2, entity));
                return;
            }
        }
        googleLogin();
    }

    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 178, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        logD("logout()");
        // The cache is removed so the next login() does not auto login.
        SPUtils.remove(getActivity(), "hq_auto_login_key");
        this.userName = null;
        HQSDKHandler.getInstance().clearUserInfo();
        // The callback fires before state returns to StateInited, so a listener running inside it
        // still sees a logged-in session.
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
        // A null activity or params reports -10 without calling the handler.
        if (activity != null && payParams != null) {
            HQSDKHandler.getInstance().pay(activity, payParams, new HQPayListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(int i, String str) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 209, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    HQSdk.this.logD("pay success. code = " + i + ", msg = " + str);
                    // Success data is recorded before the game's pay callback runs.
                    SDK.getInstance().datasPaySuccess();
                    SDK.getInstance().payCallBack(i, str, "");
                }

                @Override
                public void onFailure(int i, String str) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 210, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    HQSdk.this.logD("pay fail. code = " + i + " , msg = " + str);
                    SDK.getInstance().payCallBack(i, str, "");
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
        HQSDKHandler.getInstance().queryAccountList(getActivity(), (i, map) -> handleQueryAccountList(i, map));
    }

    public void resetPassword(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 167, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        logD("resetPassword()");
        if (conditionalJudgment()) {
            return;
        }
        // Without a userName, as in a visitor session, the flag is forced to true.
        if (TextUtils.isEmpty(this.userName)) {
            z = true;
        }
        HQSDKHandler.getInstance().resetPassword(getActivity(), this.userName, z, (i, result) -> handleResetPassword(i, result));
    }

    public void switchAccount(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 176, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        logD("switchAccount()");
        loadPatch();
        if (loginJudgment()) {
            return;
        }
        // Uses the activity passed in, not the stored one, for the login UI and any retry.
        HQSDKHandler.getInstance().login(activity, (i, loginInfoEntity) -> handleSwitchAccount(activity, i, loginInfoEntity));
    }

    public void testBind(int i) {
        LoginInfoEntity loginInfoEntity;
        String openid;
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 191, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 99 needs a cached visitor entity and shows a toast if there is none. 1 passes a null
        // openid so bind uses userName. 3 returns silently without a cached visitor entity. Other
        // values do nothing.
        if (99 == i) {
            loginInfoEntity = (LoginInfoEntity) SPUtils.getObject(getActivity(), "hq_visit_open_id");
            if (loginInfoEntity == null) {
                Toast.makeText(getActivity(), "请先游客登录后操作！", 0).show();
                return;
            }
            openid = loginInfoEntity.getOpenid();
        } else if (1 == i) {
            openid = null;
        } else if (3 != i) {
            return;
        } else {
            loginInfoEntity = (LoginInfoEntity) SPUtils.getObject(getActivity(), "hq_visit_open_id");
            if (loginInfoEntity == null) {
                return;
            }
            openid = loginInfoEntity.getOpenid();
        }
        bind(i, openid);
    }
}
