/*
 * Single-method callback that receives an error id, extra detail, a message and the typed
 * response.
 */
package com.alsalin.sdk.account.network;

public interface ActionResponseListener<T> {
    void onResult(String errorId, String errorExtra, String errorMsg, T response);
}
