/*
 * Login channels that HQLoginHelper.init can load, one registry entry each.
 */
package com.alsalin.sdk.login;

public enum HQLoginType {
    GOOGLE,
    FACEBOOK,
    APPLE
}
