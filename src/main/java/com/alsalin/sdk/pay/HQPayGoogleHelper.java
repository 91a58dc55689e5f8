/*
 * Exposes payment operations as a lazily created singleton that hands each call to a payment
 * implementation loaded by class name. getInstance returns the holder's instance, whose
 * constructor loads the implementation once. Later calls reuse the volatile static field through
 * getHqPaymentInterface. destroy releases the implementation and clears that field, so the next
 * forwarded call loads a fresh one. init, setHost and the listener setters are pure pass-throughs,
 * so no call order is enforced here.
 */
package com.alsalin.sdk.pay;

import android.app.Activity;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

/**
 * Process-wide entry point that forwards every call to one HQPaymentInterface loaded by class
 * name. Each forwarding method catches Exception and prints it; only pay also reports it to its
 * listener as -1.
 */
public final class HQPayGoogleHelper {
    /**
     * Static hook read by the PatchProxy.proxy calls in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and volatile, so one loaded implementation is shared by all callers, and a write made
     * under the lock is visible to threads that read it without the lock.
     */
    private static volatile HQPaymentInterface hqPaymentInterface;

    /**
     * Runs once, when HQPayHelperHolder is initialised; this call is not inside a try, so an
     * exception thrown while loading is not caught in this class.
     */
    private HQPayGoogleHelper() {
        hqPaymentInterface = getHqPaymentInterface();
    }

    /**
     * Returns the loaded implementation, loading it on first use or again after destroy cleared
     * the field.
     */
    private HQPaymentInterface getHqPaymentInterface() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 907, new Class[0], HQPaymentInterface.class);
        if (result.isSupported) {
            return (HQPaymentInterface) result.result;
        }
        // Double-checked locking on the class: the outer check skips the lock once loaded, the
        // inner one stops two threads that both saw null from loading twice.
        // The field is read once into a local, so a destroy() on another thread cannot turn the
        // result into null after the check.
        HQPaymentInterface paymentInterface = hqPaymentInterface;
        if (paymentInterface == null) {
            synchronized (HQPayGoogleHelper.class) {
                if (hqPaymentInterface == null) {
                    // This class name decides which implementation every forwarding method
                    // reaches.
                    hqPaymentInterface = HQPayUtils.loadPaymentInstance("com.alsalin.sdk.pay.google.HQGooglePayManager");
                    Log.d("HQSDK", "create hqPaymentInterface hashCode: " + hqPaymentInterface.hashCode());
                }
                paymentInterface = hqPaymentInterface;
            }
        }
        return paymentInterface;
    }

    /**
     * Reading HQPayHelperHolder.INSTANCE initialises that class on the first call only; the JVM
     * runs the initialisation once and makes other threads wait, so no extra lock is needed here.
     */
    public static HQPayGoogleHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 906, new Class[0], HQPayGoogleHelper.class);
        if (result.isSupported) {
            return (HQPayGoogleHelper) result.result;
        }
        return HQPayHelperHolder.INSTANCE;
    }

    /**
     * If the field is already null, getHqPaymentInterface first loads a new implementation and
     * then destroys it. The field is cleared only after destroy() returns; if destroy() throws,
     * the catch leaves the old instance in place.
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 917, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            getHqPaymentInterface().destroy();
            if (hqPaymentInterface != null) {
                hqPaymentInterface = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results reach the caller only through listener; on an exception this method prints it and
     * does not call listener.
     */
    public void getProductDetails(String productId, HQPayGetDataListener<List<HQPayResultBean>> listener) {
        if (PatchProxy.proxy(new Object[]{productId, listener}, this, changeQuickRedirect, false, 910, new Class[]{String.class, HQPayGetDataListener.class}, void.class).isSupported) {
            return;
        }
        try {
            getHqPaymentInterface().getProductDetails(productId, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the list through unchanged; an exception is printed and listener is not called.
     */
    public void getProductDetails(List<String> productIds, HQPayGetDataListener<List<HQPayResultBean>> listener) {
        if (PatchProxy.proxy(new Object[]{productIds, listener}, this, changeQuickRedirect, false, 911, new Class[]{List.class, HQPayGetDataListener.class}, void.class).isSupported) {
            return;
        }
        try {
            getHqPaymentInterface().getProductDetails(productIds, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure here is only printed; the caller gets no signal that init did not complete.
     */
    public void init(Activity activity, String gameId) {
        if (PatchProxy.proxy(new Object[]{activity, gameId}, this, changeQuickRedirect, false, 908, new Class[]{Activity.class, String.class}, void.class).isSupported) {
            return;
        }
        try {
            getHqPaymentInterface().init(activity, gameId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like every forwarding method, this loads a fresh implementation first when destroy has
     * cleared the field.
     */
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 915, new Class[0], void.class).isSupported) {
            return;
        }
        try {
            getHqPaymentInterface().activityOnResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On an exception with message "x", listener receives onResult(-1, "pay failed: x"); a null
     * message gives "pay failed: null", and a null listener gets nothing.
     */
    public void pay(Activity activity, HQPayConfig config, HQPayListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, config, listener}, this, changeQuickRedirect, false, 913, new Class[]{Activity.class, HQPayConfig.class, HQPayListener.class}, void.class).isSupported) {
            return;
        }
        try {
            getHqPaymentInterface().pay(activity, config, listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(-1, "pay failed: " + e.getMessage());
            }
        }
    }

    public void setHost(String host) {
        if (PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 909, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        try {
            getHqPaymentInterface().setHost(host);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLogListener(HQPayGetDataListener<Map<String, String>> logListener) {
        if (PatchProxy.proxy(new Object[]{logListener}, this, changeQuickRedirect, false, 912, new Class[]{HQPayGetDataListener.class}, void.class).isSupported) {
            return;
        }
        try {
            getHqPaymentInterface().setLogListener(logListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the implementation's setListener, setting both listeners in one call instead of
     * through setPayListener and setLogListener.
     */
    public void setPayAndLogListener(HQPayListener payListener, HQPayGetDataListener<Map<String, String>> logListener) {
        if (PatchProxy.proxy(new Object[]{payListener, logListener}, this, changeQuickRedirect, false, 916, new Class[]{HQPayListener.class, HQPayGetDataListener.class}, void.class).isSupported) {
            return;
        }
        try {
            getHqPaymentInterface().setListener(payListener, logListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPayListener(HQPayListener payListener) {
        if (PatchProxy.proxy(new Object[]{payListener}, this, changeQuickRedirect, false, 914, new Class[]{HQPayListener.class}, void.class).isSupported) {
            return;
        }
        try {
            getHqPaymentInterface().setPayListener(payListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialising this class creates INSTANCE, so the helper and its implementation are built
     * only when getInstance is first called.
     */
    public static class HQPayHelperHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final HQPayGoogleHelper INSTANCE = new HQPayGoogleHelper();

        private HQPayHelperHolder() {
        }
    }
}
