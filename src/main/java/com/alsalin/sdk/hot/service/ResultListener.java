package com.alsalin.sdk.hot.service;

/**
 * Description 服务端补丁信息获取结果 成功回调 失败回调接口
 */
public interface ResultListener<T> {

    /**
     * 成功回调
     * @param response 成功内容
     */
    void onSuccess(T response);

    /**
     * 失败回调
     * @param e 失败信息
     */
    void onError(Exception e);
}
