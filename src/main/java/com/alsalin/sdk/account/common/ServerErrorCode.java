package com.alsalin.sdk.account.common;

/**
 * 服务端返回的msg错误码
 */

public final class ServerErrorCode {

    /**
     * 第三方渠道 token解析失败
     */
    public static final String THIRD_LOGIN_CHECK_ERROR = "110";
    /**
     * 第三方渠道 token鉴权失败
     */
    public static final String AUTH_FAILED = "9004";
    /**
     * 第三方渠道 token鉴权异常
     */
    public static final String AUTH_EXCEPTION = "9005";
    /**
     * 第三方渠道 账户已提交注销申请
     */
    public static final String ACCOUNT_HAS_CANCELLATION = "10501";

}
