/*
 * Lists payment failure reasons, each pairing a negative integer code with a Chinese message that
 * is read through getCode and getMsg.
 */
package com.alsalin.sdk.pay;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 支付错误信息
 */
public enum HQError {

    /**
     * Codes descend from -10 to -14 in declaration order.
     */
    PARAM_ERROR(-10, "发起支付参数错误"),
    NOTIFY_SERVER_ERROR(-11, "通知SDK服务器发货失败"),
    NETWORK_ERROR(-12, "网络错误"),
    EXIST_ORDER_ERROR(-13, "本地已有订单，正在处理"),
    ORDER_SUSPEND_ERROR(-14, "支付被挂起，等待google返回结果");

    public static ChangeQuickRedirect changeQuickRedirect; //patch标志


    private final int code;
    private final String msg;

    HQError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
