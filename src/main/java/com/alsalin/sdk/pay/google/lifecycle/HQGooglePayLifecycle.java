/*
 * Runs a callback whenever one chosen Activity resumes, with at most one such watcher registered
 * at a time. with() creates and registers the watcher, and a static map stores it under one fixed
 * key so later calls do nothing while it is registered. When the watched Activity is destroyed,
 * onActivityDestroyed clears that key and unregisters, so with() can register again.
 */
package com.alsalin.sdk.pay.google.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.alsalin.sdk.pay.google.listener.HQOnNextListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 监听指定Activity的生命周期，在其恢复时通过HQOnNextListener回调
 */
public final class HQGooglePayLifecycle implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only key ever put in the map, so the map holds zero or one entry.
     */
    private static final String KEY_DELEGATE = "delegateLifecycle";
    /**
     * 保存当前已注册的HQGooglePayLifecycle，同一时间只注册一个
     */
    private static final Map<String, HQGooglePayLifecycle> HQ_GOOGLE_PAY_LIFECYCLE = new ConcurrentHashMap<>();
    /**
     * Compared by reference, because below Android Q the callbacks arrive for every Activity in
     * the application.
     */
    private final Activity mActivity;
    /**
     * Activity恢复时执行的回调
     */
    private final HQOnNextListener listener;


    public HQGooglePayLifecycle(Activity activity, HQOnNextListener listener) {
        this.mActivity = activity;
        this.listener = listener;
    }

    public static void with(Activity activity, HQOnNextListener listener) {
        // When PatchProxy reports the call as supported, the patch has handled it and the body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{activity, listener}, null, changeQuickRedirect, true, 979, new Class[]{Activity.class, HQOnNextListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The get-then-put runs under the map's lock, so two threads cannot both register. While
        // an instance is stored, a later call returns and its activity and listener are dropped.
        synchronized (HQ_GOOGLE_PAY_LIFECYCLE) {
            HQGooglePayLifecycle lifecycle = HQ_GOOGLE_PAY_LIFECYCLE.get(KEY_DELEGATE);
            if (lifecycle == null) {
                lifecycle = new HQGooglePayLifecycle(activity, listener);
                HQ_GOOGLE_PAY_LIFECYCLE.put(KEY_DELEGATE, lifecycle);
                // From Android Q an Activity can take callbacks for itself alone; older versions
                // only offer the application-wide hook.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.registerActivityLifecycleCallbacks(lifecycle);
                } else {
                    activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
                }
            }
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 980, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != mActivity) {
            return;
        }
        if (listener != null) {
            listener.execute();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 981, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != mActivity) {
            return;
        }
        synchronized (HQ_GOOGLE_PAY_LIFECYCLE) {
            HQGooglePayLifecycle lifecycle = HQ_GOOGLE_PAY_LIFECYCLE.get(KEY_DELEGATE);
            // Removes the entry only if it is still this instance, so a different registered
            // watcher is never cleared.
            if (lifecycle == this) {
                HQ_GOOGLE_PAY_LIFECYCLE.remove(KEY_DELEGATE);
            }
        }
        // Uses the same version check as with(), so the callback leaves the list it was added to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.unregisterActivityLifecycleCallbacks(this);
        } else {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

}
