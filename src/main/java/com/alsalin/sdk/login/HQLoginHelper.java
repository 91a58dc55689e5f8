/*
 * Entry point for third-party login. init loads a channel implementation for each requested
 * HQLoginType by reflection and registers it in HQLoginMethodManager. login, logout and
 * onActivityResult then look up the channel by type and forward the call. A type that was never
 * loaded, or whose loading failed, makes these calls return silently without invoking any
 * listener. init must therefore run for a type before the other calls can affect it.
 */
package com.alsalin.sdk.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public final class HQLoginHelper {
    /**
     * Created in the private constructor and, if still null, again in init; every lookup reads it.
     */
    private static HQLoginMethodManager loginMethodManager;

    private HQLoginHelper() {
        if (loginMethodManager == null) {
            loginMethodManager = new HQLoginMethodManager();
        }
    }

    public static HQLoginHelper getInstance() {
        return HQLoginHelperHolder.INSTANCE;
    }

    /**
     * Does nothing; registered channels stay in the shared registry.
     */
    public void destroy() {

    }

    /**
     * googleId is used only for GOOGLE. The arguments per type must match the channel class's
     * static getInstance parameters: GOOGLE gets activity and googleId, FACEBOOK gets application,
     * APPLE gets activity. Calling init again replaces an earlier entry for the same type only
     * when loading succeeds.
     */
    public void init(Application application, Activity activity, String googleId, HQLoginType... types) {
        if (loginMethodManager == null)
            loginMethodManager = new HQLoginMethodManager();
        if (types != null) {
            for (HQLoginType type : types) {
                switch (type) {
                    case GOOGLE:
                        loginMethodManager.addLoginManager(
                                type,
                                HQLoginChannel.GOOGLE,
                                activity,
                                googleId
                        );
                        break;
                    case FACEBOOK:
                        loginMethodManager.addLoginManager(
                                type,
                                HQLoginChannel.FACEBOOK,
                                application
                        );
                        break;
                    case APPLE:
                        loginMethodManager.addLoginManager(
                                type,
                                HQLoginChannel.APPLE,
                                activity
                        );
                        break;
                }
            }
        }
    }

    /**
     * A non-null data goes to the channel's intent-taking login, while null falls back to
     * login(activity, listener). With null data both login overloads reach the same channel
     * method.
     */
    public void login(HQLoginType type, Activity activity, Intent data, HQLoginListener<HQLoginResultBean> listener) {
        HQLoginManager loginManager = loginMethodManager.getLoginManager(type);
        if (loginManager != null) {
            if (data != null) {
                loginManager.login(activity, data, listener);
            } else {
                loginManager.login(activity, listener);
            }
        }
    }

    public void login(HQLoginType type, Activity activity, HQLoginListener<HQLoginResultBean> listener) {
        HQLoginManager loginManager = loginMethodManager.getLoginManager(type);
        if (loginManager != null) {
            loginManager.login(activity, listener);
        }
    }

    public void logout(HQLoginType type) {
        HQLoginManager loginManager = loginMethodManager.getLoginManager(type);
        if (loginManager != null) {
            loginManager.logout();
        }
    }

    public void logout(HQLoginType type, HQLoginListener<String> listener) {
        HQLoginManager loginManager = loginMethodManager.getLoginManager(type);
        if (loginManager != null) {
            loginManager.logout(listener);
        }
    }

    /**
     * Forwards the activity result to each listed type that has a loaded channel; types not loaded
     * are skipped, and a null array does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, HQLoginType... types) {
        if (types != null) {
            for (HQLoginType type : types) {
                HQLoginManager loginManager = loginMethodManager.getLoginManager(type);
                if (loginManager != null) {
                    loginManager.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Holder whose class initialization runs the private constructor once, on the first
     * getInstance.
     */
    public static class HQLoginHelperHolder {
        private static final HQLoginHelper INSTANCE = new HQLoginHelper();

        private HQLoginHelperHolder() {

        }
    }
}
