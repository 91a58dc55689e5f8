package com.bribenex.sdk;

/**
 * What the game passes to FPay.pay. The pay bridge (GooglePayUtils.pay) copies these fields into
 * HQPayConfig: serverId goes to its zoneId and zoneId to its gameZoneId; the others keep their
 * names.
 */
public class PayParams {
    private String productId;   // 商品id，计费点id
    private String productName; // 商品名称
    private String price;       // 商品价格，如 "1.99"
    private String currency;    // 货币单位
    private String appOrderId;  // 游戏订单号
    private String extend;      // 透传参数
    private String serverId;    // 服区id
    private String zoneId;      // 游戏自身的zoneId
    private String goodId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAppOrderId() {
        return appOrderId;
    }

    public void setAppOrderId(String appOrderId) {
        this.appOrderId = appOrderId;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }
}
