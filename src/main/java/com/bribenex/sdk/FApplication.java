/*
 * Hooks the SDK into the host app's lifecycle and forwards lifecycle events to an optional
 * delegate supplied by the game. In attachBaseContext it lets SDK wrap the base context, installs
 * MultiDex and loads the SDK configs. It then builds the delegate from the class name stored in
 * the manifest meta-data under "FApplication". onCreate registers this application with SDK before
 * notifying the delegate, and configuration changes are forwarded as well. Each method first asks
 * the Robust patch proxy and skips its own body when a patch handles the call.
 */
package com.bribenex.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.bribenex.sdk.utils.SDKTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FApplication extends Application {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String DEFAULT_PKG_NAME = "com.bribenex.sdk";
    private static final String PROXY_NAME = "FApplication";
    /**
     * Null when no meta-data is set or the class cannot be created; every forward checks for null
     * first.
     */
    private IApplicationListener listener;

    /**
     * The named class needs a public no-argument constructor; a missing class or a failed
     * instantiation is printed and gives null, so the app runs without a delegate.
     */
    private IApplicationListener initProxyApplication() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11, new Class[0], IApplicationListener.class);
        if (proxy.isSupported) {
            return (IApplicationListener) proxy.result;
        }
        String metaData = SDKTools.getMetaData(this, PROXY_NAME);
        if (metaData == null || SDKTools.isNullOrEmpty(metaData)) {
            return null;
        }
        // Relative names get the package prefix, e.g. ".GameApp" becomes
        // "com.bribenex.sdk.GameApp".
        if (metaData.startsWith(".")) {
            metaData = DEFAULT_PKG_NAME + metaData;
        }
        try {
            return (IApplicationListener) Class.forName(metaData).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void attachBaseContext(Context base) {
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 9, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.attachBaseContext must run before MultiDex.install, which needs the base context
        // to be attached; the SDK wraps the context before anything else sees it.
        super.attachBaseContext(SDK.getInstance().setAttach(base));
        MultiDex.install(this);
        SDK.getInstance().initAllConfigs(base);
        Log.i(PROXY_NAME, "FApplication attachBaseContext");
        // The delegate is created only after MultiDex and config loading, and it receives the
        // original base context, not the wrapped one.
        this.listener = initProxyApplication();
        if (this.listener != null) {
            this.listener.onProxyAttachBaseContext(base);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 10, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        IApplicationListener iApplicationListener = this.listener;
        if (iApplicationListener != null) {
            iApplicationListener.onProxyConfigurationChanged(newConfig);
        }
    }

    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        Log.i(PROXY_NAME, "FApplication onCreate");
        // SDK holds the application before the delegate's onProxyCreate runs.
        SDK.getInstance().setApplication(this);
        IApplicationListener iApplicationListener = this.listener;
        if (iApplicationListener != null) {
            iApplicationListener.onProxyCreate();
        }
    }

    /**
     * Neither low-memory nor terminate events reach the delegate; IApplicationListener has no
     * hooks for them.
     */
    public void onLowMemory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLowMemory();
    }

    public void onTerminate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onTerminate();
    }
}
