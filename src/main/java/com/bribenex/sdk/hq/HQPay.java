/*
 * Payment side of the HQ channel: each IPay call is forwarded to the shared HQSdk instance. The
 * Activity given at construction is passed along only for pay. Every method first offers the call
 * to PatchProxy, and when a patch in changeQuickRedirect handles it, the forwarding is skipped.
 */
package com.bribenex.sdk.hq;

import android.app.Activity;

import com.bribenex.sdk.IPay;
import com.bribenex.sdk.PayParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;

/**
 * 支付实现
 */
public class HQPay implements IPay {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Activity context;

    public HQPay(Activity context) {
        this.context = context;
    }

    @Override
    public void pay(PayParams params) {
        // When a patch handles this call, isSupported is true and HQSdk is never reached. While
        // changeQuickRedirect is null, the check falls through to the forwarding line.
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 157, new Class[]{PayParams.class}, Void.TYPE).isSupported) {
            return;
        }
        HQSdk.getInstance().pay(context, params);
    }

    @Override
    public void getProductDetails(List<String> productIds) {
        if (PatchProxy.proxy(new Object[]{productIds}, this, changeQuickRedirect, false, 159, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        HQSdk.getInstance().getProductDetails(productIds);
    }

    @Override
    public void getProductDetails(String productId) {
        if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 160, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Wraps the id in an immutable one-element list, so a single product goes down the same
        // HQSdk.getProductDetails path as the list form.
        HQSdk.getInstance().getProductDetails(Collections.singletonList(productId));
    }

    @Override
    public void getCurrencyCode(String productId) {
        if (PatchProxy.proxy(new Object[]{productId}, this, changeQuickRedirect, false, 158, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        HQSdk.getInstance().getCurrencyCode(productId);
    }
}
