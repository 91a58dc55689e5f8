package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingStandIn;
import com.bribenex.sdk.components.FPay;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;

/** Pay left unpaid: the player backs out of the purchase screen, so the game hears of the failure only. */
public class PayUnpaidTest extends SdkHostTest {

    @Test
    public void unpaidFlowFailsAndDeliversNothing() {
        PayTest.visitorInAGameSellingTheProduct();
        int delivered = server.orders().size();
        FPay.getInstance().pay(PayTest.params("order-unpaid"));

        assertEquals("payCallBack 1 user canceled ", awaitCallback("payCallBack"));
        assertEquals(delivered, server.orders().size());
        assertTrue(BillingStandIn.getOwnedPurchases().isEmpty());
        assertTrue(ExampleGameActivity.CALLBACKS.stream().noneMatch(c -> c.startsWith("payCompleteCallBack")));
    }
}
