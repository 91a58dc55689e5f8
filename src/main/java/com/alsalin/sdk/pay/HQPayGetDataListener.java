/*
 * Single-method callback that hands a result of type T back to the caller.
 */
package com.alsalin.sdk.pay;

public interface HQPayGetDataListener<T> {
    void getData(T data);
}
