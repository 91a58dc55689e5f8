package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bribenex.sdk.components.FPay;

import org.junit.Test;

/** Pay without a required field (here the price): the pay module's own -10, before any purchase screen. */
public class PayMissingParamsTest extends SdkHostTest {

    @Test
    public void payWithoutPriceGivesMinus10() {
        PayTest.visitorInAGameSellingTheProduct();
        PayParams params = PayTest.params("order-noprice");
        params.setPrice(null);
        FPay.getInstance().pay(params);

        assertTrue(awaitCallback("payCallBack").startsWith("payCallBack -10 "));
        assertEquals(0, server.orders().size());
    }
}
