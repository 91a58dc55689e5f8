package com.alsalin.sdk.account.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the Google advertising id from Google Play services without the ads-identifier library,
 * by binding its advertising id service and asking it over the binder.
 */
public final class AdvertisingIdClient {
    private static final String GMS_PACKAGE = "com.google.android.gms";

    /**
     * Blocks until the service answers, so it must run off the main thread (the connection is
     * delivered there). Gives "" where Google Play services are not installed, the service can't
     * be bound or does not answer within 10 s.
     */
    public static String getGoogleAdId(Context context) throws Exception {
        try {
            context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage(GMS_PACKAGE);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return "";
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            IBinder binder = binders.poll(10, TimeUnit.SECONDS);
            if (binder == null) {
                return "";
            }
            // Transaction 1 of the service's interface returns the id as a String.
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            binder.transact(1, data, reply, 0);
            reply.readException();
            String id = reply.readString();
            return id == null ? "" : id;
        } finally {
            data.recycle();
            reply.recycle();
            context.unbindService(connection);
        }
    }
}
