/*
 * Contract for a login channel. Every method defaults to a no-op, so a channel overrides only the
 * calls it supports and the rest are silently ignored.
 */
package com.alsalin.sdk.login;

import android.app.Activity;
import android.content.Intent;

@SuppressWarnings("EmptyMethod")
public interface HQLoginManager {

    default void logout() {

    }

    default void logout(HQLoginListener<String> listener) {

    }

    default void login(Activity activity, HQLoginListener<HQLoginResultBean> listener) {

    }

    default void login(Activity activity, Intent data, HQLoginListener<HQLoginResultBean> listener) {

    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
