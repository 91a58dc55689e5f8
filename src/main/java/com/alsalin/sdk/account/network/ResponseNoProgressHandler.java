/*
 * Handles responses exactly like BaseJsonResponseHandler, but its empty onStart and onFinish show
 * and hide no loading dialog.
 */
package com.alsalin.sdk.account.network;

public class ResponseNoProgressHandler<T> extends BaseJsonResponseHandler<T> {
    public ResponseNoProgressHandler() {
        super();
    }

    public ResponseNoProgressHandler(Class<T> clz, ActionResponseListener<T> listener) {
        super(clz, listener);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
    }
}
