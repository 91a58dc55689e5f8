/*
 * Adapts the text callbacks of TextHttpResponseHandler to shorter ones that drop the response
 * headers. Callers implement only onSuccess(String) and onFailure(int, String, Throwable), and may
 * override the start and finish hooks.
 */
package com.alsalin.sdk.http.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public abstract class ResponseHandler extends TextHttpResponseHandler {

    public abstract void onSuccess(String result);

    /**
     * Optional hook that does nothing by default.
     */
    public void start() {
    }

    public abstract void onFailure(int statusCode, String result,
                                   Throwable error);

    public void finish() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result) {
        onSuccess(result);
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onStart() {
        start();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, responseString, throwable);
    }
}
