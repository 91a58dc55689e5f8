package com.alsalin.sdk.pay.google.listener;

/**
 * @des google支付结果回调
 */

public interface HQGoogleBillingListener {
    /**
     * @param responseCode 返回码
     * @param msg          返回码对应的描述
     */
    void result(int responseCode, String msg);
}
