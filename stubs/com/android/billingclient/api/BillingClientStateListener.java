/*
 * Stand-in for Google Play Billing 7 (com.android.billingclient.api), which no registry here serves.
 * Told when BillingClient.startConnection has finished setting up.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
