/*
 * Integer status codes for SDK results: 1 for success; negative values for general, login-server
 * and not-initialized failures; and other positive values for bind and login outcomes.
 */
package com.alsalin.sdk.account.common;

public final class HQStateCode {

    /**
     * SDK接口调用成功
     */
    public static final int STATUS_SUCCESS = 1;

    /**
     * SDK接口调用失败
     */
    public static final int STATUS_FAIL = -1;



    /**
     * 登录服务器失败
     */
    public static final int STATUS_FAIL_LOGIN = -2;

    /**
     * 未初始化
     */
    public static final int STATUS_NO_INIT = -3;

    /**
     * 绑定成功，自动进入游戏
     */
    public static final int BIND_SUCCESS = 5;
    /**
     * 绑定邮箱成功，自动进入游戏
     */
    public static final int BIND_EMAIL_SUCCESS = 6;

    /**
     * 游客自动登录成功，进入游戏
     */
    public static final int VISIT_LOGIN_SUCCESS = 99;

    /**
     * 第三方登录
     */
    public static final int THIRD_BIND_SUCCESS = 4;

}
