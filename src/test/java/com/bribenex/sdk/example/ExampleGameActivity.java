package com.bribenex.sdk.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bribenex.sdk.LoginResult;
import com.bribenex.sdk.SDK;
import com.bribenex.sdk.BindResult;
import com.bribenex.sdk.ISDKListener;
import com.bribenex.sdk.pay.PayResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The example game: it does the host's part and no more. It sets an ISDKListener that prints and keeps each
 * callback, starts the SDK and forwards its lifecycle to SDK as a game does.
 */
public class ExampleGameActivity extends Activity {
    /** Every callback the game has received, in order, as "name code text". */
    public static final List<String> CALLBACKS = new ArrayList<>();
    public static LoginResult lastLogin;

    private static void received(String callback) {
        System.out.println("[game] " + callback);
        CALLBACKS.add(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDK.getInstance().setSDKListener(new ISDKListener() {
            @Override
            public void exitGameCallBack(int code, String msg) {
                received("exitGameCallBack " + code + " " + msg);
            }

            @Override
            public void initCallBack(int code, String msg) {
                received("initCallBack " + code + " " + msg);
            }

            @Override
            public void logoutCallBack(int code, String msg) {
                received("logoutCallBack " + code + " " + msg);
            }

            @Override
            public void onLoginResult(LoginResult loginResult) {
                lastLogin = loginResult;
                received("onLoginResult " + loginResult.getLoginType() + " " + loginResult.getUid());
            }

            @Override
            public void payCallBack(int code, String msg, String orderNo) {
                received("payCallBack " + code + " " + msg + " " + orderNo);
            }

            @Override
            public void payCompleteCallBack(PayResult data) {
                received("payCompleteCallBack " + data.getSku());
            }

            @Override
            public void onResult(int code, String message) {
                received("onResult " + code + " " + message);
            }

            @Override
            public void onCurrencyCodeResult(String currencyCode) {
                received("onCurrencyCodeResult " + currencyCode);
            }

            @Override
            public void payProductDetails(int code, List<PayResult> details) {
                received("payProductDetails " + code + " " + (details == null ? 0 : details.size()));
            }

            @Override
            public void onAccountResult(int code, String accountName) {
                received("onAccountResult " + code + " " + accountName);
            }

            @Override
            public void onResetPasswordResult(int code, String msg) {
                received("onResetPasswordResult " + code + " " + msg);
            }

            @Override
            public void onQueryAccountListResult(int code, Map<String, String> data) {
                received("onQueryAccountListResult " + code + " " + data);
            }

            @Override
            public void onDeleteAccountResult(int code, String msg) {
                received("onDeleteAccountResult " + code + " " + msg);
            }

            @Override
            public void onBindResult(int code, String msg, BindResult data) {
                received("onBindResult " + code + " " + msg);
            }
        });
        SDK.getInstance().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        SDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        SDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        SDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDK.getInstance().onConfigurationChanged(newConfig);
    }
}
