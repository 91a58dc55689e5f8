package com.alsalin.sdk.pay.google.listener;

/**
 * @des google支付,查询产品回调
 */

public interface HQGoogleProductDetailsListener<T, R> {
    /**
     * @param productDetails 产品信息
     * @param skuDetails     产品信息（旧）
     */
    void result(T productDetails, R skuDetails);
}
