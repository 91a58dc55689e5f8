/*
 * Immutable download request that PatchManager.downloadPatch builds and PatchServer.downloadPatch
 * takes: where to fetch the patch, which directory to save it in and under what file name.
 */
package com.alsalin.sdk.hot.entity;

/**
 * Description 补丁下载请求：下载地址、保存目录、保存文件名
 */
public final class LoadPatchFileRequest {

    private final String objectKey;
    private final String fileDir;
    private final String patchName;

    public LoadPatchFileRequest(String objectKey, String fileDir, String patchName) {
        this.objectKey = objectKey;
        this.fileDir = fileDir;
        this.patchName = patchName;
    }

    /**
     * Holds the download address: PatchManager passes its url argument here.
     */
    public String getObjectKey() {
        return objectKey;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getPatchName() {
        return patchName;
    }
}
