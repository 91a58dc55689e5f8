/*
 * Receives purchase outcomes; every method has an empty default, so an implementation overrides
 * only the callbacks it needs.
 */
package com.alsalin.sdk.pay;

import java.util.Map;

public interface HQPayListener {

    default void onSuccess(String message) {
    }

    default void onFailure(String message) {
    }
    
    default void sendPayLogReport(Map<String, String> map) {
    }

    default void getCurrencyCode(String currencyCode) {
    }

    /**
     * HQPayGoogleHelper.pay calls this with code -1 when forwarding the purchase throws.
     */
    default void onResult(int code, String message) {
    }

    default void onPayCompleteData(HQPayResultBean resultBean) {
    }
}
