/*
 * Sends a shipment request to a server and turns the reply into a success or failure callback.
 * doRequest cancels any request this object still has running and starts a new SdkHttpTask POST.
 * Its listener parses the reply as JSON, where a state of "0" means success and anything else
 * reports failure.
 */
package com.alsalin.sdk.pay.google.task;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.pay.google.listener.HQGoogleShipResultListener;
import com.alsalin.sdk.pay.google.listener.SdkHttpListener;
import com.alsalin.sdk.pay.google.utils.HQGooglePayUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与服务器间网络请求
 */
public final class HQGooglePayShipTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the request in flight so the next doRequest can cancel it. It is replaced on every
     * call because an AsyncTask can run only once.
     */
    private SdkHttpTask sdkHttpTask;

    public HQGooglePayShipTask() {
    }

    public static HQGooglePayShipTask newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 982, new Class[]{}, HQGooglePayShipTask.class);
        if (result.isSupported) {
            return (HQGooglePayShipTask) result.result;
        }
        return new HQGooglePayShipTask();
    }

    public void doRequest(Map<String, String> requestParams, String shipUrl, final HQGoogleShipResultListener shipResultListener) {
        if (PatchProxy.proxy(new Object[]{requestParams, shipUrl, shipResultListener}, this, changeQuickRedirect, false, 983, new Class[]{Map.class, String.class, HQGoogleShipResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (sdkHttpTask != null) {
            // If the earlier task is still running, cancelling it makes its own listener report
            // onFail with the cancel message, so that caller still hears an outcome.
            sdkHttpTask.cancel(true);
        }
        sdkHttpTask = new SdkHttpTask();
        sdkHttpTask.doPost(new SdkHttpListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(String response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 984, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                HQGooglePayUtils.logD("response = " + response);
                // Worked cases: {"state":"0","msg":"ok"} calls onSuccess with the whole raw text,
                // and {"state":"2","msg":"bad"} calls onFail("bad"). A missing state also fails,
                // with msg or with an empty string, since optString returns "" for absent keys.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        String msg = responseObj.optString("msg");
                        String state = responseObj.optString("state");

                        if (!TextUtils.isEmpty(state)) {
                            if ("0".equals(state)) {
                                if (shipResultListener != null) {
                                    shipResultListener.onSuccess(response);
                                }
                                return;
                            }
                        }
                        if (shipResultListener != null) {
                            shipResultListener.onFail(msg);
                        }
                        return;
                    } catch (JSONException e) {
                        HQGooglePayUtils.logD("解析异常\n 发货失败，response = " + response);
                        e.printStackTrace();
                    }
                }
                // Reached for empty, null or unparsable text, such as a plain status message from
                // a non-200 reply; the raw response becomes the failure message.
                if (shipResultListener != null) {
                    shipResultListener.onFail(response);
                }
            }

            @Override
            public void onCancelled() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 985, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                HQGooglePayUtils.logD("发货取消");
                if (shipResultListener != null) {
                    shipResultListener.onFail("发货取消");
                }
                sdkHttpTask = null;
            }
        }, requestParams, shipUrl);
    }
}
