/*
 * Single-method callback that receives a login or logout result.
 */
package com.alsalin.sdk.login;

public interface HQLoginListener<T> {

    void callback(T t);
}
