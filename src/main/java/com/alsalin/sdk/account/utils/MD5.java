/*
 * Produces lowercase hexadecimal MD5 digests. getSign hashes a fixed text prefix followed by a
 * timestamp in decimal, and addCommonParams sends the result as auth_sign. getMD5 hashes a raw
 * byte array. The two paths encode the digest to hex in different ways, but both give 32
 * characters.
 */
package com.alsalin.sdk.account.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The Long is appended in decimal, so a timeline of 1234 hashes the prefix followed by 1234;
     * the same timeline always gives the same sign.
     */
    static String getSign(Long timeline) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{timeline}, null, changeQuickRedirect, true, 704, new Class[]{Long.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("AUTH_SIGN_SALT_PLACEHOLDER");
        builder.append(timeline);
        String sign = builder.toString();
        return getMD5Str(sign);
    }

    /**
     * Hashes the UTF-8 bytes of text. Each byte is masked with 0xFF to the range 0 to 255 and
     * written as two hex digits, padding a lone digit with 0: byte 10 gives 0a, byte -1 gives ff.
     */
    private static String getMD5Str(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 703, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            // A missing MD5 algorithm ends the whole process here instead of returning to the
            // caller.
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] byteArray = messageDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        return md5StrBuff.toString();
    }

    /**
     * Returns null instead of a digest when hashing throws.
     */
    public static String getMD5(byte[] source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 705, new Class[]{byte[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String s = null;
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source);
            byte digest[] = md.digest();
            char hexChars[] = new char[16 * 2];
            int k = 0;
            // An MD5 digest is always 16 bytes, so this loop bound and the 32-character buffer
            // match it exactly.
            for (int i = 0; i < 16; i++) {
                byte byte0 = digest[i];
                // The >>> operator first widens the byte to a sign-extended int, and the & 0xf
                // keeps only its high nibble. Byte 0xAB (-85) gives 0xA, written as a, and the
                // next line writes its low nibble, b.
                hexChars[k++] = hexDigits[byte0 >>> 4 & 0xf];
                hexChars[k++] = hexDigits[byte0 & 0xf];
            }
            s = new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

}
