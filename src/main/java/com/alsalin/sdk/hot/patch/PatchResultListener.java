package com.alsalin.sdk.hot.patch;

/**
 * Description 补丁修复时监听补丁状态结果回调接口
 */
public interface PatchResultListener {
    /**
     * 补丁状态结果回调
     * @param result 补丁结果是否成功, true:成功; false:失败
     * @param message 补丁修复结果信息
     */
    void patchResult(boolean result, String message);
}
