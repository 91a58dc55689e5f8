/*
 * Holds one product's details or one purchase's result as plain mutable fields. It is the element
 * type of the lists that HQPaymentInterface.getProductDetails hands to its listener. Nothing is
 * computed or validated: each setter stores its argument as given and each getter returns the
 * stored value. Any field never set stays null, or 0 for the long and int fields. Text prices and
 * numeric micro amounts sit side by side, and the two original JSON strings are kept beside the
 * separate fields.
 */
package com.alsalin.sdk.pay;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class HQPayResultBean {
    /**
     * Robust's per-class redirect slot; no method in this class passes it to PatchProxy, so
     * nothing here consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title; // 名称
    private String description; // 介绍
    private String iconUrl; // 图标

    private String introductoryPrice; // 折扣
    private String type; // subs(订阅), inapp(一次性商品)

    private String sku;
    private String orderId;
    private String purchaseToken;
    /**
     * Kept as an unparsed string alongside the individual fields; nothing here derives one from
     * the other, so keeping them consistent is up to whoever fills the bean.
     */
    private String purchaseOriginalJson;
    private String skuDetailOriginalJson;
    private String signature;
    private String developerPayload;
    private String price;
    private String priceCurrencyCode;
    /**
     * A String, unlike the long originalPriceAmountMicros and introductoryPriceAmountMicros, so a
     * caller comparing amounts must parse this one first; Long.parseLong on a null value throws
     * NumberFormatException rather than giving 0.
     */
    private String priceAmountMicros;
    private String formattedPrice;
    private String freeTrialPeriod; // 免费试用时间
    private long originalPriceAmountMicros;
    private String originalPrice;
    private long introductoryPriceAmountMicros;
    private String introductoryPricePeriod;
    /**
     * Reads 0 when never set, which cannot be told apart from an explicit zero; the same holds for
     * the two long amount fields.
     */
    private int introductoryPriceCycles;
    private String subscriptionPeriod; // 订阅周期
    /**
     * Held alongside the single sku field with no link between them: setting one does not update
     * the other.
     */
    private List<String> skus;


    public HQPayResultBean() {

    }

    public String getDescription() {
        return description;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIntroductoryPrice() {
        return introductoryPrice;
    }

    public long getIntroductoryPriceAmountMicros() {
        return introductoryPriceAmountMicros;
    }

    public int getIntroductoryPriceCycles() {
        return introductoryPriceCycles;
    }

    public String getIntroductoryPricePeriod() {
        return introductoryPricePeriod;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public long getOriginalPriceAmountMicros() {
        return originalPriceAmountMicros;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getPurchaseOriginalJson() {
        return purchaseOriginalJson;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return sku;
    }

    public String getSkuDetailOriginalJson() {
        return skuDetailOriginalJson;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every later reader of this bean.
     */
    public List<String> getSkus() {
        return skus;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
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

    public void setPurchaseOriginalJson(String purchaseOriginalJson) { this.purchaseOriginalJson = purchaseOriginalJson; }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuDetailOriginalJson(String skuDetailOriginalJson) { this.skuDetailOriginalJson = skuDetailOriginalJson; }

    /**
     * Keeps the caller's list reference as is, including null; later changes to that list show
     * through getSkus.
     */
    public void setSkus(List<String> skus) { this.skus = skus; }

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
