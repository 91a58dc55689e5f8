/*
 * Stand-in for Google Play Billing 7 (com.android.billingclient.api): no registry here serves the library
 * and no billing service runs. This client answers from the process-wide store BillingStandIn (catalogue,
 * purchases owned, the next flow's outcome). As on a device, every answer given through a listener is
 * posted to the main Looper, and a client answers only after startConnection has finished.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    /**
     * The value of FeatureType.PRODUCT_DETAILS, which HQGooglePayLaunchHandler passes as a literal.
     */
    private static final String FEATURE_PRODUCT_DETAILS = "fff";

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup always succeeds: the store is in-process.
     */
    public void startConnection(BillingClientStateListener listener) {
        // onBillingServiceDisconnected is never called here, unlike a device, where the connection
        // to the billing service can drop.
        post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    /**
     * Only FEATURE_PRODUCT_DETAILS is reported supported here and every other feature gives
     * FEATURE_NOT_SUPPORTED, while on a device the Play Store decides.
     */
    public BillingResult isFeatureSupported(String feature) {
        if (!ready) {
            return disconnected();
        }
        return FEATURE_PRODUCT_DETAILS.equals(feature) ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature is not supported: " + feature);
    }

    /**
     * Gives the catalogue's products among those asked for; unknown ids are left out.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList()) {
            BillingStandIn.Product item = BillingStandIn.findProduct(product.productId());
            if (item != null && ProductType.INAPP.equals(product.productType())) {
                found.add(item.toProductDetails());
            }
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            BillingStandIn.Product item = BillingStandIn.findProduct(sku);
            if (item != null && ProductType.INAPP.equals(params.getSkuType())) {
                found.add(item.toSkuDetails());
            }
        }
        post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /**
     * OK means the purchase screen opened; the outcome reaches the PurchasesUpdatedListener. The player
     * pays only if BillingStandIn.setNextPurchase named this product; otherwise the flow ends as when the
     * player backs out (USER_CANCELED).
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is never used: no purchase screen opens, unlike the library, which shows
        // one over it.
        if (!ready) {
            return disconnected();
        }
        String productId;
        String offerToken = null;
        if (!params.productDetailsParamsList().isEmpty()) {
            BillingFlowParams.ProductDetailsParams productParams = params.productDetailsParamsList().get(0);
            productId = productParams.productDetails().getProductId();
            offerToken = productParams.offerToken();
        } else if (params.skuDetails() != null) {
            productId = params.skuDetails().getSku();
        } else {
            return result(BillingResponseCode.DEVELOPER_ERROR, "No product to buy.");
        }
        BillingStandIn.Product item = BillingStandIn.findProduct(productId);
        if (item == null) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE, "The item you requested is not available for purchase.");
        }
        if (offerToken != null && !offerToken.equals(item.offerToken)) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "Invalid offer token.");
        }

        boolean paid = productId.equals(BillingStandIn.takeNextPurchase());
        final BillingResult outcome;
        final List<Purchase> purchases;
        if (BillingStandIn.owns(productId)) {
            outcome = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
            purchases = null;
        } else if (paid) {
            outcome = result(BillingResponseCode.OK, "");
            purchases = Collections.singletonList(BillingStandIn.buy(context.getPackageName(), productId,
                    params.obfuscatedAccountId(), params.obfuscatedProfileId()));
        } else {
            outcome = result(BillingResponseCode.USER_CANCELED, "User canceled the purchase.");
            purchases = null;
        }
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(outcome, purchases));
        return result(BillingResponseCode.OK, "");
    }

    /**
     * Lists the one-time purchases made and not yet consumed.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = ProductType.INAPP.equals(params.productType())
                ? BillingStandIn.getOwnedPurchases() : new ArrayList<>();
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        BillingResult billingResult = BillingStandIn.acknowledge(params.purchaseToken())
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        post(() -> listener.onAcknowledgePurchaseResponse(billingResult));
    }

    /**
     * Consuming removes the purchase from those owned, so the product can be bought again.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String purchaseToken = params.purchaseToken();
        if (!ready) {
            post(() -> listener.onConsumeResponse(disconnected(), purchaseToken));
            return;
        }
        BillingResult billingResult = BillingStandIn.consume(purchaseToken)
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        post(() -> listener.onConsumeResponse(billingResult, purchaseToken));
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The store never leaves a purchase pending, so the declaration changes nothing here.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            // Builds without checks, unlike the library, whose build throws
            // IllegalArgumentException when the context or the purchases listener is missing or
            // pending one-time purchases were not enabled.
            return new BillingClient(context, listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    /**
     * Only INAPP is declared here, unlike the library, which also has SUBS for subscriptions.
     */
    public @interface ProductType {
        String INAPP = "inapp";
    }
}
