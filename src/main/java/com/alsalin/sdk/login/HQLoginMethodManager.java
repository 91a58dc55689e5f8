/*
 * Registry from login type to loaded channel, filled through
 * HQLoginUtils.loadLoginChannelInstance.
 */
package com.alsalin.sdk.login;

import java.util.HashMap;
import java.util.Map;

public final class HQLoginMethodManager {

    /**
     * Static, so every instance shares one map; a failed load leaves any earlier entry for that
     * type in place.
     */
    private static final Map<HQLoginType, HQLoginManager> loginManagers = new HashMap<>();

    public void addLoginManager(HQLoginType type, String className, Object... args) {
        HQLoginManager loginManager = HQLoginUtils.loadLoginChannelInstance(className, args);
        if (loginManager != null) {
            loginManagers.put(type, loginManager);
        }
    }


    public HQLoginManager getLoginManager(HQLoginType type) {
        return loginManagers.get(type);
    }


}
