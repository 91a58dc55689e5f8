package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingStandIn;
import com.bribenex.sdk.components.FPay;
import com.bribenex.sdk.components.FUser;
import com.bribenex.sdk.example.ExampleGameActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Pay with Google Play Billing, from FPay.pay to the game's callbacks, and the pay log reports. The host
 * starts once per JVM, so each pay path has a class of its own (PayUnpaidTest, PayMissingParamsTest).
 */
public class PayTest extends SdkHostTest {
    static final String PRODUCT = "gem_100";

    @Test
    public void paidPurchaseIsDeliveredConsumedAndReported() {
        visitorInAGameSellingTheProduct();
        int delivered = server.orders().size();
        BillingStandIn.setNextPurchase(PRODUCT);
        FPay.getInstance().pay(params("order-paid"));

        assertEquals("payCallBack 0 pay success ", awaitCallback("payCallBack"));
        List<String> calls = ExampleGameActivity.CALLBACKS;
        assertTrue(calls.indexOf("payCompleteCallBack " + PRODUCT) < calls.indexOf("payCallBack 0 pay success "));
        assertEquals(delivered + 1, server.orders().size());
        Map<String, String> order = server.orders().get(delivered);
        assertEquals("order-paid", order.get("appOrderID"));
        assertEquals(PRODUCT, order.get("sku"));
        assertEquals(ExampleGameActivity.lastLogin.getUid(), order.get("uid"));
        waitFor("the purchase to be consumed", () -> BillingStandIn.getOwnedPurchases().isEmpty());
        // The delivery's pay log report carries its server status through SDK.sendPayLogReport.
        waitFor("the delivery report", () -> server.statReports().stream().anyMatch(r ->
                "82000".equals(r.get("flag")) && "0".equals(r.get("serverstatus"))
                        && "order-paid".equals(r.get("appOrderID"))));
    }

    /** The store sells PRODUCT and the player logs in as a visitor, as the game does. Also for the other pay tests. */
    static void visitorInAGameSellingTheProduct() {
        BillingStandIn.reset();
        BillingStandIn.setCatalogue(Collections.singletonList(new BillingStandIn.Product(PRODUCT, "1.99", "USD")));
        FUser.getInstance().login();
        awaitCallback("onLoginResult");
    }

    static PayParams params(String appOrderId) {
        PayParams params = new PayParams();
        params.setProductId(PRODUCT);
        params.setProductName("100 gems");
        params.setPrice("1.99");
        params.setCurrency("USD");
        params.setAppOrderId(appOrderId);
        params.setExtend("extend-" + appOrderId);
        params.setServerId("s1");
        params.setZoneId("z1");
        params.setGoodId("g1");
        return params;
    }
}
