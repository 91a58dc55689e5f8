/*
 * Receives the server's answer to a shipment request: success or failure.
 */
package com.alsalin.sdk.pay.google.listener;

/**
 * @des google支付，服务器发货回调
 */

public interface HQGoogleShipResultListener {

    void onSuccess(String response);

    void onFail(String error);
}
