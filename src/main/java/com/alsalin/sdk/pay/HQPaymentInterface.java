/*
 * Declares the calls a dynamically loaded payment module can take, each with an empty default
 * body. An implementation overrides only what it supports. Calling anything else does nothing and
 * never invokes the listener passed in, so a caller waiting on that callback gets none.
 */
package com.alsalin.sdk.pay;

import android.app.Activity;

import java.util.List;
import java.util.Map;

/**
 * @Description: 支付模块对外接口
 */
public interface HQPaymentInterface {
    default void pay(HQPayConfig config) {
    }

    default void pay(Activity activity, HQPayConfig config, HQPayListener payListener) {
    }

    default void activityOnResume() {

    }

    default void destroy() {

    }

    default void getProductDetails(String productId, HQPayGetDataListener<List<HQPayResultBean>> listener) {
    }

    default void getProductDetails(List<String> productIds, HQPayGetDataListener<List<HQPayResultBean>> listener) {
    }

    default void init(Activity activity, String gameId) {

    }

    default void setHost(String host) {
    }

    default void setLogListener(HQPayGetDataListener<Map<String, String>> listener) {

    }

    default void setPayListener(HQPayListener listener) {

    }

    default void setListener(HQPayListener payListener, HQPayGetDataListener<Map<String, String>> logListener) {

    }
}
