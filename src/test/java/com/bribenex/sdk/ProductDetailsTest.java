/*
 * Sets a two-product catalogue and asks for details of both plus an id the store doesn't sell. The
 * game should hear code 0 and a count of 2. It then asks for the currency code of gem_500 and
 * should get EUR.
 */
package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingStandIn;
import com.bribenex.sdk.components.FPay;

import org.junit.Test;

import java.util.Arrays;

/** Product details and currency code: answered from the store's catalogue, unknown ids left out. */
public class ProductDetailsTest extends SdkHostTest {

    @Test
    public void detailsAndCurrencyCodeComeFromTheCatalogue() {
        // The reset clears any catalogue or purchases left from start-up, so only the two products
        // below exist.
        BillingStandIn.reset();
        BillingStandIn.setCatalogue(Arrays.asList(new BillingStandIn.Product("gem_100", "1.99", "USD"),
                new BillingStandIn.Product("gem_500", "8.99", "EUR")));

        FPay.getInstance().getProductDetails(Arrays.asList("gem_100", "gem_500", "not_sold"));
        assertEquals("payProductDetails 0 2", awaitCallback("payProductDetails"));

        FPay.getInstance().getCurrencyCode("gem_500");
        assertEquals("onCurrencyCodeResult EUR", awaitCallback("onCurrencyCodeResult"));
    }
}
