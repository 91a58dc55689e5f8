/*
 * Turns a raw HTTP response string into a single ActionResponseListener callback. onSuccess parses
 * the body as JSON and reads an error id, code and message, accepting either lowercase or
 * camelCase keys. If the error id is "0", the whole body is deserialized into clz through
 * GsonUtils. Any other id toasts the message and reports null data. Transport failures, empty
 * bodies and parse errors go through fail with code "-1", while onStart and onFinish show and hide
 * a loading dialog on the main thread.
 */
package com.alsalin.sdk.account.network;

import android.text.TextUtils;

import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.exception.HQCommonFailException;
import com.alsalin.sdk.account.utils.GsonUtils;
import com.alsalin.sdk.account.utils.HQUtils;
import com.alsalin.sdk.account.utils.ProgressUtils;
import com.alsalin.sdk.http.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJsonResponseHandler<T> extends ResponseHandler {
    protected final ActionResponseListener<T> listener;
    protected final Class<T> clz;

    /**
     * Leaves clz and listener null, so results are never delivered and even an errorid of "0"
     * takes the toast branch.
     */
    public BaseJsonResponseHandler() {
        clz = null;
        listener = null;
    }

    public BaseJsonResponseHandler(Class<T> clz, ActionResponseListener<T> listener) {
        this.clz = clz;
        this.listener = listener;
    }

    /**
     * Passes backupCode as both errorId and code, with null data; the message comes from
     * HQCommonFailException.
     */
    private void fail(String backupCode, String responseString, Throwable throwable) {
        String message = HQCommonFailException.getInstance(responseString, throwable).onFail();
        if (listener != null) {
            listener.onResult(backupCode, backupCode, message, null);
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString, Throwable throwable) {
        // The HTTP status is not forwarded; every transport failure reports "-1".
        fail(String.valueOf(-1), responseString, throwable);
    }

    @Override
    public void onFinish() {
        // Any exception thrown while scheduling the dismissal is swallowed, so onFinish never
        // throws to its caller.
        try {
            // 取消Loading等待框
            HQUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ProgressUtils.getInstance().hideProgressDialog();
                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    public void onStart() {
        try {

            HQUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ProgressUtils.getInstance().showProgressDialogNoOnTouchOutside(HQUtils.getContext(), HQUtils.getString(R.string.hq_s_loading));

                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    public void onSuccess(String response) {
        // A null or empty body counts as failure, with the unknown-error string passed as
        // responseString.
        if (TextUtils.isEmpty(response)) {
            fail(String.valueOf(-1), HQUtils.getString(R.string.hq_s_unknown_error), null);
            return;
        }
        HQUtils.log("response: " + response);
        try {
            JSONObject json = new JSONObject(response);
            // optString returns "" for absent keys, so the emptiness checks below detect missing
            // fields and fall back to the camelCase names.
            String errorid = json.optString("errorid");
            String code = json.optString("code");
            String errormsg = json.optString("errormsg");
            if (TextUtils.isEmpty(errorid)) {
                errorid = json.optString("errorId");
            }
            if (TextUtils.isEmpty(errormsg)) {
                errormsg = json.optString("errorMsg");
            }
            // Example: {"errorId":"0","errorMsg":"ok"} gives errorid "0", errormsg "ok", and code
            // "0" copied from errorid.
            if (TextUtils.isEmpty(code)) {
                code = errorid;
            }

            if (!TextUtils.isEmpty(errorid) && "0".equals(errorid) && listener != null) {
                T data = null;
                // The whole response, not a nested field, is mapped onto clz.
                data = GsonUtils.fromJson(response, clz);
                listener.onResult(errorid, code, errormsg, data);
            } else {
                final String toastMessage = errormsg;
                HQUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        HQUtils.showToast(toastMessage);
                    }
                });
                if (listener != null) {
                    listener.onResult(errorid, code, errormsg, null);
                }
            }
        } catch (JSONException e) {
            // Reports "-1" with a null response and the exception's cause.
            HQUtils.logE("data parse error");
            fail(String.valueOf(-1), null, e.getCause());
            e.printStackTrace();
        }
    }
}
