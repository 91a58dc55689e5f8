/*
 * Mutable holder for the details of one product or purchase result, with one getter and one setter
 * per field and no logic, validation or defaults beyond Java's own. Callers fill it field by field
 * through the setters and read it back through the getters. Nothing in the class ties fields
 * together: setting sku does not touch skus, and setting price does not touch the amount fields.
 * It declares changeQuickRedirect like the other classes, but its accessors make no PatchProxy
 * call.
 */
package com.bribenex.sdk.pay;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Final, so it cannot be subclassed. Nothing here guards concurrent access, so filling and reading
 * the same instance from different threads needs outside coordination.
 */
public final class PayResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * String fields stay null until their setter is called, so a reader must expect null for any
     * value the filler did not set.
     */
    private String description;
    private String developerPayload;
    private String formattedPrice;
    private String freeTrialPeriod;
    private String iconUrl;
    private String introductoryPrice;
    /**
     * Numeric fields read 0 when never set, which a reader cannot tell apart from a real zero.
     */
    private long introductoryPriceAmountMicros;
    private int introductoryPriceCycles;
    private String introductoryPricePeriod;
    private String orderId;
    private String originalPrice;
    private long originalPriceAmountMicros;
    private String price;
    /**
     * Unlike originalPriceAmountMicros, this amount is held as a String, so a caller must parse it
     * before doing arithmetic with it.
     */
    private String priceAmountMicros;
    private String priceCurrencyCode;
    /**
     * Holds the JSON exactly as the string it was set with; nothing here parses it or keeps it in
     * step with the separate fields.
     */
    private String purchaseOriginalJson;
    private String purchaseToken;
    private String signature;
    private String sku;
    private String skuDetailOriginalJson;
    /**
     * Stored by reference: setSkus keeps the caller's list and getSkus returns that same list, so
     * later changes made by either side show through here.
     */
    private List<String> skus;
    private String subscriptionPeriod;
    private String title;
    private String type;

    public String getDescription() {
        return this.description;
    }

    public String getDeveloperPayload() {
        return this.developerPayload;
    }

    public String getFormattedPrice() {
        return this.formattedPrice;
    }

    public String getFreeTrialPeriod() {
        return this.freeTrialPeriod;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getIntroductoryPrice() {
        return this.introductoryPrice;
    }

    public long getIntroductoryPriceAmountMicros() {
        return this.introductoryPriceAmountMicros;
    }

    public int getIntroductoryPriceCycles() {
        return this.introductoryPriceCycles;
    }

    public String getIntroductoryPricePeriod() {
        return this.introductoryPricePeriod;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getOriginalPrice() {
        return this.originalPrice;
    }

    public long getOriginalPriceAmountMicros() {
        return this.originalPriceAmountMicros;
    }

    public String getPrice() {
        return this.price;
    }

    public String getPriceAmountMicros() {
        return this.priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return this.priceCurrencyCode;
    }

    public String getPurchaseOriginalJson() {
        return this.purchaseOriginalJson;
    }

    public String getPurchaseToken() {
        return this.purchaseToken;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getSku() {
        return this.sku;
    }

    public String getSkuDetailOriginalJson() {
        return this.skuDetailOriginalJson;
    }

    public List<String> getSkus() {
        return this.skus;
    }

    public String getSubscriptionPeriod() {
        return this.subscriptionPeriod;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public void setFreeTrialPeriod(String freeTrialPeriod) {
        this.freeTrialPeriod = freeTrialPeriod;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIntroductoryPrice(String introductoryPrice) {
        this.introductoryPrice = introductoryPrice;
    }

    public void setIntroductoryPriceAmountMicros(long introductoryPriceAmountMicros) {
        this.introductoryPriceAmountMicros = introductoryPriceAmountMicros;
    }

    public void setIntroductoryPriceCycles(int introductoryPriceCycles) {
        this.introductoryPriceCycles = introductoryPriceCycles;
    }

    public void setIntroductoryPricePeriod(String introductoryPricePeriod) {
        this.introductoryPricePeriod = introductoryPricePeriod;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOriginalPriceAmountMicros(long originalPriceAmountMicros) {
        this.originalPriceAmountMicros = originalPriceAmountMicros;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceAmountMicros(String priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }

    public void setPriceCurrencyCode(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public void setPurchaseOriginalJson(String purchaseOriginalJson) {
        this.purchaseOriginalJson = purchaseOriginalJson;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuDetailOriginalJson(String skuDetailOriginalJson) {
        this.skuDetailOriginalJson = skuDetailOriginalJson;
    }

    /**
     * No copy is taken and null is accepted, in which case getSkus returns null.
     */
    public void setSkus(List<String> skus) {
        this.skus = skus;
    }

    public void setSubscriptionPeriod(String subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
