/*
 * Delegate that FApplication creates from the manifest meta-data; only onProxyCreate must be
 * implemented, and the other two are no-ops by default.
 */
package com.bribenex.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyCreate();

    default void onProxyAttachBaseContext(Context base) {
    }

    default void onProxyConfigurationChanged(Configuration newConfig) {
    }
}
