package com.alsalin.sdk.account.utils;

import java.nio.charset.StandardCharsets;

/**
 * Password hashing for login, register, bind and change-password requests.
 */
public final class MD5Util {
    /**
     * 32-character lower-case hex MD5 of the UTF-8 bytes of s.
     */
    public static String md5(String s) {
        return MD5.getMD5(s.getBytes(StandardCharsets.UTF_8));
    }
}
