/*
 * Singleton entry point for patch downloads. downloadPatch wraps its three strings in a
 * LoadPatchFileRequest and hands it, with the listener, to PatchServer's own singleton, which does
 * the work.
 */
package com.alsalin.sdk.hot.patch;

import com.alsalin.sdk.hot.entity.LoadPatchFileRequest;
import com.alsalin.sdk.hot.service.PatchServer;
import com.alsalin.sdk.hot.service.ResultListener;

/**
 * Description 补丁下载入口，成功时回调补丁文件的本地路径
 */
public final class PatchManager {

    private PatchManager() {
    }

    public static PatchManager getInstance() {
        return ClassInstance.instance;
    }

    /**
     * Holder class: the JVM creates the single instance when getInstance first touches this class,
     * not when PatchManager is loaded.
     */
    public static final class ClassInstance {
        public static final PatchManager instance = new PatchManager();

        private ClassInstance() {
        }
    }

    public void downloadPatch(String url, String fileDir, String patchName, ResultListener<String> listener) {
        PatchServer.getInstance().downloadPatch(new LoadPatchFileRequest(url, fileDir, patchName), listener);
    }
}
