package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingStandIn;
import com.bribenex.sdk.components.FPay;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;

import java.util.Map;

/**
 * Re-delivery: a paid purchase whose delivery the server refused stays owned and recorded; the retry 2 s later
 * is refused too; once the server takes orders again, the next resume delivers it (op "fix") and consumes it, once.
 */
public class PayRedeliveryTest extends SdkHostTest {

    @Test
    public void refusedDeliveryIsRetriedAndDeliveredAtTheNextResumeOnce() {
        PayTest.visitorInAGameSellingTheProduct();
        server.setDeliveryRefused(true);
        BillingStandIn.setNextPurchase(PayTest.PRODUCT);
        FPay.getInstance().pay(PayTest.params("order-refused"));

        assertTrue(awaitCallback("payCallBack").startsWith("payCallBack -11 "));
        waitFor("the refused retry 2 s later", () -> deliveryReports("1006", "fix") == 1);
        assertEquals(0, server.orders().size());
        assertEquals(1, BillingStandIn.getOwnedPurchases().size());

        server.setDeliveryRefused(false);
        controller.pause().resume();
        waitFor("the purchase to be delivered and consumed",
                () -> server.orders().size() == 1 && BillingStandIn.getOwnedPurchases().isEmpty());
        Map<String, String> order = server.orders().get(0);
        assertEquals("order-refused", order.get("appOrderID"));
        assertEquals("fix", order.get("op"));
        waitFor("the delivery report", () -> deliveryReports("0", "fix") == 1);

        // Consumed, so a later resume finds nothing to deliver; re-delivery is not told to the game.
        controller.pause().resume();
        assertEquals(1, server.orders().size());
        assertEquals(1, deliveryReports("0", "fix"));
        assertEquals(1, ExampleGameActivity.CALLBACKS.stream().filter(c -> c.startsWith("payCallBack")).count());
    }

    /** Delivery reports (82000) with this server status and op that reached the stat URL. */
    private static long deliveryReports(String serverStatus, String op) {
        return server.statReports().stream().filter(r -> "82000".equals(r.get("flag"))
                && serverStatus.equals(r.get("serverstatus")) && op.equals(r.get("op"))).count();
    }
}
