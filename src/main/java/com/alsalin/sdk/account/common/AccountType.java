package com.alsalin.sdk.account.common;

/**
 * 账户类型
 *
 */

public final class AccountType {
    /**
     * 游戏帐号
     */
    public static final String USERNAME_ACCOUNT_TYPE = "1";
    /**
     * 手机登陆帐号
     */
    public static final String PHONE_ACCOUNT_TYPE = "2";
    /**
     * 邮箱帐号
     */
    public static final String EMAIL_ACCOUNT_TYPE = "3";
    /**
     * facebook帐号
     */
    public static final String FACEBOOK_ACCOUNT_TYPE = "4";
    /**
     * google帐号
     */
    public static final String GOOGLE_ACCOUNT_TYPE = "5";
    /**
     * apple帐号
     */
    public static final String APPLE_ACCOUNT_TYPE = "6";


}
