/*
 * Starts the SDK as soon as the app process launches, since Android creates declared providers and
 * calls their onCreate before Application.onCreate. onCreate sends config and locale loading to a
 * work thread and binds the Application to the SDK and HttpManager once. It then asks
 * CDNHostHelper for the CDN host. The data methods serve nothing.
 */
package com.alsalin.sdk.account.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.bribenex.sdk.SDK;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.common.HQLocaleConstant;
import com.alsalin.sdk.account.network.CDNHostHelper;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.http.util.HttpManager;

public final class InitSdkProvider extends ContentProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 394, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Context context = getContext();
        // Without a context nothing can be set up, yet true is still returned so the provider
        // still reports itself as loaded.
        if (context == null) {
            return true;
        } else {
            // The captured context lets config and locale JSON loading run away from this thread,
            // and the steps below do not wait for it.
            SDK.getInstance().runOnWorkThread(() -> {
                if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 395, new Class[]{Context.class}, Void.TYPE).isSupported) {
                    return;
                }
                SDK.getInstance().initAllConfigs(context);
                HQLocaleConstant.loadJSONFromAsset(context);
            });
            // Binding happens only while HQUtils has no Application, and only if the application
            // context really is one, so the cast below cannot fail.
            if (HQUtils.getApplication() == null && (context.getApplicationContext() instanceof Application)) {
                HQUtils.printLog("set application: " + context.getClass().getName());
                Application application = (Application) context.getApplicationContext();
                SDK.getInstance().setApplication(application);
                HttpManager.getInstance().init(application);
            }
            CDNHostHelper.getCDNHost(context);
            return true;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
