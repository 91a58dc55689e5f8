/*
 * Stand-in for Google Play Billing 7 (com.android.billingclient.api): no registry here serves the library
 * and no billing service runs, so this class is the process-wide store that every BillingClient answers
 * from. It is not part of the library; tests and the example app call it.
 * - Its catalogue is empty until setCatalogue gives it products.
 * - A purchase flow ends unpaid, as when the player backs out (USER_CANCELED), unless setNextPurchase
 *   named the product of the flow that comes next. The next flow uses the setting up, paid or not.
 * - A purchase stays owned, and queryPurchasesAsync lists it, until it is consumed; an owned product
 *   cannot be bought again (ITEM_ALREADY_OWNED).
 * - A purchase carries no signature (""): no caller checks one, and the SDK sends a placeholder.
 * The store is static and outlives a test: reset() empties it.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingStandIn {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Product> CATALOGUE = new LinkedHashMap<>();
    /**
     * The JSON of each purchase made and not yet consumed, in the order made.
     */
    private static final List<JSONObject> OWNED = new ArrayList<>();
    private static String nextPurchase;

    private BillingStandIn() {
    }

    /**
     * Replaces the catalogue.
     */
    public static synchronized void setCatalogue(List<Product> products) {
        CATALOGUE.clear();
        for (Product product : products) {
            CATALOGUE.put(product.productId, product);
        }
    }

    /**
     * The next purchase flow is paid if it sells this product.
     */
    public static synchronized void setNextPurchase(String productId) {
        nextPurchase = productId;
    }

    /**
     * The purchases made and not yet consumed, as queryPurchasesAsync lists them.
     */
    public static synchronized List<Purchase> getOwnedPurchases() {
        List<Purchase> purchases = new ArrayList<>();
        for (JSONObject json : OWNED) {
            purchases.add(toPurchase(json));
        }
        return purchases;
    }

    public static synchronized void reset() {
        CATALOGUE.clear();
        OWNED.clear();
        nextPurchase = null;
    }

    static synchronized Product findProduct(String productId) {
        return CATALOGUE.get(productId);
    }

    static synchronized String takeNextPurchase() {
        String productId = nextPurchase;
        nextPurchase = null;
        return productId;
    }

    static synchronized boolean owns(String productId) {
        for (JSONObject json : OWNED) {
            if (productId.equals(json.optString("productId"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records a paid purchase of productId, not yet acknowledged, carrying the flow's obfuscated ids.
     */
    static synchronized Purchase buy(String packageName, String productId, String obfuscatedAccountId,
                                     String obfuscatedProfileId) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", String.format("GPA.%04d-%04d-%04d-%05d", RANDOM.nextInt(10000),
                    RANDOM.nextInt(10000), RANDOM.nextInt(10000), RANDOM.nextInt(100000)));
            json.put("packageName", packageName);
            json.put("productId", productId);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", randomToken());
            json.put("obfuscatedAccountId", obfuscatedAccountId);
            json.put("obfuscatedProfileId", obfuscatedProfileId);
            json.put("quantity", 1);
            json.put("acknowledged", false);
            OWNED.add(json);
            return toPurchase(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * False when no owned purchase has this token.
     */
    static synchronized boolean acknowledge(String purchaseToken) {
        for (JSONObject json : OWNED) {
            if (json.optString("purchaseToken").equals(purchaseToken)) {
                try {
                    json.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * False when no owned purchase has this token.
     */
    static synchronized boolean consume(String purchaseToken) {
        for (Iterator<JSONObject> it = OWNED.iterator(); it.hasNext(); ) {
            if (it.next().optString("purchaseToken").equals(purchaseToken)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private static Purchase toPurchase(JSONObject json) {
        String originalJson = json.toString();
        try {
            return new Purchase(originalJson, "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomToken() {
        return new BigInteger(256, RANDOM).toString(36);
    }

    /**
     * A one-time (in-app) product: its id, its price as a decimal text such as "1.99", and its ISO 4217
     * currency code. Its title is its id, and its one-time offer gets a token of its own.
     */
    public static final class Product {
        final String productId;
        final long priceAmountMicros;
        final String currency;
        final String formattedPrice;
        final String offerToken;

        public Product(String productId, String price, String currency) {
            this.productId = productId;
            this.priceAmountMicros = new BigDecimal(price).movePointRight(6).longValueExact();
            this.currency = currency;
            NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setCurrency(Currency.getInstance(currency));
            this.formattedPrice = format.format(new BigDecimal(price));
            this.offerToken = randomToken();
        }

        ProductDetails toProductDetails() {
            return new ProductDetails(productId, BillingClient.ProductType.INAPP, productId, "",
                    new ProductDetails.OneTimePurchaseOfferDetails(priceAmountMicros, currency, formattedPrice, offerToken));
        }

        SkuDetails toSkuDetails() {
            try {
                JSONObject json = new JSONObject();
                json.put("productId", productId);
                json.put("type", BillingClient.ProductType.INAPP);
                json.put("title", productId);
                json.put("description", "");
                json.put("price", formattedPrice);
                json.put("price_amount_micros", priceAmountMicros);
                json.put("price_currency_code", currency);
                return new SkuDetails(json.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
