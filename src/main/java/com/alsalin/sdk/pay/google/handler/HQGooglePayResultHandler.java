/*
 * Turns Google Play purchase updates into callbacks for a subclass. A successful update calls
 * onSuccess once per purchase. Any other response code is mapped to an onFail type plus a log code
 * and message. onCommonFail then receives the raw code and the first purchase's order and product
 * ids, or empty strings when there is no purchase.
 */
package com.alsalin.sdk.pay.google.handler;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.alsalin.sdk.pay.HQPayLogCode;
import com.alsalin.sdk.pay.google.utils.HQGooglePayUtils;

import java.util.List;

public abstract class HQGooglePayResultHandler implements PurchasesUpdatedListener {

    /**
     * These values are passed as onFail's type argument and are separate from the
     * BillingClient.BillingResponseCode numbers.
     */
    public static final int ITEM_ALREADY_OWNED = 0; // 已经拥有
    public static final int SERVICE_DISCONNECTED = 1; // 于谷歌商店的连接断开
    public static final int USER_CANCELED = 2; // 用户取消

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        HQGooglePayUtils.logD("onPurchasesUpdated  code: " + result.getResponseCode() + ", debugMessage: " + result.getDebugMessage());
        String orderId;
        String productId;
        // OK with a null or empty purchases list calls neither onSuccess nor any failure callback.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases != null && purchases.size() > 0) {
                for (Purchase purchase : purchases) {
                    HQGooglePayUtils.log("pay success");
                    onSuccess(purchase);
                }
            }
        } else {
            // errCode starts as SERVER_STATE_NOT. Only the cancel, service-unavailable, timeout
            // and disconnected cases replace it.
            String errMsg, errCode = HQPayLogCode.SERVER_STATE_NOT;
            // Every case calls onFail before onCommonFail. Only ITEM_ALREADY_OWNED and
            // SERVICE_DISCONNECTED pass their own type; every other code, unlisted ones included,
            // passes USER_CANCELED.
            switch (result.getResponseCode()) {
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    errMsg = "user canceled";
                    errCode = HQPayLogCode.SERVER_STATE_CANCEL;
                    onFail(USER_CANCELED);
                    break;
                case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                    errMsg = "service not available";
                    errCode = HQPayLogCode.SERVER_STATE_GOOGLE_SERVER_ERROR;
                    onFail(USER_CANCELED);
                    break;
                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                    errMsg = "Purchase not available";
                    onFail(USER_CANCELED);
                    break;
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                    errMsg = "the param is error";
                    onFail(USER_CANCELED);
                    break;
                case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                    errMsg = "service timeout";
                    errCode = HQPayLogCode.SERVER_STATE_TIMEOUT;
                    onFail(USER_CANCELED);
                    break;
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    errMsg = "already owned ";
                    onFail(ITEM_ALREADY_OWNED);
                    break;
                case BillingClient.BillingResponseCode.ERROR:
                    errMsg = "error";
                    onFail(USER_CANCELED);
                    break;
                case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                    errMsg = "item don't Purchase";
                    onFail(USER_CANCELED);
                    break;
                case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                    errMsg = "item don't exist";
                    onFail(USER_CANCELED);
                    break;
                case BillingClient.BillingResponseCode.NETWORK_ERROR:
                    errMsg = "network error";
                    onFail(USER_CANCELED);
                    break;
                case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                    errMsg = "google server disconnected";
                    errCode = HQPayLogCode.SERVER_STATE_GOOGLE_SERVER_ERROR;
                    onFail(SERVICE_DISCONNECTED);
                    break;
                default:
                    errMsg = "onPurchasesUpdated default debugMessage = " + result.getDebugMessage();
                    onFail(USER_CANCELED);
                    break;
            }
            // Only the first purchase and its first product are reported. Example:
            // ITEM_ALREADY_OWNED with null purchases gives onFail(0), then onCommonFail(7,
            // SERVER_STATE_NOT, "already owned ", "", "").
            if (purchases != null && purchases.size() > 0) {
                Purchase purchase = purchases.get(0);
                if (purchase != null) {
                    orderId = purchase.getOrderId();
                    productId = purchase.getProducts().get(0);
                } else {
                    productId = "";
                    orderId = "";
                }
            } else {
                productId = "";
                orderId = "";
            }
            onCommonFail(result.getResponseCode(), errCode, errMsg, orderId, productId);
        }
    }


    /**
     * Purchase success
     *
     * @param purchase 谷歌支付的订单信息
     */
    public abstract void onSuccess(Purchase purchase);

    /**
     * connect fail or be canceled
     *
     * @param type support ITEM_ALREADY_OWNED, SERVICE_DISCONNECTED, USER_CANCELED
     */
    public abstract void onFail(int type);

    /**
     * other fail
     */
    public abstract void onCommonFail(int responseCode, String errCode, String errMsg, String orderId, String productId);
}
