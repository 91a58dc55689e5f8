/*
 * Account side of the HQ channel: each IUser call is forwarded to the shared HQSdk instance,
 * passing the Activity held from construction where HQSdk takes one. Building an HQUser also
 * initialises HQSdk with the parameters from SDK.getInstance().getSDKParams(), so that
 * initialisation runs before any login or account call made through this object. Overloads without
 * arguments fill in a fixed value and share the path of their fuller form. Each method first lets
 * PatchProxy run a registered patch in place of its body.
 */
package com.bribenex.sdk.hq;

import android.app.Activity;

import com.bribenex.sdk.IUser;
import com.bribenex.sdk.SDK;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 账号系统实现
 */
public class HQUser implements IUser {
    /**
     * Hook read by every PatchProxy.proxy call in this class. While it is null, no patch runs and
     * each method forwards straight to HQSdk.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Activity context;

    public HQUser(Activity context) {
        this.context = context;
        // Every new HQUser calls initSDK again, using the SDK params that are current at
        // construction time.
        HQSdk.getInstance().initSDK(context, SDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the fixed account tag 99 and is otherwise the same as login(int).
        HQSdk.getInstance().login(99, context);
    }

    @Override
    public void login(int accountTag) {
        if (PatchProxy.proxy(new Object[]{accountTag}, this, changeQuickRedirect, false, 215, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HQSdk.getInstance().login(accountTag, context);
    }

    @Override
    public void switchAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HQSdk.getInstance().switchAccount(context);
    }

    @Override
    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HQSdk.getInstance().logout();
    }

    @Override
    public void exit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 219, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HQSdk.getInstance().exit();
    }

    @Override
    public void queryAccountList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HQSdk.getInstance().queryAccountList();
    }

    @Override
    public void resetPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 221, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Defaults to writable = true, the same as calling resetPassword(true).
        HQSdk.getInstance().resetPassword(true);
    }

    @Override
    public void resetPassword(boolean writable) {
        if (PatchProxy.proxy(new Object[]{new Byte(writable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 222, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HQSdk.getInstance().resetPassword(writable);
    }

    @Override
    public void deleteAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HQSdk.getInstance().deleteAccount("uid");
    }

    @Override
    public void deleteAccount(String uid) {
        if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 224, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HQSdk.getInstance().deleteAccount(uid);
    }

    @Override
    public void bind(int accountTag, String data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(accountTag), data}, this, changeQuickRedirect, false, 216, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // No check is made here on accountTag or data; both go to HQSdk.bind exactly as received.
        HQSdk.getInstance().bind(accountTag, data);
    }

    @Override
    public void testBind(int accountTag) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(accountTag)}, this, changeQuickRedirect, false, 217, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HQSdk.getInstance().testBind(accountTag);
    }

    @Override
    public void account(byte[] pictureBytes, String name, String uid, String alliance, String amountName, String amount) {
        if (PatchProxy.proxy(new Object[]{pictureBytes, name, uid, alliance, amountName, amount}, this, changeQuickRedirect, false, 225, new Class[]{byte[].class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // All six values go to HQSdk.account in the same order, with no null or empty checks in
        // this layer.
        HQSdk.getInstance().account(pictureBytes, name, uid, alliance, amountName, amount);
    }
}
