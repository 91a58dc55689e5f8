/*
 * Forwards payment requests from callers to one IPay component, and keeps a single shared FPay
 * instance. init must run first, because it asks ComponentFactory for component 2 and stores it.
 * Until then every request method only logs "payComponent is null" and returns. Each method first
 * offers the call to PatchProxy and skips its own body when the result is supported. Otherwise it
 * posts the component call to the main thread through SDK, so callers get nothing back.
 */
package com.bribenex.sdk.components;

import android.util.Log;

import com.bribenex.sdk.ComponentFactory;
import com.bribenex.sdk.IPay;
import com.bribenex.sdk.PayParams;
import com.bribenex.sdk.SDK;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class FPay {
    /**
     * Passed to every PatchProxy.proxy call in the class, including the ones run inside the posted
     * main-thread tasks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static FPay instance; // 单例对象
    private IPay payComponent; // 支付组件

    private FPay() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, unless
     * PatchProxy reports the call as supported and supplies its own result instead.
     */
    public static FPay getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 91, new Class[0], FPay.class);
        if (patchProxyResult.isSupported) {
            return (FPay) patchProxyResult.result;
        }
        if (instance == null) {
            instance = new FPay();
        }
        return instance;
    }

    public void buyVip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.payComponent == null) {
            Log.i("FPay", "payComponent is null");
            return;
        }
        // The lambda asks PatchProxy again when it runs on the main thread, so a supported result
        // at that point still stops the forward even if the first check passed.
        SDK.getInstance().runOnMainThread(() -> {
            if (!(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 101, new Class[0], Void.TYPE).isSupported)) {
                this.payComponent.buyVip();
            }
        });
    }

    public void getCurrencyCode(String productId) {
        if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 95, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.payComponent == null) {
            Log.i("FPay", "payComponent is null");
            return;
        }
        SDK.getInstance().runOnMainThread(() -> {
            if (!(PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 100, new Class[]{String.class}, Void.TYPE).isSupported)) {
                this.payComponent.getCurrencyCode(productId);
            }
        });
    }

    public void getProductDetails(String productId) {
        if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 96, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.payComponent == null) {
            Log.i("FPay", "payComponent is null");
            return;
        }
        SDK.getInstance().runOnMainThread(() -> {
            if (!(PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 99, new Class[]{String.class}, Void.TYPE).isSupported)) {
                this.payComponent.getProductDetails(productId);
            }
        });
    }

    /**
     * Works like the single-id overload, but the task passes the caller's list reference to the
     * component.
     */
    public void getProductDetails(List<String> productIds) {
        if (PatchProxy.proxy(new Object[]{productIds}, this, changeQuickRedirect, false, 97, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.payComponent == null) {
            Log.i("FPay", "payComponent is null");
            return;
        }
        SDK.getInstance().runOnMainThread(() -> {
            if (!(PatchProxy.proxy(new Object[]{productIds}, this, changeQuickRedirect, false, 98, new Class[]{List.class}, Void.TYPE).isSupported)) {
                this.payComponent.getProductDetails(productIds);
            }
        });
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 92, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Repeated init calls keep the first component. If the factory returns null, the field
        // stays null, so request methods keep logging and returning until a later init gets a
        // component.
        if (this.payComponent == null) {
            this.payComponent = (IPay) ComponentFactory.getInstance().initComponent(2);
        }
    }

    public void pay(PayParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 93, new Class[]{PayParams.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.payComponent == null) {
            Log.i("FPay", "payComponent is null");
            return;
        }
        // The params object is captured and handed over only when the main thread runs the task,
        // not at call time.
        SDK.getInstance().runOnMainThread(() -> {
            if (!(PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 102, new Class[]{PayParams.class}, Void.TYPE).isSupported)) {
                this.payComponent.pay(params);
            }
        });
    }
}
