/*
 * Serves as the SDK's single entry point for login, visitor login, account binding and deletion,
 * payment, product lookup, hotfix loading, log reporting and crash handling. Most public methods
 * first offer the call to PatchProxy and return early when a patch handles it; otherwise they
 * either open a dialog or call ActionHelper, whose callback writes the result into shared state
 * and then notifies the caller's listener. The shared state is the static globalUserInfo, the
 * local user database in HQUserDao, and three SPUtils keys: the auto-login key, the saved Google
 * JWT and the cached visitor openid. init must run first to install the crash handler and set up
 * HTTP, billing, Google sign-in and log reporting. exit tears these down and drops the singleton.
 */
package com.alsalin.sdk.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bribenex.sdk.PayParams;
import com.bribenex.sdk.SDK;
import com.bribenex.sdk.pay.PayResult;
import com.bribenex.sdk.report.HQLogReportListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.common.HQServerPathName;
import com.alsalin.sdk.account.common.HQStateCode;
import com.alsalin.sdk.account.database.HQUserDao;
import com.alsalin.sdk.account.database.entity.UserEntity;
import com.alsalin.sdk.account.entity.HQThirdAutoLoginLocalBean;
import com.alsalin.sdk.account.entity.LoginInfoEntity;
import com.alsalin.sdk.account.listener.HQCallBackListener;
import com.alsalin.sdk.account.listener.HQOnCompleteListener;
import com.alsalin.sdk.account.listener.HQPayListener;
import com.alsalin.sdk.account.network.ActionHelper;
import com.alsalin.sdk.account.ui.HqAccountLoginDialog;
import com.alsalin.sdk.account.ui.HqBindEmailDialog;
import com.alsalin.sdk.account.ui.HqBindRegisterDialog;
import com.alsalin.sdk.account.ui.HqChangePasswordDialog;
import com.alsalin.sdk.account.ui.HqGameAccountDialog;
import com.alsalin.sdk.account.ui.HqSelectAccountLoginDialog;
import com.alsalin.sdk.account.ui.base.BaseDialog;
import com.alsalin.sdk.account.ui.delete.HqDeleteAccount1Dialog;
import com.alsalin.sdk.account.ui.delete.HqDeleteVisitor1Dialog;
import com.alsalin.sdk.account.utils.GooglePayUtils;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.account.utils.SPUtils;
import com.alsalin.sdk.hot.HotfixConfig;
import com.alsalin.sdk.hot.HotfixManager;
import com.alsalin.sdk.http.util.HttpManager;
import com.alsalin.sdk.login.HQLoginHelper;
import com.alsalin.sdk.login.HQLoginResultBean;
import com.alsalin.sdk.login.HQLoginType;
import com.alsalin.sdk.pay.HQPayResultBean;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Singleton that also implements Thread.UncaughtExceptionHandler, so init can register the same
 * object as the process-wide default handler.
 */
public final class HQSDKHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Passed to every PatchProxy.proxy call below; the original method body runs only when the
     * returned result reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object; exit
     * sets it back to null, so the next getInstance builds a new one.
     */
    private volatile static HQSDKHandler instance;
    /**
     * 全局游戏用户所有信息: 用作支付etc.
     */
    private volatile static LoginInfoEntity globalUserInfo = null;

    /**
     * Lets loadPatch do its work once per instance; a new instance created after exit starts at
     * true again.
     */
    private boolean isFirst = true;

    /**
     * The default handler installed before init(), which uncaughtException hands each error on to.
     */
    private Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;

    /**
     * Created lazily by the constructor, emptied (not nulled) by exit, and walked by
     * onConfigurationChanged to re-lay-out every open dialog.
     */
    public static volatile Stack<BaseDialog> dialogStack;

    /**
     * A new instance starts with no logged-in user. The stack is created only if absent, so a
     * stack emptied by exit is reused by the next instance.
     */
    private HQSDKHandler() {
        globalUserInfo = null;
        if (dialogStack == null) {
            dialogStack = new Stack<>();
        }
    }

    public static LoginInfoEntity getGlobalUserInfo() {
        return globalUserInfo;
    }

    /**
     * A patch may supply the instance. Otherwise the outer null check skips locking once the
     * object exists, and the inner check stops two threads that both saw null from each building
     * one.
     */
    public static HQSDKHandler getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 269, new Class[0], HQSDKHandler.class);
        if (result.isSupported) {
            return (HQSDKHandler) result.result;
        } else if (instance == null) {
            synchronized (HQSDKHandler.class) {
                if (instance == null) {
                    instance = new HQSDKHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 我的账号
     */
    public void account(Activity activity, int loginType, byte[] pictureBytes, String gameName,
                        String serverId, String alliance, String amountName, String amount,
                        HQCallBackListener<LoginInfoEntity> listener) {
        // The condition is negated here, so the body runs when no patch handles the call. The
        // game's display data travels to HqGameAccountDialog as Intent extras under the hq_s_*
        // keys, which the dialog reads back.
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(loginType), pictureBytes, gameName, serverId, alliance, amountName, amount, listener}, this, changeQuickRedirect, false, 277, new Class[]{Activity.class, Integer.TYPE, byte[].class, String.class, String.class, String.class, String.class, String.class, HQCallBackListener.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent();
            intent.putExtra("hq_s_game_name", gameName);
            intent.putExtra("hq_s_game_id", serverId);
            intent.putExtra("hq_s_game_alliance", alliance);
            intent.putExtra("hq_s_diamond_tip_txt", amountName);
            intent.putExtra("hq_s_diamond_num", amount);
            intent.putExtra("hq_s_game_picture_bytes", pictureBytes);
            new HqGameAccountDialog(activity, loginType, intent, listener).show();
        }
    }

    /**
     * Logs in again with the username and password held in info, which must be non-null; the
     * answer arrives asynchronously through the callback below.
     */
    public void autoLogin(Activity activity, LoginInfoEntity info, HQCallBackListener<LoginInfoEntity> listener) {
        if (PatchProxy.proxy(new Object[]{activity, info, listener}, this, changeQuickRedirect, false, 292, new Class[]{Activity.class, LoginInfoEntity.class, HQCallBackListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ActionHelper.login(info.getUsername(), info.getPassword(), new ActionHelper.InterfaceActionCallBack<LoginInfoEntity>() {
            @Override
            public void onResponse(String errorId, String extra, String errorMsg, LoginInfoEntity loginEntity) {
                if (PatchProxy.proxy(new Object[]{activity, listener, errorId, extra, errorMsg, loginEntity}, HQSDKHandler.this, changeQuickRedirect, false, 302, new Class[]{Activity.class, HQCallBackListener.class, String.class, String.class, String.class, LoginInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On success setData stores the user globally and in the database before
                // loginResult reports STATUS_SUCCESS and logs event 13200.
                if (loginEntity != null) {
                    setData(loginEntity);
                    loginResult(activity, loginEntity, listener);
                } else {
                    // On failure the auto-login key is removed so the same credentials are not
                    // retried, an expiry toast is shown, and the listener gets STATUS_FAIL_LOGIN
                    // with a null entity.
                    SPUtils.remove(activity, "hq_auto_login_key");
                    HQUtils.showToast(HQUtils.getString(R.string.hq_s_login_expire));
                    listener.callBack(HQStateCode.STATUS_FAIL_LOGIN, null);
                }
            }
        });
    }

    /**
     * 绑定邮箱
     */
    public void bindEmail(Activity activity, String userName, HQCallBackListener<LoginInfoEntity> listener) {
        if (PatchProxy.proxy(new Object[]{activity, userName, listener}, this, changeQuickRedirect, false, 294, new Class[]{Activity.class, String.class, HQCallBackListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog reads the account name from the hq_s_username extra and reports the bind
        // result through listener.
        Intent intent = new Intent();
        intent.putExtra("hq_s_username", userName);
        new HqBindEmailDialog(activity, intent, listener).show();

    }

    /**
     * Runs a Google sign-in and then binds the Google identity either to a visitor (type 99) or to
     * the current account.
     */
    public void bindGoogle(Activity activity, String bindOpenid, int type, HQCallBackListener<LoginInfoEntity> listener, HQOnCompleteListener rListener) {
        if (PatchProxy.proxy(new Object[]{activity, bindOpenid, new Integer(type), listener, rListener}, this, changeQuickRedirect, false, 281, new Class[]{Activity.class, String.class, Integer.TYPE, HQCallBackListener.class, HQOnCompleteListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Signing out of Google first means the bind runs a new Google sign-in instead of
        // continuing an earlier session.
        HQLoginHelper.getInstance().logout(HQLoginType.GOOGLE);
        HQLoginHelper.getInstance().login(HQLoginType.GOOGLE, activity, result -> {
            if (PatchProxy.proxy(new Object[]{new Integer(type), bindOpenid, listener, rListener, result}, this, changeQuickRedirect, false, 306, new Class[]{Integer.TYPE, String.class, HQCallBackListener.class, HQOnCompleteListener.class, HQLoginResultBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only code 0 goes on; any other code returns without calling listener or rListener.
            if (result.getCode() == 0) {
                HQUtils.printLog("email : " + result.getEmail());
                HQUtils.printLog("nickName : " + result.getName());
                // 99 is the visitor account; both paths bind as a Google (type 3) account
                if (type == 99) {
                    visitorToOtherAccount("5", 3, bindOpenid, result.getId(), result.getToken(), result.getEmail(), result.getName(), listener, rListener);
                } else {
                    bindThirdParty("5", 3, result.getId(), result.getToken(), result.getEmail(), result.getName(), listener, rListener);
                }
            }
        });
    }

    /**
     * Sends the third-party identity to ActionHelper.bindThirdParty. This method does not change
     * globalUserInfo or the database; it only adjusts the returned entity and passes it on.
     */
    public void bindThirdParty(String tokenType, int type, String thirdUserId, String token, String tpEmail, String tpNickName, HQCallBackListener<LoginInfoEntity> listener, HQOnCompleteListener rListener) {
        if (PatchProxy.proxy(new Object[]{tokenType, new Integer(type), thirdUserId, token, tpEmail, tpNickName, listener, rListener}, this, changeQuickRedirect, false, 283, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class, String.class, HQCallBackListener.class, HQOnCompleteListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ActionHelper.bindThirdParty(tokenType, thirdUserId, token, tpEmail, tpNickName, new ActionHelper.InterfaceActionCallBack<LoginInfoEntity>() {
            @Override
            public void onResponse(String errorId, String extra, String errorMsg, LoginInfoEntity loginEntity) {
                if (PatchProxy.proxy(new Object[]{new Integer(type), rListener, listener, errorId, extra, errorMsg, loginEntity}, null, changeQuickRedirect, true, 304, new Class[]{Integer.TYPE, HQOnCompleteListener.class, HQCallBackListener.class, String.class, String.class, String.class, LoginInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (loginEntity != null) {
                    // The current user's openid is copied onto the response, and type is stamped
                    // on it as the login type, so the listener gets an entity tied to this
                    // account. If no user is logged in, the openid is left as the server sent it.
                    LoginInfoEntity infoEntity = getGlobalUserInfo();
                    if (infoEntity != null) {
                        loginEntity.setOpenid(infoEntity.getOpenid());
                    }
                    loginEntity.setLoginType(type);
                    // rListener.onComplete(null, null) runs before
                    // listener.callBack(BIND_SUCCESS, ...). When loginEntity is null, neither
                    // listener is called.
                    if (rListener != null) {
                        rListener.onComplete(null, null);
                    }
                    listener.callBack(HQStateCode.BIND_SUCCESS, loginEntity);
                }
            }
        });
    }

    /**
     * 清除登录信息
     */
    public void clearUserInfo() {
        // Drops only the in-memory user; rows in HQUserDao and values saved through SPUtils stay
        // in place.
        if (globalUserInfo != null) {
            globalUserInfo = null;
        }
    }

    /**
     * Opens the deletion dialog that matches the account kind; the dialog reports the outcome
     * through listener.
     */
    public void deleteAccount(Activity activity, int loginType, String userName, String openId, HQCallBackListener<String> listener) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(loginType), userName, openId, listener}, this, changeQuickRedirect, false, 291, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, HQCallBackListener.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseDialog dialog = null;

        // The visitor dialog needs both an empty name and loginType 99. A 99 with a name goes to
        // the account dialog.
        if (TextUtils.isEmpty(userName) && loginType == 99) {
            dialog = new HqDeleteVisitor1Dialog(activity, openId, listener);
        } else {
            dialog = new HqDeleteAccount1Dialog(activity, userName, openId, listener);
        }
        dialog.show();
    }

    /**
     * 结束
     */
    public void exit() {
        // Teardown runs in order: billing, then HTTP, then closing the user database, then
        // emptying the dialog stack, clearing the user and dropping the singleton. After this only
        // init sets HTTP and billing up again. The default uncaught-exception handler stays
        // registered.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GooglePayUtils.onDestroy();
        HttpManager.getInstance().onDestroy();
        HQUserDao.getInstance().close();
        if (dialogStack != null) {
            dialogStack.clear();
        }
        clearUserInfo();
        if (instance != null) {
            instance = null;
        }
    }

    public String getAppleClientId() {
        return appleClientId;
    }

    /**
     * Static, so the value survives exit dropping the instance; only the getter and setter here
     * touch it.
     */
    private static String appleClientId;

    public void setAppleClientId(String appleClientId) {
        HQSDKHandler.appleClientId = appleClientId;
    }

    /**
     * Exchanges third-party credentials for a game account. Callers pass either a saved
     * authorization with an empty gameToken (JWT auto-login) or an empty authorization with a
     * fresh sign-in token.
     */
    public void getOpenId(Activity activity, int loginType, String authorization, String gameToken, String openId, String openEmail, String openName, HQCallBackListener<LoginInfoEntity> listener, HQOnCompleteListener rListener) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(loginType), authorization, gameToken, openId, openEmail, openName, listener, rListener}, this, changeQuickRedirect, false, 286, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, HQCallBackListener.class, HQOnCompleteListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ActionHelper.getOtherOpenId(authorization, loginType, gameToken, openId, openEmail, openName, new ActionHelper.InterfaceActionCallBack<LoginInfoEntity>() {
            @Override
            public void onResponse(String errorId, String code, String errorMsg, LoginInfoEntity loginEntity) {
                if (PatchProxy.proxy(new Object[]{openId, openName, openEmail, new Integer(loginType), listener, rListener, gameToken, activity, errorId, code, errorMsg, loginEntity}, HQSDKHandler.this, changeQuickRedirect, false, 303, new Class[]{String.class, String.class, String.class, Integer.TYPE, HQCallBackListener.class, HQOnCompleteListener.class, String.class, Activity.class, String.class, String.class, String.class, LoginInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Success order: upsert the third-party user, save the JWT (kept only for type 3),
                // report code 99 through otherLoginResult, set the global user, then call
                // rListener.onComplete(openId, gameToken). A listener that reads getGlobalUserInfo
                // inside its callback still sees the previous value.
                if (loginEntity != null) {
                    HQUserDao.getInstance().insertOrUpdateTpUser(loginEntity, openId, openName, openEmail);
                    saveGoogleJwt(loginType, loginEntity.getAuthorization(), openId, openName, openEmail);
                    otherLoginResult(loginType, loginEntity.getOpenid(), loginEntity.getGameToken(), loginEntity.getHasEmail(), listener);
                    setGlobalUserInfo(loginEntity);
                    if (rListener != null) {
                        rListener.onComplete(openId, gameToken);
                    }
                    return;
                }
                // Error 110 clears the Google session and the saved JWT. Errors 9004 and 9005 call
                // rListener.onFail. Both then fall through to an interactive login. Any other
                // error only notifies listener, and only when no rListener was given, then
                // returns.
                if ("110".equals(errorId)) {
                    overseasRegistrationLogout(loginType);
                    HQUtils.printLog("type = " + loginType + ", 第三方账号验证token非法");
                } else if ("9004".equals(errorId) || "9005".equals(errorId)) {
                    HQUtils.printLog("code: " + errorId + ", message: " + errorMsg);
                    if (rListener != null) {
                        rListener.onFail();
                    }
                } else {
                    if (listener != null && rListener == null) {
                        listener.callBack(HQStateCode.STATUS_FAIL_LOGIN, null);
                    }
                    return;
                }
                // Saved credentials were rejected: fall back to an interactive Google login
                overseasRegistrationLogin(activity, loginType, listener, rListener, false);
            }
        });
    }


    /**
     * Looks up billing product details for the given SKUs and hands them to callBack on the main
     * thread.
     */
    public void getProductDetails(List<String> skus, HQCallBackListener<List<PayResult>> callBack) {
        if (PatchProxy.proxy(new Object[]{skus, callBack}, this, changeQuickRedirect, false, 295, new Class[]{List.class, HQCallBackListener.class}, Void.TYPE).isSupported) {
            return;
        }
        GooglePayUtils.getProductDetails(skus, new GooglePayUtils.ProductDetailsCallBack() {
            @Override
            public void onComplete(List productDetailsList) {
                if (PatchProxy.proxy(new Object[]{callBack, productDetailsList}, null, changeQuickRedirect, true, 300, new Class[]{HQCallBackListener.class, List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The billing callback's thread is not assumed; the result is posted to the main
                // thread. It is converted by HQUtils.getProductDetailsList and always reported as
                // STATUS_SUCCESS, even when the list is empty.
                HQUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[]{callBack, productDetailsList}, null, changeQuickRedirect, true, 301, new Class[]{HQCallBackListener.class, List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        callBack.callBack(HQStateCode.STATUS_SUCCESS, HQUtils.getProductDetailsList(productDetailsList));
                    }
                });
            }
        });
    }

    public boolean hasSavedAccount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 288, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True when the local database holds at least one user. These are the same rows login uses
        // to decide between its two dialogs.
        return HQUserDao.getInstance().getUsersSize() > 0;
    }


    /**
     * Must run before the other entry points. callBack fires on the main thread about 500 ms after
     * init returns, not during the call.
     */
    public void init(Activity activity, final HQCallBackListener<String> callBack) {
        if (PatchProxy.proxy(new Object[]{activity, callBack}, this, changeQuickRedirect, false, 270, new Class[]{Activity.class, HQCallBackListener.class}, Void.TYPE).isSupported) {
            return;
        }
        HQUtils.printLog(String.format("hqsdk.current.version = %s", new Object[]{"1.0.8"}));
        // Takes the place of the default handler installed before, and keeps it to hand errors on
        // to. From now on, uncaught exceptions on any thread reach uncaughtException below.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            // The check stops a second init from recording this object as its own previous
            // handler, which would make uncaughtException call itself without end.
            defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
        HttpManager.getInstance().init(HQUtils.getApplication());
        GooglePayUtils.init(activity);
        // Payment log maps are forwarded to SDK reporting; null maps are dropped, and reporting
        // exceptions are caught so they cannot break the billing flow.
        GooglePayUtils.setLogListener(new GooglePayUtils.LogChangeListener() {
            @Override
            public void onUpdateLog(Map map) {
                if (PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 312, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (map != null) {
                    try {
                        SDK.getInstance().sendPayLogReport(map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        HQUtils.initAdid();

        String googleClientId = HQUtils.getMetaData("google_client_id");
        // When HQUtils.getMetaData gives null or an empty string for google_client_id, the fixed
        // value below is passed to the login helper instead.
        if (TextUtils.isEmpty(googleClientId)) {
            googleClientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
        }
        HQLoginHelper.getInstance().init(HQUtils.getApplication(), HQUtils.getContext(), googleClientId, HQLoginType.GOOGLE);

        // Creates the log reporter for the configured stat URL, registers it with SDK and sets its
        // debug flag before any sendLog call from the delayed task.
        HQLogReportListener listener = HQLogReportListener.newInstance(HQSDKConstant.getLogStatUrl());
        SDK.getInstance().setLogListener(listener);
        listener.setIsDebug(HQSDKConstant.IS_DEBUG);
        HQUtils.runOnMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{callBack}, HQSDKHandler.this, changeQuickRedirect, false, 311, new Class[]{HQCallBackListener.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Success is reported unconditionally once the delay passes, followed by log event
                // 10000.
                callBack.callBack(HQStateCode.STATUS_SUCCESS, "success");
                sendLog("10000", "sdk init success");
            }
        }, 500);

    }

    public void loadPatch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HQUtils.printLog("patch isFirst: " + isFirst + ", gameVersion: " + HQUtils.getGameVersion());
        // isFirst is cleared before HotfixManager is set up, so a second call returns here even if
        // loading the patch fails.
        if (!isFirst)
            return;
        HQUtils.printLog("patch load ");
        isFirst = false;
        HQUtils.log("------- load patch 开始 ---------");
        // The request parameters from HQUtils.initParam are captured once, when the config is
        // built.
        HotfixConfig config = new HotfixConfig.Builder()
                .packageName("com.alsalin.sdk.hot")
                .appVersion("1.0.8_qk_slg")
                .debug(HQSDKConstant.IS_DEBUG)
                .versionUrl(HQServerPathName.PATCH_VERSION)
                .requestVersionParamsMap(HQUtils.initParam())
                .build();
        HotfixManager.getInstance().init(HQUtils.getApplication(),
                config,
                "HQSDK",
                new HotfixManager.PatchCallback() {
                    @Override
                    public void onComplete(boolean result, String extData) {
                        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), extData}, HQSDKHandler.this, changeQuickRedirect, false, 309, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The patch result is moved to the main thread and logged with the hotfix
                        // target version: 90001 for success, 90002 for failure.
                        HQUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0)}, HQSDKHandler.this, changeQuickRedirect, false, 310, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                    return;
                                }
                                String flag;
                                if (result) {
                                    flag = "90001";
                                } else {
                                    flag = "90002";
                                }
                                HQUtils.printLog("flag = " + flag + ", extdata = " + HotfixManager.getInstance().getHotToVersion());
                                sendLog(flag, "hotFixLog hotToVersion: " + HotfixManager.getInstance().getHotToVersion());
                            }
                        });
                    }
                });
        HQUtils.log("***********load patch 结束 ***************");
    }

    /**
     * 登录
     */
    public void login(Activity activity, HQCallBackListener<LoginInfoEntity> listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, 289, new Class[]{Activity.class, HQCallBackListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // getAllUsers must not return null; a non-empty list opens the account-picker dialog, and
        // an empty one opens the plain login dialog.
        List<UserEntity> users = HQUserDao.getInstance().getAllUsers();
        if (users.size() > 0) {
            new HqSelectAccountLoginDialog(activity, users, listener).show();
        } else {
            new HqAccountLoginDialog(activity, listener).show();
        }

    }


    public void onConfigurationChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Walks the stack from bottom to top and gives each dialog window full width, content
        // height and centered gravity again after a configuration change. Any exception is printed
        // so that one broken dialog cannot crash the host.
        try {
            if (dialogStack != null && dialogStack.size() > 0) {
                for (int i = 0; i < dialogStack.size(); i++) {
                    BaseDialog baseDialog = dialogStack.get(i);
                    if (baseDialog != null) {
                        Window window = baseDialog.getWindow();
                        if (window != null) {
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            window.setGravity(Gravity.CENTER);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing; calling it has no effect.
     */
    public void onResume() {
    }


    public void overseasRegistrationLogin(Activity activity, int type, HQCallBackListener<LoginInfoEntity> callBack) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(type), callBack}, this, changeQuickRedirect, false, 279, new Class[]{Activity.class, Integer.TYPE, HQCallBackListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes true so a saved Google JWT is tried before the sign-in screen, with no completion
        // listener.
        overseasRegistrationLogin(activity, type, callBack, null, true);
    }
    public void overseasRegistrationLogin(Activity activity, int type, HQCallBackListener<LoginInfoEntity> callBack, HQOnCompleteListener completeListener, boolean isLogoutBeforeLogin) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(type), callBack, completeListener, new Byte(isLogoutBeforeLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 280, new Class[]{Activity.class, Integer.TYPE, HQCallBackListener.class, HQOnCompleteListener.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A saved JWT is tried only when type is 3 and isLogoutBeforeLogin is true. In every other
        // case the code below runs a Google sign-in, whatever the value of type.
        if (type == 3) {
            HQUtils.log("google login type = " + type + " , google login");
            // Try the saved Google JWT before showing the Google sign-in
            if (isLogoutBeforeLogin) {
                HQThirdAutoLoginLocalBean bean = (HQThirdAutoLoginLocalBean) SPUtils.getObject(activity, "hq_google_login_jwt");
                if (bean != null) {
                    HQUtils.printLog("google jwt auto login");
                    getOpenId(activity, type, bean.getAuthorization(), "", bean.getTpUserId(), bean.getTpEmail(), bean.getTpNickName(), callBack, completeListener);
                    sendLog("14100", "google jwt auto login success, tpNickName: " + bean.getTpNickName());
                    return;
                }
            }
        }
        HQLoginHelper.getInstance().login(HQLoginType.GOOGLE, activity, result -> {
            if (PatchProxy.proxy(new Object[]{activity, new Integer(type), callBack, completeListener, result}, this, changeQuickRedirect, false, 307, new Class[]{Activity.class, Integer.TYPE, HQCallBackListener.class, HQOnCompleteListener.class, HQLoginResultBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Code 0 goes on to getOpenId with an empty authorization and the fresh token. Any
            // other code shows a failure toast and notifies callBack only when no completeListener
            // was given, the same rule getOpenId applies.
            if (result.getCode() == 0) {
                HQUtils.printLog("nickName : " + result.getName());
                getOpenId(activity, type, "", result.getToken(), result.getId(), result.getEmail(), result.getName(), callBack, completeListener);
                sendLog("14000", "google login success, tpNickName: " + result.getName());
            } else {

                HQUtils.showToast(activity.getString(R.string.hq_s_login_fail));
                if (callBack != null && completeListener == null) {
                    callBack.callBack(HQStateCode.STATUS_FAIL_LOGIN, null);
                }
            }

        });
    }


    public void overseasRegistrationLogout(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 285, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Type 2 signs out of Facebook. Type 3 signs out of Google and removes the saved JWT, so
        // the next login cannot auto-login with it. Other types do nothing.
        if (type == 2) {
            HQLoginHelper.getInstance().logout(HQLoginType.FACEBOOK);
        } else if (type == 3) {
            HQLoginHelper.getInstance().logout(HQLoginType.GOOGLE);
            SPUtils.remove(HQUtils.getContext(), "hq_google_login_jwt");
        }
    }


    public void overseasRegistrationOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 278, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every activity result is forwarded to the login helper tagged as GOOGLE; any filtering
        // by requestCode happens inside the helper.
        HQLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data, HQLoginType.GOOGLE);

    }


    public void pay(Activity activity, PayParams params, HQPayListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, params, listener}, this, changeQuickRedirect, false, 296, new Class[]{Activity.class, PayParams.class, HQPayListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The current global user, which is null if nobody has logged in, goes to the billing flow
        // together with the game's parameters.
        GooglePayUtils.pay(activity, params, getGlobalUserInfo(), new com.alsalin.sdk.pay.HQPayListener() {
            @Override
            public void onPayCompleteData(HQPayResultBean bean) {
                if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 314, new Class[]{HQPayResultBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // The full purchase result is forwarded to SDK on the callback's own thread;
                    // exceptions are printed so reporting cannot break the purchase flow.
                    SDK.getInstance().payCompleteCallBack(HQUtils.getPayResult(bean));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 313, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The short result is moved to the main thread: code 0 calls onSuccess, any other
                // code calls onFailure, and a null listener is skipped.
                HQUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[]{listener, new Integer(code), msg}, null, changeQuickRedirect, true, 315, new Class[]{HQPayListener.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (listener != null) {
                            if (code == 0) {
                                listener.onSuccess(code, msg);
                            } else {
                                listener.onFailure(code, msg);
                            }
                        }
                    }
                });
            }
        });
    }


    public void queryAccountList(Activity activity, HQCallBackListener<Map<String, String>> listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, 297, new Class[]{Activity.class, HQCallBackListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no user, or a user whose authorization is empty, the listener gets STATUS_FAIL and
        // an empty map at once, without a network call. Otherwise the server query reports to
        // listener.
        if (getGlobalUserInfo() == null || TextUtils.isEmpty(getGlobalUserInfo().getAuthorization())) {
            HQUtils.printLog("visitor don't bind info!");
            listener.callBack(HQStateCode.STATUS_FAIL, Collections.emptyMap());
        } else {
            ActionHelper.queryBindAccount(listener);
        }
    }


    public void resetPassword(Activity activity, String openId, boolean isEmail, HQCallBackListener<String> listener) {
        if (PatchProxy.proxy(new Object[]{activity, openId, new Byte(isEmail ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, false, 290, new Class[]{Activity.class, String.class, Boolean.TYPE, HQCallBackListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The openId is passed under hq_s_username, and isEmail is passed as the hq_s_writable
        // flag the dialog reads.
        Intent intent = new Intent();
        intent.putExtra("hq_s_username", openId);
        intent.putExtra("hq_s_writable", isEmail);
        new HqChangePasswordDialog(activity, intent, listener).show();

    }

    public void saveGoogleJwt(int type, String authorization, String tpUserId, String tpNickName, String tpEmail) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), authorization, tpUserId, tpNickName, tpEmail}, this, changeQuickRedirect, false, 284, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only type 3 is persisted. overseasRegistrationLogin later reads this bean back under the
        // same key to auto-login, and overseasRegistrationLogout(3) removes it.
        if (type == 3) {
            SPUtils.setObject(HQUtils.getContext(), "hq_google_login_jwt", new HQThirdAutoLoginLocalBean(authorization, tpUserId, tpNickName, tpEmail));
        }
    }

    public void sendLog(String label, String msg) {
        if (PatchProxy.proxy(new Object[]{label, msg}, this, changeQuickRedirect, false, 272, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards with an empty extra field.
        sendLog(label, msg, "");
    }

    public void sendLog(String label, String msg, String extra) {
        if (PatchProxy.proxy(new Object[]{label, msg, extra}, this, changeQuickRedirect, false, 271, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ActionHelper.sendLogReport(label, msg, extra);
    }

    public void setData(LoginInfoEntity info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 276, new Class[]{LoginInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity is ignored. Otherwise the user becomes the global user and is upserted
        // into the database, which is what login and hasSavedAccount read later.
        if (info == null) {
            return;
        }
        setGlobalUserInfo(info);
        HQUserDao.getInstance().insertOrUpdateUser(info);
    }

    private void setGlobalUserInfo(LoginInfoEntity loginEntity) {
        globalUserInfo = loginEntity;
    }

    private void loginResult(Activity activity, LoginInfoEntity loginEntity, HQCallBackListener<LoginInfoEntity> listener) {
        if (PatchProxy.proxy(new Object[]{activity, loginEntity, listener}, this, changeQuickRedirect, false, 293, new Class[]{Activity.class, LoginInfoEntity.class, HQCallBackListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Success is reported before log event 13200 is sent.
        listener.callBack(HQStateCode.STATUS_SUCCESS, loginEntity);
        sendLog("13200", "auto login success, userName: " + loginEntity.getUsername());
    }

    private void otherLoginResult(int type, String openId, String gameToken, String hasEmail, HQCallBackListener<LoginInfoEntity> listener) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), openId, gameToken, hasEmail, listener}, this, changeQuickRedirect, false, 287, new Class[]{Integer.TYPE, String.class, String.class, String.class, HQCallBackListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener gets a fresh entity carrying only openid, login type, game token and the
        // hasEmail flag, not the full server response, under the literal code 99.
        LoginInfoEntity loginEntity = new LoginInfoEntity();
        loginEntity.setOpenid(openId);
        loginEntity.setLoginType(type);
        loginEntity.setGameToken(gameToken);
        loginEntity.setHasEmail(hasEmail);
        if (listener != null) {
            listener.callBack(99, loginEntity);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (PatchProxy.proxy(new Object[]{thread, ex}, this, changeQuickRedirect, false, 299, new Class[]{Thread.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // If ex is null, getMessage throws here; the catch prints that exception, and the handler
        // still carries on to the previous handler below.
        try {
            String msg = ex.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                HQUtils.logE("uncaughtException-> " + msg);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        // The null check keeps printing safe when ex is null.
        if (ex != null) {
            ex.printStackTrace();
        }
        // The previous handler reports the crash and ends the process as it would without the SDK.
        if (defaultUncaughtExceptionHandler != null) {
            defaultUncaughtExceptionHandler.uncaughtException(thread, ex);
        }
    }


    public void visitBind(Context context, String visitorOpenId, HQCallBackListener<LoginInfoEntity> listener) {
        // The visitor registers an e-mail account on its own openid, as the account dialog does.
        Intent intent = new Intent();
        intent.putExtra("hq_s_openId", visitorOpenId);
        new HqBindRegisterDialog(context, intent, listener, (email, openid) -> {
            // The bound visitor is no longer a visitor: drop its cached openid
            LoginInfoEntity visitorInfo = (LoginInfoEntity) SPUtils.getObject(context, "hq_visit_open_id");
            // visitorOpenId must be non-null when the dialog calls back. The comparison leaves
            // alone a cached visitor that belongs to a different openid.
            if (visitorInfo != null && visitorOpenId.equals(visitorInfo.getOpenid())) {
                SPUtils.remove(context, "hq_visit_open_id");
            }
        }).show();
    }

    /**
     * 游客登录
     */
    public void visitLogin(Context context, HQCallBackListener<LoginInfoEntity> listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 275, new Class[]{Context.class, HQCallBackListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A cached visitor is reported right away without a network call, then log event 11001 is
        // sent.
        Object bean = SPUtils.getObject(context, "hq_visit_open_id");
        if (bean != null) {
            LoginInfoEntity info = (LoginInfoEntity) bean;
            listener.callBack(HQStateCode.VISIT_LOGIN_SUCCESS, info);
            sendLog("11001", "visitor login success, openId: " + info.getOpenid());
        } else {
            // Without a cache, the server issues a visitor openid. createVisitorLogin builds the
            // entity from the response's data string, account openid and game token.
            ActionHelper.getVisitorOpenId(context, new ActionHelper.InterfaceActionCallBack<LoginInfoEntity>() {
                @Override
                public void onResponse(String errorId, String extra, String errorMsg, LoginInfoEntity loginEntity) {
                    if (PatchProxy.proxy(new Object[]{listener, context, errorId, extra, errorMsg, loginEntity}, HQSDKHandler.this, changeQuickRedirect, false, 308, new Class[]{HQCallBackListener.class, Context.class, String.class, String.class, String.class, LoginInfoEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    String msg;
                    String logExtra;
                    if (loginEntity != null && listener != null) {
                        listener.callBack(HQStateCode.VISIT_LOGIN_SUCCESS, LoginInfoEntity.createVisitorLogin(context, loginEntity.getData().toString(), loginEntity.getAccountOpenid(), loginEntity.getGameToken()));
                        msg = "get visitOpenId success, openId: " + loginEntity.getData();
                        logExtra = "0";
                    } else {
                        msg = "get visitOpenId fail";
                        logExtra = "-1";
                        // On failure the listener gets a new entity carrying the server's errorId
                        // and errorMsg. Log event 11000 is sent either way, with extra "0" for
                        // success or "-1" for failure.
                        if (listener != null) {
                            LoginInfoEntity failure = new LoginInfoEntity();
                            failure.setErrorId(errorId);
                            failure.setErrorMsg(errorMsg);
                            listener.callBack(HQStateCode.STATUS_FAIL_LOGIN, failure);
                        }
                    }
                    sendLog("11000", msg, logExtra);
                }
            });
        }
    }

    public void visitorToOtherAccount(String tokenType, int type, String bindOpenid, String thirdUserId, String token, String tpEmail, String tpNickName, HQCallBackListener<LoginInfoEntity> listener, HQOnCompleteListener rListener) {
        if (PatchProxy.proxy(new Object[]{tokenType, new Integer(type), bindOpenid, thirdUserId, token, tpEmail, tpNickName, listener, rListener}, this, changeQuickRedirect, false, 282, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, HQCallBackListener.class, HQOnCompleteListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Registers the third-party identity on the visitor's openid. On success the visitor
        // becomes a third-party account in memory, in the database and in the saved JWT.
        ActionHelper.register(tokenType, bindOpenid, thirdUserId, token, tpEmail, tpNickName, new ActionHelper.InterfaceActionCallBack<LoginInfoEntity>() {
            @Override
            public void onResponse(String errorId, String extra, String errorMsg, LoginInfoEntity loginEntity) {
                if (PatchProxy.proxy(new Object[]{thirdUserId, tpNickName, tpEmail, new Integer(type), bindOpenid, rListener, listener, errorId, extra, errorMsg, loginEntity}, HQSDKHandler.this, changeQuickRedirect, false, 305, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class, HQOnCompleteListener.class, HQCallBackListener.class, String.class, String.class, String.class, LoginInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (loginEntity != null) {
                    setGlobalUserInfo(loginEntity);
                    HQUserDao.getInstance().insertOrUpdateTpUser(loginEntity, thirdUserId, tpNickName, tpEmail);
                    saveGoogleJwt(type, loginEntity.getAuthorization(), thirdUserId, tpNickName, tpEmail);
                    // The login type is stamped after saveGoogleJwt, which takes type as its own
                    // argument, and before either listener sees the entity.
                    loginEntity.setLoginType(type);
                    // The bound visitor is no longer a visitor: drop its cached openid
                    Object visitorInfoObj = SPUtils.getObject(HQUtils.getContext(), "hq_visit_open_id");
                    if (visitorInfoObj != null) {
                        LoginInfoEntity visitorInfo = (LoginInfoEntity) visitorInfoObj;
                        // bindOpenid must be non-null here. The cached visitor is dropped only when
                        // its openid equals bindOpenid.
                        if (bindOpenid.equals(visitorInfo.getOpenid())) {
                            HQUtils.printLog("delete visitor openid ");
                            SPUtils.remove(HQUtils.getContext(), "hq_visit_open_id");
                        }
                    }
                    // rListener.onComplete runs before listener.callBack(THIRD_BIND_SUCCESS, ...).
                    if (rListener != null) {
                        rListener.onComplete(tpNickName, tpEmail);
                    }
                    listener.callBack(HQStateCode.THIRD_BIND_SUCCESS, loginEntity);
                    sendLog("14200", "visitor bind google success, tpNickName: " + tpNickName);
                } else if ("10501".equals(errorId) && !TextUtils.isEmpty(errorMsg)) {
                    HQUtils.showToast(errorMsg);
                }
            }
        });

    }
}
