/*
 * Stand-in for Google Play Billing 7 (com.android.billingclient.api), which no registry here serves.
 * A product of the stand-in store's catalogue (BillingStandIn.Product), as queryProductDetailsAsync
 * gives it. The store sells one-time products only, so the subscription types below exist for the
 * callers' signatures and are never filled.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Unlike the library's class, this one has no getSubscriptionOfferDetails, so its subscription
 * types are never reached through it.
 */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String title;
    private final String description;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    /**
     * Built from fields here, whereas the library builds ProductDetails only by parsing the
     * product's JSON string.
     */
    ProductDetails(String productId, String productType, String title, String description,
                   OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.description = description;
        this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "', title='" + title + "'}";
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String formattedPrice;
        private final String offerToken;

        OneTimePurchaseOfferDetails(long priceAmountMicros, String priceCurrencyCode, String formattedPrice, String offerToken) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.formattedPrice = formattedPrice;
            this.offerToken = offerToken;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        /**
         * The library's obfuscated accessor that HQGooglePayLaunchHandler calls: the token of this
         * one-time offer, which the caller hands to BillingFlowParams.ProductDetailsParams.setOfferToken.
         * launchBillingFlow refuses a token that is not the offer's own.
         */
        public String zza() {
            return offerToken;
        }
    }

    /**
     * The library's SubscriptionOfferDetails also gives getBasePlanId, getOfferId and
     * getOfferTags; this one has only token and phases.
     */
    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        private SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        private PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    /**
     * The library's PricingPhase also gives getFormattedPrice, getBillingPeriod,
     * getBillingCycleCount and getRecurrenceMode; this one has price and currency only.
     */
    public static final class PricingPhase {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        private PricingPhase(long priceAmountMicros, String priceCurrencyCode) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
