/*
 * Fully qualified class names of the login channel implementations that HQLoginHelper hands to
 * HQLoginUtils for reflective loading.
 */
package com.alsalin.sdk.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HQLoginChannel {
    /**
     * Apple
     **/
    String APPLE = "com.alsalin.sdk.login.apple.HQAppleLoginManager";
    /**
     * Google
     **/
    String GOOGLE = "com.alsalin.sdk.login.google.HQGoogleLoginManager";
    /**
     * FaceBook
     **/
    String FACEBOOK = "com.alsalin.sdk.login.facebook.HQFaceBookLoginManager";
}
