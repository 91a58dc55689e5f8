/*
 * Runs Google Sign-In for an Activity and reports the outcome to an HQLoginListener. The
 * constructor or getInstance keeps the activity through a soft reference, stores the client id,
 * builds the sign-in options shared by the class and creates this instance's sign-in client. login
 * launches the sign-in intent under a private request code. The host activity must forward
 * onActivityResult so the returned account or ApiException becomes a result bean for the listener
 * set by login. Every method first asks PatchProxy whether a patched implementation handles the
 * call, and if so returns its result.
 */
package com.alsalin.sdk.login.google;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.login.HQLoginListener;
import com.alsalin.sdk.login.HQLoginManager;
import com.alsalin.sdk.login.HQLoginResultBean;

import java.lang.ref.SoftReference;

/**
 * google登录
 */
public final class HQGoogleLoginManager implements HQLoginManager {

    /**
     * Shared by every PatchProxy.proxy check in this class, each of which passes its own method
     * id.
     */
    public static ChangeQuickRedirect changeQuickRedirect; //patch标志

    /**
     * Passed to startActivityForResult in login and matched in onActivityResult; results with any
     * other request code are ignored here.
     */
    private static final int SELF_REQUEST_CODE = 23467674;

    /**
     * Static, so the options from the first init, built with that call's clientId, are reused by
     * every instance.
     */
    private static GoogleSignInOptions gso;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * A soft reference lets the activity be reclaimed; uses check for null, and login rebinds it
     * once it has been cleared.
     */
    private SoftReference<Activity> activitySoftReference;

    /**
     * Replaced on each login; handleSignInResult reports to whichever listener was set last.
     */
    private HQLoginListener<HQLoginResultBean> listener;
    private static volatile HQGoogleLoginManager hqGoogleLoginManager;
    /**
     * Gates only log(); logE always writes.
     */
    private static boolean IS_DEBUG = false;
    private String clientId;

    /**
     * 构造并进行初始化
     *
     * @param context  上下文信息
     * @param clientId 手游客户端id
     */
    public HQGoogleLoginManager(Activity context, String clientId) {
        // With missing input nothing is set up, so a later login fails through isNotInitialized.
        if (context == null || TextUtils.isEmpty(clientId)) {
            logE("context is null or clientId is null,please check!");
        } else {
            init(context, clientId);
        }
    }

    private GoogleSignInOptions getGso() {
        // If a patch supports this call, its result replaces the method body.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 856, new Class[]{}, GoogleSignInOptions.class);
        if (patchProxyResult.isSupported) {
            return (GoogleSignInOptions) patchProxyResult.result;
        }
        // Runs init lazily when the options are missing; init then calls getClient, which calls
        // back here, and gso is already set by then, so the calls do not loop.
        if (gso == null && null != activitySoftReference) {
            //避免忘记初始化
            init(activitySoftReference.get(), clientId);
        }
        return gso;
    }

    private GoogleSignInClient getClient() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 857, new Class[]{}, GoogleSignInClient.class);
        if (patchProxyResult.isSupported) {
            return (GoogleSignInClient) patchProxyResult.result;
        }
        // The client is created once, from the referenced activity and the shared options, then
        // cached.
        if (null == mGoogleSignInClient && null != activitySoftReference) {
            mGoogleSignInClient = GoogleSignIn.getClient(activitySoftReference.get(), getGso());
        }
        return mGoogleSignInClient;
    }

    /**
     * 获取本类实例（如果包含多个登录平台建议使用）
     *
     * @param context  上下文
     * @param clientId 手游客户端id
     * @return 本类实例
     */
    public static HQGoogleLoginManager getInstance(Activity context, String clientId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, clientId}, null, changeQuickRedirect, true, 854, new Class[]{Activity.class, String.class}, HQGoogleLoginManager.class);
        if (patchProxyResult.isSupported) {
            return (HQGoogleLoginManager) patchProxyResult.result;
        }
        // Double-checked locking on the volatile field; only the first successful call's arguments
        // are used, and later calls return the existing instance unchanged.
        if (null == hqGoogleLoginManager) {
            synchronized (HQGoogleLoginManager.class) {
                if (null == hqGoogleLoginManager) {
                    hqGoogleLoginManager = new HQGoogleLoginManager(context, clientId);
                }
            }
        }
        return hqGoogleLoginManager;
    }

    @Override
    public void login(Activity context, HQLoginListener<HQLoginResultBean> listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 858, new Class[]{Activity.class, HQLoginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        log("login start");
        setListener(listener);
        // An activity that is still alive is kept; the passed context is stored only when the
        // reference is absent or cleared.
        if (null == activitySoftReference || activitySoftReference.get() == null) {
            activitySoftReference = new SoftReference<>(context);
        }
        // The failure goes to the listener and no intent is started.
        if (isNotInitialized()) {
            listener.callback(HQLoginResultBean.getFailResult("please initialize before calling the login"));
            return;
        }
        //拉起登陆
        context.startActivityForResult(getClient().getSignInIntent(), SELF_REQUEST_CODE);
        log("pull up login");
    }

    private void init(Activity context, String clientId) {
        if (PatchProxy.proxy(new Object[]{context, clientId}, this, changeQuickRedirect, false, 855, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the options and client are built, because getClient reads the activity
        // from this reference.
        activitySoftReference = new SoftReference<>(context);
        this.clientId = clientId;
        // The options are built once per process; each instance's client is created right after so
        // isNotInitialized sees both fields set.
        if (null == gso) {
            //根据clientId获取 公开和用户登陆信息 用于验证登陆接口
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(clientId).requestEmail().build();
            log("init , clientId: " + clientId);
        }
        // Creating the client here is what makes isNotInitialized return false.
        getClient();
    }

    private boolean isNotInitialized() {
        // Both the class-wide options and this instance's client must exist.
        if (gso == null || mGoogleSignInClient == null) {
            return true;
        }
        return false;
    }

    @Override
    public void logout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 861, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Passes no listener, so completion is only logged.
        logout(null);
    }

    @Override
    public void logout(HQLoginListener<String> listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 862, new Class[]{HQLoginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns without any callback when not initialized.
        if (isNotInitialized()) {
            //禁用登出功能
            return;
        }
        log("logout");
        if (activitySoftReference == null ||activitySoftReference.get() == null) {
            logE("activity is null");
            if (null != listener) {
                listener.callback("logout fail, activity is null");
            }
            return;
        }
        // Sign-out is asynchronous; the completion callback is registered against the activity and
        // runs once the task finishes.
        getClient().signOut().addOnCompleteListener(activitySoftReference.get(), task -> {
            // The lambda body has its own patch id, separate from logout's.
            if (PatchProxy.proxy(new Object[]{listener, task}, this, changeQuickRedirect, false, 865, new Class[]{HQLoginListener.class, Task.class}, Void.TYPE).isSupported) {
                return;
            }
            log("logout success");
            if (null != listener) {
                listener.callback("logout success");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 859, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results for other request codes belong to other handlers and are skipped.
        if (requestCode == SELF_REQUEST_CODE) {
            log("login onActivityResult");
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        if (PatchProxy.proxy(new Object[]{completedTask}, this, changeQuickRedirect, false, 860, new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            log("handleSignInResult");
            // getResult rethrows a failed sign-in as ApiException, which the catch below turns
            // into an error result.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null && listener != null) {
                //验证通过
                listener.callback(HQLoginResultBean.getSuccessResult(account.getId(), account.getIdToken(), account.getDisplayName(), account.getEmail()));
                return;
            }
            // Also reached when an account exists but no listener is set; in that case nothing is
            // reported.
            log("account is null");
            if (listener != null) {
                listener.callback(HQLoginResultBean.getFailResult("account is null"));
            }
        } catch (ApiException e) {
            logE("google login error");
            if (listener != null) {
                listener.callback(HQLoginResultBean.getErrorResult(e));
            }
            e.printStackTrace();
        }

    }

    public void setListener(HQLoginListener<HQLoginResultBean> listener) {
        this.listener = listener;
    }


    /**
     * Static, so it switches info logging for all instances at once.
     */
    public static void openLog(boolean flag) {
        IS_DEBUG = flag;
    }

    private void log(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 863, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (IS_DEBUG) {
            Log.i("HQSDK", "google " + msg);
        }
    }

    private void logE(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 864, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Errors are logged regardless of openLog.
        Log.e("HQSDK", "google " + msg);
    }
}
