package com.alsalin.sdk.pay.google.listener;

/**
 * @des google支付，订单回调
 */

public interface HQGoogleParamsListener<T, R> {
    /**
     * @param responseCode   状态码
     * @param productDetails 产品信息
     * @param skuDetails     产品信息（旧）
     * @param message        描述
     */
    void result(int responseCode, T productDetails, R skuDetails, String localeAmount, String localeCurrency, String message);
}
