/*
 * Exception holding a message and an optional cause that turns itself into user-facing error text.
 * onFail logs the message; throwMessage then picks the stored throwable's direct cause, else the
 * throwable itself, else the plain message; getThrowableMessage maps timeout, connection,
 * unknown-host and other IO exceptions to string resources through HQUtils. The result is shown as
 * a toast and returned, and an empty result or an exception during mapping falls back to the
 * generic network error string. Every method except the constructors first lets Robust's
 * PatchProxy run an installed patch instead.
 */
package com.alsalin.sdk.account.exception;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.account.R;
import com.alsalin.sdk.account.utils.HQUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public final class HQCommonFailException extends Exception {

    /**
     * Leaves throwable null, so onFail reports detailMessage, or the generic network error text
     * when that is empty.
     */
    public HQCommonFailException(String detailMessage) {
        super(detailMessage);
        this.detailMessage = detailMessage;
        this.throwable = null;
    }

    public HQCommonFailException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.throwable = throwable;
        this.detailMessage = detailMessage;
    }

    /**
     * 构造方法
     * 
     * @param aErrorMessage
     *            错误信息
     */
    public static HQCommonFailException getInstance(String aErrorMessage) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{aErrorMessage}, null, changeQuickRedirect, true, 346, new Class[]{String.class}, HQCommonFailException.class);
        if (patchProxyResult.isSupported) {
            return (HQCommonFailException) patchProxyResult.result;
        }
        return new HQCommonFailException(aErrorMessage);
    }

    /**
     * 构造方法
     * 
     * @param aErrorMessage
     *            错误信息
     * @param aThrowable
     *            异常信息
     */
    public static HQCommonFailException getInstance(String aErrorMessage, Throwable aThrowable) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{aErrorMessage, aThrowable}, null, changeQuickRedirect, true, 345, new Class[]{String.class, Throwable.class}, HQCommonFailException.class);
        if (patchProxyResult.isSupported) {
            return (HQCommonFailException) patchProxyResult.result;
        }
        return new HQCommonFailException(aErrorMessage, aThrowable);
    }

    /**
     * 获取错误信息提示
     */
    private String getThrowableMessage(Throwable throwable) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 349, new Class[]{Throwable.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // -1 means no resource was chosen, in which case ret stays detailMessage.
        int stringId = -1;
        String ret = detailMessage;
        // SocketTimeoutException, ConnectException and UnknownHostException are all IOException
        // subtypes, so the generic IOException branch has to stay last or it would claim them
        // first; TimeoutException is not an IOException and needs its own test.
        if (throwable instanceof SocketTimeoutException || throwable instanceof TimeoutException) {
            stringId = R.string.hq_s_network_timeout_error;
        } else if (throwable instanceof ConnectException) {
            stringId = R.string.hq_s_connect_server_error;
        } else if (throwable instanceof UnknownHostException) {
            // Without an application object, stringId stays -1 and detailMessage is returned.
            if (HQUtils.getApplication() != null) {
                ConnectivityManager manager = (ConnectivityManager) HQUtils.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // A failed host lookup while a network is connected is reported as a server error;
                // with no active network it is reported as a network error.
                if (info != null && info.isConnected()) {
                    stringId = R.string.hq_s_connect_server_error;
                } else
                    stringId = R.string.hq_s_network_error;
            }
        } else if (throwable instanceof IOException) {
            stringId = R.string.hq_s_network_error;
        }

        // For example, a ConnectException yields the hq_s_connect_server_error text, while an
        // IllegalStateException keeps detailMessage.
        if (stringId != -1) {
            ret = HQUtils.getString(stringId);
        }

        HQUtils.logE("return error message:" + ret);
        return ret;
    }

    /**
     * 分析throwable
     */
    private String throwMessage(Throwable throwable) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 348, new Class[]{Throwable.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String errorMsg = null;
        // Only one level of cause is examined: a wrapper whose cause is a SocketTimeoutException
        // gives the timeout text, but an exception nested two levels down is not reached, and the
        // middle wrapper is mapped instead.
        if (throwable != null) {
            throwable.printStackTrace();
            Throwable temp = throwable.getCause();
            if (temp != null) {
                errorMsg = getThrowableMessage(temp);
            } else {
                errorMsg = getThrowableMessage(throwable);
            }
        } else {
            errorMsg = detailMessage;
        }
        // Also covers a null or empty detailMessage, replacing it with the generic network error
        // text.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = HQUtils.getString(R.string.hq_s_network_error);
        }
        return errorMsg;
    }

    public static ChangeQuickRedirect	changeQuickRedirect;

    /**
     * 失败回调
     */
    public String onFail() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 347, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        StringBuilder builder = new StringBuilder("http onFail:");

        // The message is appended only when non-empty, so a null message logs just the prefix.
        if (!TextUtils.isEmpty(detailMessage)) {
            builder.append("errorMsg=").append(detailMessage);
        }
        HQUtils.printLog(builder.toString());

        String toastMsg;
        // Any exception raised while mapping, such as from the connectivity lookup or resource
        // loading, falls back to the generic network error text.
        try {
            toastMsg = throwMessage(throwable);
        } catch (Exception e) {
            e.printStackTrace();
            HQUtils.logE("not found");
            toastMsg = HQUtils.getString(R.string.hq_s_network_error);
        }

        // Each call shows a toast as well as returning the text.
        HQUtils.showToast(toastMsg);
        return toastMsg;
    }

    private final String detailMessage;

    private final Throwable throwable;
}
