package com.alsalin.sdk.account.common;

/**
 *
 *  邮箱类型
 *
 */

public final class EmailType {

    /**
     * 邮箱注册
     */
    public static final String EMAIL_REGISTER = "0";

    /**
     * 邮箱找回密码
     */
    public static final String EMAIL_GET_BACK_PASSWORD = "1";

    /**
     * 邮箱登陆
     */
    public static final String EMAIL_LOGIN = "3";

    /**
     * 邮箱绑定账号后的邮箱验证码发送
     *
     */
    public static final String EMAIL_FIRST_BIND = "2";

    /**
     * 其他地方的邮箱验证码发送，统一匹配为4
     *
     */
    public static final String EMAIL_SEND_CODE = "4";

}
