/*
 * Runs Google Play in-app purchases for a game SDK: it connects one shared billing client, looks
 * up products, launches the purchase flow, asks a game server to deliver each paid item, then
 * acknowledges and consumes the purchase. A single instance from Instance holds the activity, the
 * listeners, the current pay config and a flag that tells handlePurchase whether a purchase comes
 * from a live payment (0), from a scan of owned purchases (1) or from neither (10). init must run
 * first with an activity so that the billing client exists; pay then checks the config, refuses
 * while a local order record for the product exists, and launches billing. Purchase results come
 * back through the billing result handler into handlePurchase, and owned purchases found at
 * start-up or on resume go through queryPurchasesHistory into the same path. Each step reports to
 * the log listener through sendLog.
 */
package com.alsalin.sdk.pay.google;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.alsalin.sdk.pay.HQError;
import com.alsalin.sdk.pay.HQPayConfig;
import com.alsalin.sdk.pay.HQPayGetDataListener;
import com.alsalin.sdk.pay.HQPayListener;
import com.alsalin.sdk.pay.HQPayLogCode;
import com.alsalin.sdk.pay.HQPayResultBean;
import com.alsalin.sdk.pay.HQPaymentInterface;
import com.alsalin.sdk.pay.google.bean.HQGooglePayOrderBean;
import com.alsalin.sdk.pay.google.handler.HQGooglePayLaunchHandler;
import com.alsalin.sdk.pay.google.handler.HQGooglePayResultHandler;
import com.alsalin.sdk.pay.google.lifecycle.HQGooglePayLifecycle;
import com.alsalin.sdk.pay.google.listener.HQGoogleShipResultListener;
import com.alsalin.sdk.pay.google.listener.HQOnNextListener;
import com.alsalin.sdk.pay.google.task.HQGooglePayShipTask;
import com.alsalin.sdk.pay.google.utils.HQGooglePaySPUtils;
import com.alsalin.sdk.pay.google.utils.HQGooglePayUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class HQGooglePayManager implements HQPaymentInterface {

  /**
   * Fixed to false, so getIsDebug always returns false.
   */
  private static final boolean IS_DEBUG = false;

  //是否打印日志，基于此SDK包
  public static boolean getIsDebug()
  {
    return IS_DEBUG;
  }

  /**
   * Used only in a debug log line in toPay.
   */
  private static final String GOOGLE_PAY_VERSION = "7.0.0";

  /**
   * getUrl puts this between the host and the game id; host "h" and game id "12" give
   * "h/sdk_payment/paycallback/3000/12".
   */
  private static final String URL_PATH = "/sdk_payment/paycallback/3000/";

  /**
   * Replaced on each init and pay call; it is used to build the client, to read and write local
   * order records and to post to the UI thread.
   */
  private Activity activity;

  private HQPayListener listener;

  private HQPayGetDataListener<Map<String, String>> logListener;

  private HQPayConfig mConfig;

  /**
   * Static, so one billing client serves the whole process; init builds it only while it is null,
   * and later init calls just update the activity and the game id.
   */
  private static BillingClient mBillingClient;

  /**
   * Details from the last lookup in toPay; onSuccess passes them, with skuDetails, into the pay
   * result for the listener.
   */
  private ProductDetails productDetails;
  private SkuDetails skuDetails; //旧
  /**
   * Locale amount and currency from the last lookup; requestServerDelivery sends them with the
   * delivery parameters, including during recovery.
   */
  private String sdkLocaleAmount;
  private String sdkLocaleCurrency;


  private String gameId = null;

  //flag 0:正常流程，1：补单流程
  private int flag = 10;


  /**
   * Counters for retryBillingServiceConnection, which its connection callbacks also write.
   */
  private int tries;
  private boolean isConnectionEstablished;

  /**
   * Fallback host for getUrl; a non-empty host in the config replaces it each time getUrl runs.
   */
  private String host = "";

  /**
   * Default limit on failed recovery deliveries; getRetry_delivery_num replaces it with the config
   * value whenever a config is set.
   */
  private int retryDeliveryNum = 3;

  /**
   * Holder class: the JVM creates the single instance when Instance is first initialised, which is
   * thread-safe without locking.
   */
  public static final class Instance {
    @SuppressLint("StaticFieldLeak") public static final HQGooglePayManager HQ_GOOGLE_PAY_MANAGER
        = new HQGooglePayManager();

    private Instance() {
    }
  }

  public static HQGooglePayManager getInstance() {
    return Instance.HQ_GOOGLE_PAY_MANAGER;
  }

  @Override public void setPayListener(HQPayListener payListener) {
    this.listener = payListener;
  }

  @Override public void setLogListener(
      HQPayGetDataListener<Map<String, String>> logListener) {
    this.logListener = logListener;
  }

  @Override public void setListener(HQPayListener payListener,
      HQPayGetDataListener<Map<String, String>> logListener) {
    this.listener = payListener;
    this.logListener = logListener;
  }

  /**
   * Both overloads connect first, and they query only once setup returns OK or the client is
   * already ready.
   */
  @Override public void getProductDetails(String productId,
      HQPayGetDataListener<List<HQPayResultBean>> detailsListener) {
    startConnection(() -> getProduct(Collections.singletonList(productId), detailsListener));
  }

  @Override public void getProductDetails(List<String> productIds,
      HQPayGetDataListener<List<HQPayResultBean>> detailsListener) {
    startConnection(() -> getProduct(productIds, detailsListener));
  }

  private void getProduct(List<String> productIds,
      HQPayGetDataListener<List<HQPayResultBean>> detailsListener) {
    // The listener gets one list that merges product results and legacy SKU results; with a null
    // listener the result is dropped.
    HQGooglePayLaunchHandler.getProductDetails(getBillingClient(), productIds,
        (productDetailsList, skuDetailsList) -> {
          if (detailsListener != null) {
            detailsListener.getData(
                HQGooglePayUtils.createPayResult(skuDetailsList, productDetailsList));
          }
        });
  }

  /**
   * A null activity returns before anything is stored, so the client is not built.
   */
  @Override public void init(Activity activity, String gameId) {
    HQGooglePayUtils.logD("init");

    if (activity == null) {
      HQGooglePayUtils.logD("activity is null");
      return;
    }

    this.activity = activity;

    this.gameId = gameId;

    // Only the first init that has an activity builds the client, registers the purchase handler,
    // connects with a scan of owned purchases and hooks the activity's resume.
    if (mBillingClient == null) {
      mBillingClient = BillingClient.newBuilder(activity)
          .setListener(new HQGooglePayResultHandler() {

            @Override public void onFail(int type) {
              // Already owned re-queries owned purchases. A lost connection reconnects and drops the
              // local order for the configured product. Any other failure marks the manager idle and
              // drops that record.
              if (type == ITEM_ALREADY_OWNED) {
                queryPurchasesHistory();
              } else if (type == SERVICE_DISCONNECTED) {
                startConnection(() -> {
                  HQGooglePayUtils.logD("service connect success");
                });

                if (mConfig != null && !TextUtils.isEmpty(mConfig.getProductId())) {
                  HQGooglePaySPUtils.remove(activity, mConfig.getProductId());
                }
              } else if (type == USER_CANCELED) {
                flag = 10;

                if (mConfig != null && !TextUtils.isEmpty(mConfig.getProductId())) {
                  HQGooglePaySPUtils.remove(activity, mConfig.getProductId());
                }
              }
            }

            // flag is set to 0 before handlePurchase so that an unacknowledged purchase goes to
            // server delivery, not to the recovery path.
            @Override public void onSuccess(Purchase purchase) {
              if (listener != null) {
                listener.onPayCompleteData(
                    HQGooglePayUtils.createPayResult(purchase, skuDetails, productDetails));
              }
              flag = 0;
              handlePurchase(purchase);

              sendLog(HQPayLogCode.SDK_PAY_RESULT_CODE, purchase.getOrderId(),
                  purchase.getProducts().get(0), HQPayLogCode.SERVER_STATE_OK, null, "pay success");
            }

            @Override public void onCommonFail(int billingResultCode, String code, String message,
                String orderId, String productId) {

              // The product id falls back to the configured one, and to "" when there is no
              // config; an empty code is logged as other-error.
              sendLog(HQPayLogCode.SDK_PAY_RESULT_CODE, orderId,
                  TextUtils.isEmpty(productId) ? mConfig != null ? mConfig.getProductId() : ""
                      : productId,
                  TextUtils.isEmpty(code) ? HQPayLogCode.SERVER_STATE_OTHER_ERROR : code, null,
                  "pay fail, " + message);

              payFail(billingResultCode, message);
            }
          })
          //启动 挂起交易,如果不设置会有错报
          .enablePendingPurchases(
              PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
          .build();

      // Once connected, owned purchases are scanned so that unfinished ones from earlier sessions
      // get delivered or consumed.
      startConnection(this::queryPurchasesHistory);

      HQGooglePayLifecycle.with(activity, this::onResume);
    }
  }

  /**
   * 在onResume中进行，禁止在此方法中使用listener.onResult()
   */
  private void onResume() {
    HQGooglePayUtils.logD("pay onResume() , flag=" + flag);

    // Scans only when idle (flag neither 0 nor 1), so a live payment or a running recovery is not
    // disturbed; without a ready client it does not reconnect.
    if (flag != 0 && 1 != flag) {
      if (mBillingClient != null && mBillingClient.isReady()) {
        queryPurchasesHistory();
      }
    }
  }

  @Override public void activityOnResume() {
    onResume();
  }

  /**
   * The activity and listener are replaced before validation, so that failures below reach the new
   * listener.
   */
  @Override public void pay(Activity activity, HQPayConfig params, HQPayListener listener) {
    this.activity = activity;
    this.listener = listener;

    if (params == null) {
      payFail(HQError.PARAM_ERROR.getCode(), "please config pay params");
      return;
    }

    if (!params.checkParams()) {
      payFail(HQError.PARAM_ERROR.getCode(), "please check params,(productId,appOrderId,extend,uid,openId,price) must be configured");
      return;
    }

    // The config is stored only after both checks pass; a rejected call keeps the previous config.
    this.mConfig = params;

    gameId = params.getGameId();

    toPay();
  }

  private void toPay() {

    if (activity == null) {
      payFail(HQError.PARAM_ERROR.getCode(), "activity is null");
      return;
    }

    // When not connected, it starts a reconnect in the background but still fails this call, so
    // the caller has to call pay again.
    if (!getBillingClient().isReady()) {
      startConnection();
      payFail(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
          "please check network , google service disconnect");
      return;
    }

    // A stored order record for this product marks an earlier payment that is not finished; a scan
    // is started to finish it and the new payment is refused.
    if (isExistOrder()) {
      HQGooglePayUtils.logD("localOrder existed, productId: " + mConfig.getProductId());
      queryPurchasesHistory();
      payFail(HQError.EXIST_ORDER_ERROR.getCode(),
          "Existing orders are being processed Please try again later");
      return;
    }

    sendLog(HQPayLogCode.SDK_CLICK_PAY_CODE, "", mConfig.getProductId(),
        HQPayLogCode.SERVER_STATE_NOT, null, "Pull up to pay");

    HQGooglePayUtils.logD("normal go pay,hq use billing version: " + GOOGLE_PAY_VERSION);

    // The lookup is asynchronous; either productDetails or skuDetails is enough to continue.
    HQGooglePayLaunchHandler.getProductDetails(getBillingClient(), mConfig.getProductId(),
        (responseCode, productDetails, skuDetails, sdkLocaleAmount, sdkLocaleCurrency, message) -> {
          if (productDetails == null && skuDetails == null) {
            payFail(responseCode, "" + message);
            return;
          }

          // flag 0 is set before launching so that the result of this purchase flow is treated as
          // a live payment.
          flag = 0;
          this.sdkLocaleAmount = sdkLocaleAmount;
          this.sdkLocaleCurrency = sdkLocaleCurrency;
          this.skuDetails = skuDetails;
          this.productDetails = productDetails;

          // Launch errors come back through payFail; getUrl supplies the callback URL built from
          // host, path and game id.
          HQGooglePayLaunchHandler.launchBilling(activity, getBillingClient(), productDetails,
              skuDetails, mConfig, getUrl(), this::payFail);
        });
  }

  //查询购买历史
  private void queryPurchasesHistory() {
    // Only one-time products (INAPP) are scanned; subscriptions are not.
    QueryPurchasesParams queryPurchasesParams =
        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
    getBillingClient().queryPurchasesAsync(queryPurchasesParams,
        (billingResult, purchases) -> {
          if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases.size() > 0) {
              HQGooglePayUtils.log("queryPurchasesHistory size:" + purchases.size() + ", results:"
                  + purchases.toString());

              HQGooglePayUtils.logD("queryPurchasesHistory size:" + purchases.size());

              for (Purchase purchase : purchases) {
                // Each owned purchase is handled with flag 1, so an unacknowledged one is matched
                // against its local order record instead of being delivered as a live payment.
                flag = 1;

                HQGooglePayUtils.logD("google query history order,purchase = " + purchase);

                handlePurchase(purchase);
              }
            } else {

              HQGooglePayUtils.logD("google query history order is null");

              // With nothing owned, any record for the configured product is stale; removing it
              // also lets isExistOrder pass on the next pay.
              if (mConfig != null && !TextUtils.isEmpty(mConfig.getProductId())) {
                HQGooglePaySPUtils.remove(activity, mConfig.getProductId());
              }
            }
          }
        });
  }

  /**
   * The record is keyed by product id; this needs mConfig to be set, which pay does before toPay
   * runs.
   */
  private boolean isExistOrder() {
    HQGooglePayOrderBean localOrder =
        HQGooglePaySPUtils.getObject(activity, mConfig.getProductId(), HQGooglePayOrderBean.class);
    return localOrder != null;
  }

  private void startConnection() {
    startConnection(null);
  }

  /**
   * With a ready client, nextListener runs at once on the calling thread; otherwise it runs in the
   * setup callback after an OK, and a disconnect or a non-OK result goes to the retry path.
   */
  private void startConnection(HQOnNextListener nextListener) {
    if (!getBillingClient().isReady()) {
      HQGooglePayUtils.log("connect google server start");
      getBillingClient().startConnection(new BillingClientStateListener() {

        @Override public void onBillingServiceDisconnected() {
          HQGooglePayUtils.logD("google server Disconnected");
          retryBillingServiceConnection(nextListener);
        }

        @Override public void onBillingSetupFinished(BillingResult billingResult) {
          if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            HQGooglePayUtils.logD("connect google server success");

            if (nextListener != null) {
              nextListener.execute();
            }
          } else {
            retryBillingServiceConnection(nextListener);

            HQGooglePayUtils.logD(
                "onBillingSetupFinished debugMessage = " + billingResult.getDebugMessage());
          }
        }
      });
    } else {
      if (nextListener != null) {
        nextListener.execute();
      }
    }
  }

  /**
   * The loop condition reads fields that the connection callbacks update; tries starts at 1 and
   * each disconnect, non-OK setup or thrown exception adds one, so three exceptions in a row bring
   * it to 4 and end the loop, and nextListener runs on the first OK setup.
   */
  private void retryBillingServiceConnection(HQOnNextListener nextListener) {
    tries = 1;
    isConnectionEstablished = false;
    do {
      try {
        getBillingClient().startConnection(new BillingClientStateListener() {
          @Override public void onBillingServiceDisconnected() {
            tries = tries + 1;
          }

          @Override public void onBillingSetupFinished(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
              isConnectionEstablished = true;
              HQGooglePayUtils.logD("Billing connection retry succeeded.");
              if (nextListener != null) {
                nextListener.execute();
              }
            } else {
              tries = tries + 1;
              HQGooglePayUtils.logD(
                  "Billing connection retry failed:" + billingResult.getDebugMessage());
            }
          }
        });
      } catch (Exception e) {
        HQGooglePayUtils.logD("exception message: " + e.getMessage());
        e.printStackTrace();
        tries = tries + 1;
      }
    } while (tries <= 3 && !isConnectionEstablished);
  }

  //处理购买
  private void handlePurchase(Purchase purchase) {
    HQGooglePayUtils.log(
        "handlePurchase purchase = " + purchase + ", isAcknowledged=" + purchase.isAcknowledged());

    // Anything not PURCHASED, such as a pending payment, is reported as -14 (outside the recovery
    // run) without acknowledging or consuming it.
    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
      // An already-acknowledged purchase is only consumed, with no delivery; an unacknowledged one
      // is delivered by the server when flag is 0, or checked against the local record when flag
      // is 1; with flag 10 nothing happens.
      if (purchase.isAcknowledged()) {
        // 其它合作商订单
        handlerOtherPartnerOrder(purchase);
      } else if (flag == 0) {
        // 正常流程
        HQGooglePayUtils.logD("正常流程");
        requestServerDelivery(purchase, null);
      } else if (flag == 1) {
        // 补单流程
        handlerLocalOrder(purchase);
      }
    } else {
      HQGooglePayUtils.logD("purchase.getPurchaseState() = " + purchase.getPurchaseState());
      // The recovery run (flag 1, from start-up and onResume) does not report to the listener.
      if (flag != 1) {
        payFail(HQError.ORDER_SUSPEND_ERROR.getCode(),
            "Payment is suspended, waiting for Google to return results");
      }
    }
  }

  /**
   * 确认购买未消耗掉的商品，去消耗掉
   */

  private void handlerOtherPartnerOrder(Purchase purchase) {
    // The record removed is the one for the configured product, which may differ from the
    // purchase's product; the purchase's own record is removed when consumption succeeds.
    HQGooglePayUtils.logD("确认购买未消耗掉的商品，去消耗掉 purchase =" + purchase);

    if (mConfig != null && !TextUtils.isEmpty(mConfig.getProductId())) {
      HQGooglePaySPUtils.remove(activity, mConfig.getProductId());

      HQGooglePayUtils.logD("flag = " + flag + ", productId =" + mConfig.getProductId());
    }

    acknowledgePurchase(purchase, null);
    consumePurchase(purchase, null);
  }

  /**
   * 因通信问题那自次未补单的订单
   */
  private void handlerLocalOrder(Purchase purchase) {
    HQGooglePayUtils.logD("补单流程");

    // 这里返回的其实是商品ID
    String productId = purchase.getProducts().get(0);

    // The order id is used only in the log entry.
    String orderId = purchase.getOrderId();

    // 已支付成功，没补单成功的。存在本地
    HQGooglePayOrderBean localOrder =
        HQGooglePaySPUtils.getObject(activity, productId, HQGooglePayOrderBean.class);

    sendLog(HQPayLogCode.SDK_PAY_SUPPLEMENT_code, orderId, productId,
        HQPayLogCode.SERVER_STATE_NOT, localOrder, "supplement");

    // Without a local record no delivery is owed, so the purchase is acknowledged and consumed
    // without calling the server.
    if (localOrder == null) {

      HQGooglePayUtils.logD("本地没有订单去消耗掉订单");

      acknowledgePurchase(purchase, null);
      consumePurchase(purchase, null);
    } else {
      requestServerDelivery(purchase, localOrder);
    }
  }

  /**
   * 支付后发货
   */
  private void requestServerDelivery(Purchase purchase, HQGooglePayOrderBean localOrder) {

    // The parameters come from the config, the purchase, the local record (null for a live
    // payment) and the locale fields of the last product lookup.
    Map<String, String> params =
        HQGooglePayUtils.createParams(mConfig, purchase, localOrder, sdkLocaleAmount,
            sdkLocaleCurrency);

    final String productId = purchase.getProducts().get(0);

    // A live payment with a configured deliver URL uses that URL, a recovery uses the URL saved in
    // its record, and anything else uses getUrl; with no record and an empty deliver URL the
    // result is host + URL_PATH + game id.
    String url =
        mConfig != null && localOrder == null && !TextUtils.isEmpty(mConfig.getDeliverUrl())
            ? mConfig.getDeliverUrl() : localOrder != null ? localOrder.getUrl() : getUrl();
    HQGooglePayUtils.log("url: " + url);

    HQGooglePayShipTask.newInstance().doRequest(params, url, new HQGoogleShipResultListener() {

      @Override public void onSuccess(String message) {
        sendLog(HQPayLogCode.SDK_PAY_DELIVERY_RESULT_CODE, purchase.getOrderId(), productId,
            HQPayLogCode.SERVER_STATE_OK, localOrder, "Delivery success");

        // Only a live payment reports success to the listener; recovery runs stay silent.
        if (localOrder == null) {
          paySuccess();
        }

        //注意: 每个商品不管是否在商店删除，首先都要对每笔订单确认，消耗。
        acknowledgePurchase(purchase, localOrder);
        //注意: 消耗品可以在应用内重复购买。在消耗掉之前，不会向用户提供商品 进行查找。
        consumePurchase(purchase, localOrder);

        // 删除一次本地订单
        HQGooglePaySPUtils.remove(activity, productId);

        HQGooglePayUtils.logD("productId: " + productId + " server consumed success ");

        // The failure counter for this app order, kept under its appOrderId, is no longer needed
        // after a successful delivery.
        if (localOrder != null) {
          HQGooglePayUtils.logD(
              "清除本地补单的计数: appOrderId = " + localOrder.getAppOrderId());
          HQGooglePaySPUtils.remove(activity, localOrder.getAppOrderId());
        }
      }

      @Override public void onFail(String message) {
        HQGooglePayUtils.logD("发货失败 message = " + message);

        sendLog(HQPayLogCode.SDK_PAY_DELIVERY_RESULT_CODE, purchase.getOrderId(), productId,
            HQPayLogCode.SERVER_STATE_OTHER_ERROR, localOrder,
            "Delivery fail," + message);

        // A failed live delivery is reported, and after 2 s owned purchases are scanned again; the
        // scan sets flag to 1, so the purchase is retried with its stored record, or consumed
        // without delivery if there is none.
        if (localOrder == null) {
          payFail(HQError.NOTIFY_SERVER_ERROR.getCode(), "通知SDK服务器发货失败");
          if (activity != null) {
            // The Handler is created on the UI thread so that it gets that thread's Looper.
            activity.runOnUiThread(() -> new Handler().postDelayed(() -> queryPurchasesHistory(),
                2 * 1000));
          }
        } else {
          // Failed recoveries are counted per appOrderId in preferences; with a limit of 3, the
          // first two failures store 1 and 2, and the third makes 3 equal the limit, which clears
          // the record and counter and consumes the purchase without delivery.
          flag = 10;

          String appOrderId = localOrder.getAppOrderId();
          int number = HQGooglePaySPUtils.getInt(activity, appOrderId, 0);
          HQGooglePaySPUtils.putInt(activity, appOrderId, ++number);

          if (getRetry_delivery_num() == number) {
            HQGooglePayUtils.logD("三次补单不成功,消耗本地订单: appOrderId = " + appOrderId);

            HQGooglePaySPUtils.remove(activity, appOrderId);
            HQGooglePaySPUtils.remove(activity, productId);

            sendLog(HQPayLogCode.SDK_PAY_CLEAR_SUPPLEMENT_INFO_CODE, purchase.getOrderId(),
                productId, HQPayLogCode.SERVER_STATE_NOT, localOrder,
                "Three unsuccessful replenishment orders, the goods are consumed, and the local order is cleared");
            acknowledgePurchase(purchase, localOrder);
            consumePurchase(purchase, localOrder);
          }
        }
      }
    });
  }


  /**
   * 确认这笔订单
   *
   * @param purchase 结果
   */
  private void acknowledgePurchase(Purchase purchase, HQGooglePayOrderBean localOrder) {
    // On OK this also calls consumePurchase, so a caller that then calls consumePurchase itself
    // sends the token to consumeAsync twice.
    HQGooglePayUtils.log("acknowledgePurchase start");

    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
        .setPurchaseToken(purchase.getPurchaseToken())
        .build();
    getBillingClient().acknowledgePurchase(params, billingResult -> {
      HQGooglePayUtils.log(
          "acknowledgePurchase code = " + billingResult.getResponseCode() + ", debugMessage = "
              + billingResult.getDebugMessage());
      if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

        HQGooglePayUtils.log("acknowledgePurchase success");

        consumePurchase(purchase, localOrder);
      } else {
        HQGooglePayUtils.logD(
            "acknowledgePurchase error: msg = " + billingResult.getDebugMessage());
      }
    });
  }

  // 消耗掉这笔订单
  private void consumePurchase(Purchase purchase, HQGooglePayOrderBean localOrder) {
    // On OK the local record for the purchase's product is removed; in both outcomes flag goes
    // back to 10 and the result is logged.
    HQGooglePayUtils.log("consume start");

    ConsumeParams consumeParams =
        ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

    getBillingClient().consumeAsync(consumeParams, (billingResult, purchaseToken) -> {
      HQGooglePayUtils.log(
          "consume response code = " + billingResult.getResponseCode() + ", debugMessage = "
              + billingResult.getDebugMessage() + ", purchaseToken = " + purchaseToken);

      String result = HQPayLogCode.SERVER_STATE_OK;

      String message = "consume success";

      String productId = purchase.getProducts().get(0);

      if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
        HQGooglePayUtils.logD("consume success productId = " + productId);
        HQGooglePaySPUtils.remove(activity, productId);

        message = "productId = " + productId + " " + message;
      } else {

        HQGooglePayUtils.logD("consume fail, msg = " + billingResult.getDebugMessage());

        result = HQPayLogCode.SERVER_STATE_OTHER_ERROR;

        message = "consume fail," + billingResult.getDebugMessage();
      }

      // Going back to idle lets the next onResume run a new scan of owned purchases.
      flag = 10;

      sendLog(HQPayLogCode.SDK_PAY_CONSUME_PRODUCT_CODE, purchase.getOrderId(), productId, result,
          localOrder, message);
    });
  }

  /**
   * Logs the message and passes the code to the listener; with no listener the result is dropped.
   */
  public void payFail(int code, String message) {
    HQGooglePayUtils.logD(message);

    if (listener != null) {
      listener.onResult(code, message);
    }
  }

  /**
   * Code 0 is the success code given to the listener.
   */
  public void paySuccess() {
    if (listener != null) {
      listener.onResult(0, "pay success");
    }
  }

  /**
   * Builds the client through init when it is missing and an activity is known; with no activity
   * this returns null.
   */
  private BillingClient getBillingClient() {
    if (mBillingClient == null) {
      if (activity != null) {
        init(activity, getGameId());
      }
    }
    return mBillingClient;
  }

  /**
   * A non-empty game id in the config takes precedence and is cached into gameId.
   */
  public String getGameId() {
    if (mConfig != null && !TextUtils.isEmpty(mConfig.getGameId())) {
      gameId = mConfig.getGameId();
    }
    return gameId;
  }


  /**
   * Whenever a config exists its value wins, even zero, so setRetry_delivery_num has effect only
   * while mConfig is null.
   */
  public int getRetry_delivery_num() {
    if (mConfig != null) {
      retryDeliveryNum = mConfig.getRetryDeliveryNum();
    }
    return retryDeliveryNum;
  }

  public void setRetry_delivery_num(int retryDeliveryNum) {
    this.retryDeliveryNum = retryDeliveryNum;
  }

  /**
   * Uses the config host when it is non-empty, otherwise the host last stored by setHost or an
   * earlier call.
   */
  public String getUrl() {
    if (mConfig != null && !TextUtils.isEmpty(mConfig.getHost())) {
      host = mConfig.getHost();
    }
    return host + URL_PATH + getGameId();
  }

  @Override public void setHost(String host) {
    this.host = host;
  }

  /**
   * Only the config is cleared; the billing client, listeners, activity and flag stay as they are.
   */
  @Override public void destroy() {
    if (mConfig != null) {
      mConfig = null;
    }
  }

  /**
   * The map is built by the utility and handed to the log listener; any exception from building it
   * or from the listener is caught and logged, so it does not stop the payment step that called
   * sendLog.
   */
  private void sendLog(String type, String orderId, String productId, String serverStatus,
      HQGooglePayOrderBean localOrder, String message) {
    try {
      Map<String, String> params =
          HQGooglePayUtils.getSendLogDatas(type, mConfig, orderId, productId, serverStatus, localOrder,
              message);
      if (logListener != null) {
        logListener.getData(params);
      }
    } catch (Exception e) {
      e.printStackTrace();

      HQGooglePayUtils.logD("sendLog error, msg: " + e.getMessage());
    }
  }
}
