package com.alsalin.sdk.account.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the CDN config: the body is Base64 of AES/ECB/PKCS5Padding ciphertext, keyed with the
 * UTF-8 bytes of a 16-character key (AES-128).
 */
public final class AESUtils {
    /**
     * Gives the UTF-8 plaintext of base64Text. A wrong key, bad padding or bad Base64 throws.
     */
    public static String decrypt(String key, String base64Text) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] plain = cipher.doFinal(Base64.decode(base64Text, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
