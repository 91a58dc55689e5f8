/*
 * Result codes that the HQLoginResultBean factory methods store in its code field.
 */
package com.alsalin.sdk.login;

public final class HQLoginCode {
    /**
     * 登录成功
     **/
    public static final int SUCCESS = 0;

    /**
     * 取消登录
     **/
    public static final int CANCEL = 1;

    /**
     * 登录失败
     **/
    public static final int FAIL = 2;

    /**
     * 登录异常
     **/
    public static final int ERROR = 3;
}
