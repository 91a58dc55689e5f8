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
     * One request per instance. Starting a new request cancels the previous one.
     */
    private SdkHttpTask sSdkHttpTask;

    public HQGooglePayShipTask() {
    }

    public static HQGooglePayShipTask newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 982, new Class[]{}, HQGooglePayShipTask.class);
        if (result.isSupported) {
            return (HQGooglePayShipTask) result.result;
        }
        return new HQGooglePayShipTask();
    }

    public void doRequest(Map<String, String> requestParams, String shipUrl, final HQGoogleShipResultListener sHttpListener) {
        if (PatchProxy.proxy(new Object[]{requestParams, shipUrl, sHttpListener}, this, changeQuickRedirect, false, 983, new Class[]{Map.class, String.class, HQGoogleShipResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelling the old task makes its own listener receive onFail("发货取消").
        if (sSdkHttpTask != null) {
            sSdkHttpTask.cancel(true);
        }
        sSdkHttpTask = new SdkHttpTask();
        sSdkHttpTask.doPost(new SdkHttpListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(String response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 984, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                HQGooglePayUtils.logD("response = " + response);
                // A null or empty response is reported through onFail with the response itself.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        String errmsg = responseObj.optString("msg");
                        String errState = responseObj.optString("state");

                        // Success only when state is exactly "0". A missing or other state goes to
                        // onFail with msg, which may be empty.
                        if (!TextUtils.isEmpty(errState)) {
                            String errCode0 = "0";
                            if (errCode0.equals(errState)) {
                                if (sHttpListener != null) {
                                    sHttpListener.onSuccess(response);
                                }
                                return;
                            }
                        }
                        if (sHttpListener != null) {
                            sHttpListener.onFail(errmsg);
                        }
                        return;
                    } catch (JSONException e) {
                        HQGooglePayUtils.logD("解析异常\n 发货失败，response = " + response);
                        e.printStackTrace();
                    }
                }
                if (sHttpListener != null) {
                    sHttpListener.onFail(response);
                }
            }

            @Override
            public void onCancelled() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 985, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                HQGooglePayUtils.logD("发货取消");
                if (sHttpListener != null) {
                    sHttpListener.onFail("发货取消");
                }
                sSdkHttpTask = null;
            }
        }, requestParams, shipUrl);
    }
}
