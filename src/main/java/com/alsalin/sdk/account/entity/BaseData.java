/*
 * Empty abstract base that only gives subclasses Serializable.
 */
package com.alsalin.sdk.account.entity;

import java.io.Serializable;

public abstract class BaseData implements Serializable {
    public BaseData() {
    }
}
