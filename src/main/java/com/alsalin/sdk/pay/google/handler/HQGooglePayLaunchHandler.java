/*
 * Looks up in-app product prices from Google Play Billing and starts a purchase for a configured
 * order. Both public lookups go through one private dispatcher, which checks a feature string on
 * the client and then runs either the ProductDetails query or the older SkuDetails query; results
 * come back asynchronously to one of two listener kinds. launchBilling checks the product id
 * against the HQPayConfig and stores a local order record under that id before opening the
 * purchase flow. It removes the record again if Google Play rejects the launch. Callers pass the
 * ProductDetails or SkuDetails from a lookup into launchBilling.
 */
package com.alsalin.sdk.pay.google.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.alsalin.sdk.pay.HQPayConfig;
import com.alsalin.sdk.pay.google.listener.HQGoogleBillingListener;
import com.alsalin.sdk.pay.google.listener.HQGoogleParamsListener;
import com.alsalin.sdk.pay.google.listener.HQGoogleProductDetailsListener;
import com.alsalin.sdk.pay.google.utils.HQGooglePaySPUtils;
import com.alsalin.sdk.pay.google.utils.HQGooglePayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HQGooglePayLaunchHandler {

   
    /**
     * Single-id lookup: the id is wrapped in a one-element list, and each product found is
     * reported through productListener with its formatted price and currency.
     */
    public static void getProductDetails(BillingClient billingClient, String productId, HQGoogleParamsListener<ProductDetails, SkuDetails> productListener) {
        getProductDetails(billingClient, Collections.singletonList(productId), productListener, null);
    }


    /**
     * Batch lookup: the raw result list goes to detailsListener without any response-code check,
     * and only one of the two lists is non-null, depending on which query path ran.
     */
    public static void getProductDetails(BillingClient billingClient, List<String> productIdList, HQGoogleProductDetailsListener<List<ProductDetails>, List<SkuDetails>> productListener) {
        getProductDetails(billingClient, productIdList, null, productListener);
    }

    /**
     * The public overloads always pass exactly one non-null listener. With a null billingClient
     * only productListener is told, with code -10, and no query runs.
     */
    private static void getProductDetails(BillingClient billingClient, List<String> productIdList, HQGoogleParamsListener<ProductDetails, SkuDetails> productListener, HQGoogleProductDetailsListener<List<ProductDetails>, List<SkuDetails>> detailsListener) {
        if (billingClient == null) {
            HQGooglePayUtils.logD("getLocaleCurrentCode, billingClient is null");
            if (productListener != null) {
                productListener.result(-10, null, null, null, null, "billingClient is null");
            }

            return;
        }
        // The response code for this feature string picks the path: OK uses
        // queryProductDetailsAsync, and any other code falls back to querySkuDetailsAsync with the
        // same ids.
        BillingResult billingResult = billingClient.isFeatureSupported("fff");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            HQGooglePayUtils.logD("support product details");
            queryProductDetails(billingClient, productIdList, productListener, detailsListener);
        } else {
            HQGooglePayUtils.logD("don't support product details, use skus");
            querySkuDetails(billingClient, productIdList, productListener, detailsListener);
        }
    }

    private static void queryProductDetails(BillingClient billingClient, List<String> productIdList, HQGoogleParamsListener<ProductDetails, SkuDetails> productListener, HQGoogleProductDetailsListener<List<ProductDetails>, List<SkuDetails>> detailsListener) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        // A null or empty id list leaves productList empty, and that empty list is still sent in
        // the query.
        if (productIdList != null && productIdList.size() > 0) {
            for (int i = 0; i < productIdList.size(); i++) {
                QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .setProductId(productIdList.get(i))
                        .build();
                productList.add(product);
            }
        }
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> {
            // With a detailsListener the list is passed straight through, whatever billingResult
            // says, and productListener is never called.
            if (detailsListener != null) {
                detailsListener.result(productDetailsList, null);
                return;
            }
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Each product gets its own productListener call, so a response with three
                // products gives three callbacks with code OK.
                if (productDetailsList.size() > 0) {
                    ProductDetails productDetails;
                    ProductDetails.OneTimePurchaseOfferDetails offerDetails;
                    for (int i = 0; i < productDetailsList.size(); i++) {
                        String priceAmountMicros = "";
                        String priceCurrencyCode = "";
                        productDetails = productDetailsList.get(i);
                        offerDetails = productDetails.getOneTimePurchaseOfferDetails();
                        // When getOneTimePurchaseOfferDetails returns null, price and currency
                        // stay empty strings rather than null, but the product is still reported
                        // as OK.
                        if (offerDetails != null) {
                            priceAmountMicros = HQGooglePayUtils.getPrice(offerDetails.getPriceAmountMicros());
                            priceCurrencyCode = offerDetails.getPriceCurrencyCode();
                        }
                        if (productListener != null) {
                            productListener.result(BillingClient.BillingResponseCode.OK, productDetails, null, priceAmountMicros, priceCurrencyCode, "success");
                        }
                    }
                } else {
                    if (productListener != null) {
                        // OK with no products is reported as ITEM_UNAVAILABLE. An empty debug message is
                        // replaced with " not exist, ".
                        productListener.result(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, null, null, null, null, TextUtils.isEmpty(billingResult.getDebugMessage()) ? " not exist, " : billingResult.getDebugMessage());

                    }
                    HQGooglePayUtils.logD("productDetailsList.size() is 0 ");
                }
            } else {
                if (productListener != null) {
                    // Non-OK codes are forwarded unchanged, with the same " not exist, " fallback
                    // when the debug message is empty.
                    productListener.result(billingResult.getResponseCode(), null, null, null, null, TextUtils.isEmpty(billingResult.getDebugMessage()) ? " not exist, " : billingResult.getDebugMessage());
                }
            }
        });
    }

    private static void querySkuDetails(BillingClient billingClient, List<String> productIdList, HQGoogleParamsListener<ProductDetails, SkuDetails> productListener, HQGoogleProductDetailsListener<List<ProductDetails>, List<SkuDetails>> detailsListener) {
        // Unlike the ProductDetails path, the id list is handed to the builder as given, with no
        // per-id building step.
        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setType(BillingClient.ProductType.INAPP).setSkusList(productIdList)
                .build();
        HQGooglePayUtils.log("querySkuDetailsAsync productId = " + skuDetailsParams.getSkusList());
        billingClient.querySkuDetailsAsync(skuDetailsParams, (billingResult, skuList) -> {
            if (detailsListener != null) {
                detailsListener.result(null, skuList);
                return;
            }
            // OK with a null skuList takes the else branch, so productListener receives code OK
            // with null details and the debug message.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuList != null) {
                // These are reassigned on every pass, so each callback carries that SKU's own
                // price and currency. An OK response with an empty list makes no callback at all,
                // whereas the ProductDetails path reports ITEM_UNAVAILABLE.
                String priceAmountMicros = "";
                String priceCurrencyCode = "";
                for (SkuDetails skuDetails : skuList) {
                    priceAmountMicros = HQGooglePayUtils.getPrice(skuDetails.getPriceAmountMicros());
                    priceCurrencyCode = skuDetails.getPriceCurrencyCode();
                    if (productListener != null) {
                        productListener.result(BillingClient.BillingResponseCode.OK, null, skuDetails, priceAmountMicros, priceCurrencyCode, "success");
                    }
                }
            } else {
                if (productListener != null) {
                    productListener.result(billingResult.getResponseCode(), null, null, null, null, TextUtils.isEmpty(billingResult.getDebugMessage()) ? " not exist, " : billingResult.getDebugMessage());
                }
            }
        });
    }


    /**
     * productDetails takes precedence over skuDetails when both are given. Only failures to start
     * the flow are reported here, synchronously; the purchase outcome itself is delivered by the
     * billing library to the client's PurchasesUpdatedListener.
     */
    public static void launchBilling(Activity activity, BillingClient billingClient, ProductDetails productDetails, SkuDetails skuDetails, HQPayConfig payConfig, String deliveryUrl, HQGoogleBillingListener billingListener) {
        // retrieve a value for "skuDetails" by calling querySkuDetailsAsync()
        String googleProductId = null;
        String googleProductPrice = "";
        String googleProductCurrency = "";
        if (productDetails != null) {
            googleProductId = productDetails.getProductId();
        } else if (skuDetails != null) {
            googleProductId = skuDetails.getSku();
        }
        // Example: a payConfig for "gem_100" with details for "gem_200" gives -10 and no flow. If
        // both details are null, googleProductId stays null, equals fails, and the same -10 path
        // runs.
        if (payConfig == null || !payConfig.getProductId().equals(googleProductId)) {
            HQGooglePayUtils.logD("The productId is not equal, google productId =" + googleProductId);
            if (billingListener != null) {
                billingListener.result(-10, "launchBilling fail, productId check fail");
            }
            return;
        }
        // Google Play carries these two values on the resulting Purchase's account identifiers,
        // tying it to this user id and app order id.
        BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(payConfig.getUid())
                .setObfuscatedProfileId(payConfig.getAppOrderId());
        if (productDetails != null) {
            ProductDetails.OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
            String offerToken = null;
            if (offerDetails != null) {
                googleProductPrice = HQGooglePayUtils.getPrice(offerDetails.getPriceAmountMicros());
                googleProductCurrency = offerDetails.getPriceCurrencyCode();
                // The string returned by zza() is used as the offer token, and it is set on the
                // builder only when it is non-null and non-empty.
                offerToken = offerDetails.zza();
            }
            HQGooglePayUtils.logD("oneTimePurchaseOfferDetails offerToken = " + offerToken);
            BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails);
            if (offerToken != null && !offerToken.equals("")) {
                builder.setOfferToken(offerToken);
            }
            flowParams.setProductDetailsParamsList(Collections.singletonList(builder.build()));
        } else {
            // This branch is reached only with productDetails null. Because the id check passed,
            // skuDetails is non-null here.
            googleProductPrice = HQGooglePayUtils.getPrice(skuDetails.getPriceAmountMicros());
            googleProductCurrency = skuDetails.getPriceCurrencyCode();
            flowParams.setSkuDetails(skuDetails);
        }

        // The record is written before launchBillingFlow so it already exists when the flow
        // starts. A rejected launch removes it below, so a record survives only for launches
        // Google Play accepted.
        HQGooglePaySPUtils.setObject(activity, payConfig.getProductId(), HQGooglePayUtils.createLocalOrder(payConfig, googleProductPrice, googleProductCurrency, deliveryUrl));
        HQGooglePayUtils.log("saveOrder -> productId=" + payConfig.getProductId() + ", price =" + payConfig.getPrice() + ", extend =" + payConfig.getExtend() + "\n sdkLocaleAmount = " + googleProductPrice + ", sdkLocaleCurrency = " + googleProductCurrency);

        BillingResult result = billingClient.launchBillingFlow(activity, flowParams.build());
        // An accepted launch produces no billingListener call; only a non-OK code is reported,
        // prefixed with "launchBilling fail, ".
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            HQGooglePayUtils.logD("pull pay fail, message =" + result.getDebugMessage());
            HQGooglePaySPUtils.remove(activity, payConfig.getProductId());
            if (billingListener != null) {
                billingListener.result(result.getResponseCode(), "launchBilling fail, " + result.getDebugMessage());
            }
        }
    }
}
