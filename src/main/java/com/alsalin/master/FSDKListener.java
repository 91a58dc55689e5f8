/*
 * Receives result callbacks from the SDK listener interface and forwards most of them to native
 * code through jueDoSDKResponse, as a type name such as "Login" or "Pay" plus a JSON string built
 * with org.json. Each forwarded payload has a "code" field, and the login, pay, reset-password and
 * product callbacks also add a "data" field. setActivity must be called before any callback that
 * shows a Toast, because those Toasts use the stored activity as their context. The exit,
 * delete-account and account callbacks act only on status 1, while the pay and product-detail
 * callbacks act only on 0.
 */
package com.alsalin.master;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.bribenex.sdk.ISDKListener;
import com.bribenex.sdk.LoginResult;
import com.bribenex.sdk.pay.PayResult;
import com.alsalin.sdk.account.utils.GsonUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FSDKListener implements ISDKListener {

    /**
     * Context for the Toasts in payCallBack, onQueryAccountListResult and onResetPasswordResult;
     * it is set only through setActivity.
     */
    private Activity activity;


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void antiAddictionCallBack(int retStatus, String retMessage) {
    }

    @Override
    public void exitGameCallBack(int retStatus, String retMessage) {
        Log.d("FSDKListener", "退出游戏回调" + "retStatus=" + retStatus + "  retMessage=" + retMessage);
        // Status 1 ends the process with exit code 0; any other status is only logged.
        if (1 == retStatus) {
            System.exit(0);
        }
    }

    @Override
    public void initCallBack(int retStatus, String retMessage) {
        Log.i("FSDKListener", "[JAVA:initCallBack] --retStatus:" + retStatus);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", 0);
            jueDoSDKResponse("Init", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logoutCallBack(int retStatus, String retMessage) {
        Log.i("FSDKListener", "[JAVA:logoutCallBack] --retStatus:" + retStatus);
        try {
            JSONObject jsonObject = new JSONObject();
            // retStatus is passed through unchanged, so native code sees the SDK's own logout
            // status.
            jsonObject.put("code", retStatus);
            jueDoSDKResponse("Logout", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付回调，code为0时把结果交给native层
     */
    @Override
    public void payCallBack(int code, String msg, String receipt) {
        Log.d("FSDKListener", "payCallBack" + " code=" + code + ";msg=" + msg);
        // Only code 0 reaches native code, as {"code":0,"data":{"retMessage":msg,"data":receipt}},
        // with the receipt nested as a plain string value.
        if (code == 0) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("retMessage", msg);
                jsonObject.put("data", receipt);
                JSONObject result = new JSONObject();
                result.put("code", code);
                result.put("data", jsonObject);
                jueDoSDKResponse("Pay", result.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs for every code, success or not; the empty-string prefix turns a null msg into the
        // text "null" instead of passing null.
        Toast.makeText(activity, "" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void payDatas(Map<String, String> map) {

    }

    @Override
    public void onDeleteAccountResult(int retStatus, String retMessage) {
        // Only status 1 is forwarded, and the response is sent before System.exit so the
        // synchronous native call completes before the process ends.
        if (retStatus == 1) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", retStatus);
                jueDoSDKResponse("DeleteAccount", jsonObject.toString());
                System.exit(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCloseDialog(int type) {

    }

    @Override
    public void onLoginResult(LoginResult result) {
        // A null result is dropped, so native code gets no Login response in that case.
        if (result == null) {
            return;
        }

        try {
            JSONObject data = new JSONObject();
            // Keys differ from the getters: sid becomes uid and expansion becomes extension. A
            // null getter value leaves its key out, since JSONObject.put with a null value removes
            // the mapping.
            data.put("uid", result.getSid());
            data.put("channel", result.getChannel());
            data.put("access_token", result.getAccessToken());
            data.put("extension", result.getExpansion());
            data.put("loginType", result.getLoginType());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", 0);
            jsonObject.put("data", data);
            jueDoSDKResponse("Login", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPushBindAccountOrTagResult(int retStatus, String retMessage) {

    }

    @Override
    public void onPushMessageResult(int retStatus, Map<String, String> params) {

    }

    @Override
    public void onQueryAccountListResult(int retStatus, Map<String, String> result) {
        // Only shows the map as a Toast and sends nothing to native code; the empty prefix makes a
        // null map print as "null".
        Toast.makeText(activity, "" + result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResetPasswordResult(int retStatus, String retMessage) {

        int code;
        // Status 1 becomes code 0 with an empty message; any other status becomes code 5 with the
        // SDK's message. For example, status -1 with message "bad input" gives
        // {"code":5,"data":{"message":"bad input"}}.
        if (1 == retStatus) {
            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
            retMessage = "";
            code = 0;
        } else {
            Toast.makeText(activity, retMessage, Toast.LENGTH_SHORT).show();
            code = 5;
        }

        try {
            JSONObject data = new JSONObject();
            data.put("message", retMessage);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            jsonObject.put("data", data);
            jueDoSDKResponse("ResetPassword", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSendSmsResult(int retStatus, String retMessage) {

    }

    @Override
    public void onAccountResult(int retStatus, String retMessage) {

        // Only status 1 is forwarded, as {"code":1}; other statuses produce no response.
        if (retStatus == 1) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", retStatus);
                jueDoSDKResponse("Account", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onUnBindResult(int retStatus, String retMessage) {

    }

    @Override
    public void onCheckBindPhoneResult(int retStatus, String retMessage) {

    }

    @Override
    public void onBindPhoneResult(int retStatus, String retMessage) {

    }

    @Override
    public void payProductDetails(int retStatus, List<PayResult> list) {
        Log.i("FSDKListener", "[JAVA:payProductDetails] --retStatus:" + retStatus);
        // A nonzero status sends nothing to native code.
        if (retStatus == 0) {
            Log.d("FSDKListener", "payProductDetails: " + list.toString());

            try {
                JSONArray payResults = new JSONArray();
                // An empty list still produces a response, with "data" as an empty array.
                if (list.size() > 0) {
                    for (PayResult result : list) {
                        // 获取支付商品信息
                        String price = result.getFormattedPrice(); // 价格

                        String priceAmountMicros = result.getPriceAmountMicros(); // 价格，已由微换算为元（如 "1.99"）
                        String priceCurrencyCode = result.getPriceCurrencyCode(); // 货币代码
                        String priceTitle = result.getTitle(); // 标题
                        String priceDesc = result.getDescription(); // 描述
                        String sku = result.getSku(); // SKU

                        Log.i("FSDKListener", "[JAVA:payProductDetails] --PayResult:" + GsonUtils.toJson(result));

                        JSONObject jsonObject = new JSONObject();
                        // Each entry holds the whole PayResult as a JSON string under "data", so
                        // native code parses the outer array first and then each entry's string.
                        jsonObject.put("data", GsonUtils.toJson(result));
                        payResults.put(jsonObject);

                    }
                }
                JSONObject jsonObjectResult = new JSONObject();
                jsonObjectResult.put("code", retStatus);
                jsonObjectResult.put("data", payResults);

                jueDoSDKResponse("GetProductDetails", jsonObjectResult.toString());



            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResult(int type, String message) {

    }

    /**
     * Implemented in native code, so the library that provides it must be loaded before any
     * callback reaches this call, or the call throws UnsatisfiedLinkError.
     */
    public native void jueDoSDKResponse(String type, String jsonStr);


}
