/*
 * Integer codes for the sign-in method; the values are not contiguous (1 to 4, 99, 101), so they
 * cannot index an array directly.
 */
package com.bribenex.sdk;

public final class LoginType {
    public static final int APPLE_LOGIN = 4;
    public static final int EMAIL = 101;
    public static final int FACEBOOK_LOGIN = 2;
    public static final int GOOGLE_LOGIN = 3;
    public static final int HQ_LOGIN = 1;
    public static final int VISIT_LOGIN = 99;
}
