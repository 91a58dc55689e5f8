/*
 * Holds the patch data a version check returns. Its fields are read through getters, and only the
 * local patch path can be set.
 */
package com.alsalin.sdk.hot.entity;

/**
 * Description 版本检查返回的补丁信息(data)：补丁版本、补丁下载地址、补丁文件的md5，以及下载后的本地路径
 */
public final class CheckVersionRequest {

    // 补丁版本，加载后存为 hq_local_hotfixVersion
    private String hotfixVersion;
    // 补丁下载地址
    private String bundleUrl;
    // 补丁文件的md5，加载前校验
    private String md5;
    // 补丁下载后的本地路径
    private String patchPath;

    public String getHotfixVersion() {
        return hotfixVersion;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getPatchPath() {
        return patchPath;
    }

    /**
     * Filled in once the patch file is on disk; the version, address and md5 have no setter.
     */
    public void setPatchPath(String patchPath) {
        this.patchPath = patchPath;
    }
}
