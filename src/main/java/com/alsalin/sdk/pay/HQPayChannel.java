/*
 * A source-retained annotation whose constants are the fully qualified class names of the
 * store-specific payment managers, one for each channel.
 */
package com.alsalin.sdk.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支付厂商
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HQPayChannel {
    String GOOGLE = "com.alsalin.sdk.pay.google.HQGooglePayManager";
    String SAMSUNG = "com.alsalin.sdk.pay.samsung.HQSamSungPayManager";
    String ONESTORE = "com.alsalin.sdk.pay.onestore.HQOneStorePayManager";
}
