package com.alsalin.sdk.pay.google.listener;

/**
 * @des google支付,查询产品回调
 */

public interface HQGoogleProductDetailsListener<T, R> {
    /**
     * @param responseCode   返回码
     * @param productDetails 产品信息
     */
    void result(T responseCode, R productDetails);
}
