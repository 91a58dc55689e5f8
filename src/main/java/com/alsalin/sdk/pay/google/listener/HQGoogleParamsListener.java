package com.alsalin.sdk.pay.google.listener;

/**
 * @des google支付，订单回调
 */

public interface HQGoogleParamsListener<T, R> {
    /**
     * @param responseCode 状态码
     * @param msg          描述
     * @param purchase     订单信息
     */
    void result(int responseCode, T msg, R purchase, String orderId, String productId, String mChannelId);
}
