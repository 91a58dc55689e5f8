/*
 * Settings for the hot-fix loader, put together with Builder and read by HotfixManager. In init,
 * isDebug sets up logging, while versionUrl and requestVersionParamsMap drive the version check.
 * The fields are final, but the params map is stored as given and not copied, so later changes to
 * the caller's map show through.
 */
package com.alsalin.sdk.hot;

import java.util.Map;

/**
 * Description 热修复配置：补丁命名空间(也是目录名)、补丁所属的基础版本、调试开关、版本检查地址与请求参数
 */
public final class HotfixConfig {

    private final String packageName;
    private final String appVersion;
    private final boolean debug;
    private final String versionUrl;
    private final Map<String, String> requestVersionParamsMap;

    private HotfixConfig(Builder builder) {
        packageName = builder.packageName;
        appVersion = builder.appVersion;
        debug = builder.debug;
        versionUrl = builder.versionUrl;
        requestVersionParamsMap = builder.requestVersionParamsMap;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public Map<String, String> getRequestVersionParamsMap() {
        return requestVersionParamsMap;
    }

    /**
     * Any setter left uncalled leaves its field null, or false for debug, and build() checks
     * nothing, so HotfixManager.init receives whatever was set.
     */
    public static final class Builder {
        private String packageName;
        private String appVersion;
        private boolean debug;
        private String versionUrl;
        private Map<String, String> requestVersionParamsMap;

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder versionUrl(String versionUrl) {
            this.versionUrl = versionUrl;
            return this;
        }

        public Builder requestVersionParamsMap(Map<String, String> requestVersionParamsMap) {
            this.requestVersionParamsMap = requestVersionParamsMap;
            return this;
        }

        /**
         * Takes the builder's values as they stand at this call, so the same builder can be
         * changed and built again without affecting earlier configs.
         */
        public HotfixConfig build() {
            return new HotfixConfig(this);
        }
    }
}
