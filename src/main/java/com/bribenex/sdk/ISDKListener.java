/*
 * Callback interface through which SDK results reach the game. Only the exit, init, logout and
 * login callbacks must be implemented. Every other callback has an empty default, so an
 * implementation silently drops any result it does not override.
 */
package com.bribenex.sdk;

import com.bribenex.sdk.pay.PayResult;

import java.util.List;
import java.util.Map;

public interface ISDKListener {
    void exitGameCallBack(int code, String msg);

    void initCallBack(int code, String msg);

    void logoutCallBack(int code, String msg);

    void onLoginResult(LoginResult loginResult);

    default void payCallBack(int code, String msg, String orderNo) {
    }

    /**
     * Receives the full PayResult, whereas payCallBack gets only a code, a message and an order
     * number.
     */
    default void payCompleteCallBack(PayResult data) {
    }

    default void antiAddictionCallBack(int code, String message) {
    }

    default void onResult(int code, String message) {
    }

    default void onCurrencyCodeResult(String currencyCode) {
    }

    default void payDatas(Map<String, String> map) {
    }

    /**
     * Delivers product details as a list of PayResult objects paired with a single code.
     */
    default void payProductDetails(int code, List<PayResult> payDetailsBeanList) {
    }

    default void onCloseDialog(int code) {
    }

    default void onAccountResult(int code, String msg) {
    }

    default void onSendSmsResult(int code, String msg) {
    }

    default void onBindPhoneResult(int code, String msg) {
    }

    default void onCheckBindPhoneResult(int code, String msg) {
    }

    default void onResetPasswordResult(int code, String msg) {
    }

    default void onQueryAccountListResult(int code, Map<String, String> data) {
    }

    default void onDeleteAccountResult(int code, String msg) {
    }

    /**
     * Carries the BindResult alongside the code and message.
     */
    default void onBindResult(int code, String msg, BindResult data) {
    }

    default void onUnBindResult(int code, String msg) {
    }

    default void onPushBindAccountOrTagResult(int code, String msg) {
    }

    default void onPushMessageResult(int code, Map<String, String> data) {
    }
}
