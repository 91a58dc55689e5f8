/*
 * Shared integer codes. Note that CODE_PAY_SUCCESS is 0 and CODE_NO_NETWORK is -2, so 0 is not a
 * general success value. The STATUS_* set is separate and uses 1 for success and -1 for failure.
 */
package com.bribenex.sdk;

public class FCode {
    public static final int CODE_INIT_FAIL = 2;
    public static final int CODE_LOGIN_FAIL = 5;
    public static final int CODE_LOGIN_SUCCESS = 4;
    public static final int CODE_LOGIN_TIMEOUT = 6;
    public static final int CODE_LOGOUT_FAIL = 9;
    public static final int CODE_LOGOUT_SUCCESS = 8;
    public static final int CODE_NO_NETWORK = -2;
    public static final int CODE_PAY_FAIL = 11;
    public static final int CODE_PAY_SUCCESS = 0;
    public static final int CODE_UNINIT = 3;
    public static final int CODE_UNLOGIN = 7;
    public static final int STATUS_ADULT = 102;
    public static final int STATUS_FAIL = -1;
    public static final int STATUS_NONAGE = 101;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_UNREGISTERED = 103;
}
