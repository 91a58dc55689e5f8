/*
 * Groups string constants for payment logging: SDK event codes from 80000 to 85000 in steps of
 * 1000, and server state codes "0" and 1001 to 1006. All of them are Strings, so compare them with
 * equals rather than ==, and parse one only when a number is needed.
 */
package com.alsalin.sdk.pay;

public final class HQPayLogCode {
    public static final String SDK_CLICK_PAY_CODE = "80000";                //SDK  点击支付
    public static final String SDK_PAY_RESULT_CODE = "81000";               //SDK  支付结果
    public static final String SDK_PAY_DELIVERY_RESULT_CODE = "82000";      //SDK  发货结果
    public static final String SDK_PAY_CONSUME_PRODUCT_CODE = "83000";      //SDK  消耗商品结果
    public static final String SDK_PAY_SUPPLEMENT_code = "84000";           //SDK  补单支付
    public static final String SDK_PAY_CLEAR_SUPPLEMENT_INFO_CODE = "85000";//SDK  清除补单信息
    public static final String SERVER_STATE_OK = "0"; //0: 正常
    public static final String SERVER_STATE_CANCEL = "1001"; //1001: 取消
    public static final String SERVER_STATE_TIMEOUT = "1002";//1002: 超时
    public static final String SERVER_STATE_NETWORK_ERROR = "1003";//1003: 网络异常
    public static final String SERVER_STATE_GOOGLE_SERVER_ERROR = "1004";//1004:服务端异常（谷歌服务）
    public static final String SERVER_STATE_DATA_ERROR = "1005";//1005:数据异常
    public static final String SERVER_STATE_OTHER_ERROR = "1006";//1006: 其他异常
    public static final String SERVER_STATE_NOT = "";// 默认值
}
