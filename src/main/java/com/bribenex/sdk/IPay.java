/*
 * Payment entry points; implementers must provide pay, while the VIP, currency and product-detail
 * calls do nothing by default.
 */
package com.bribenex.sdk;

import java.util.List;

public interface IPay {
    void pay(PayParams payParams);

    default void buyVip() {
    }

    default void getCurrencyCode(String productId) {
    }

    default void getProductDetails(String sku) {
    }

    default void getProductDetails(List<String> skuList) {
    }
}
