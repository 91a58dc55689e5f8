/*
 * Generic callback that passes an integer result code with a typed payload.
 */
package com.alsalin.sdk.account.listener;

public interface HQCallBackListener<Data> {

    void callBack(int code, Data data);
}
