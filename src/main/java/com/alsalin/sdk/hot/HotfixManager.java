/*
 * Decides at start-up which Robust patch to load and reports the outcome. init stores the
 * application, config and callback, then asks the version server. A new server patch goes to
 * PatchExecutor with TYPE_FROM_SERVER; otherwise the patch info saved under HQ_PATCH_INFO is
 * loaded with TYPE_ONLY_LOAD_LOCAL. Robust reports back through mRobustCallBack into onPatchResult
 * and the PatchCallback. mHotToVersion is set before each load so that notifyPatchUpdated can
 * store it as the version the next check compares against.
 */
package com.alsalin.sdk.hot;

import android.app.Application;
import android.text.TextUtils;

import com.alsalin.sdk.hot.entity.CheckVersionRequest;
import com.alsalin.sdk.hot.patch.PatchManipulateImp;
import com.alsalin.sdk.hot.service.PatchServer;
import com.alsalin.sdk.hot.service.ResultListener;
import com.alsalin.sdk.hot.utils.HotFixLogUtil;
import com.alsalin.sdk.hot.utils.HotFixSPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.RobustCallBack;

/**
 * Description 热修复入口：检查服务端补丁版本，有新补丁则下载并加载，否则加载本地已下载的补丁
 */
public final class HotfixManager {

    // 已下载补丁信息(CheckVersionRequest的json)
    public static final String HQ_PATCH_INFO = "hq_patch_info";

    /**
     * Null until init runs, so getApplication and getConfig return null before then.
     */
    private Application mApplication;
    private HotfixConfig mConfig;
    private PatchCallback mPatchCallback;
    // 正在加载的补丁版本
    private volatile String mHotToVersion;

    private HotfixManager() {
    }

    public static HotfixManager getInstance() {
        return ClassInstance.instance;
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class initialisation makes that thread-safe without locking.
     */
    public static final class ClassInstance {
        public static final HotfixManager instance = new HotfixManager();

        private ClassInstance() {
        }
    }

    /**
     * 补丁结果回调
     */
    public interface PatchCallback {
        /**
         * @param result 补丁是否加载成功
         * @param extData 结果信息
         */
        void onComplete(boolean result, String extData);
    }

    /**
     * Passed to every PatchExecutor this class starts; both an applied result and an exception end
     * in onPatchResult, so the PatchCallback hears about either.
     */
    private final RobustCallBack mRobustCallBack = new RobustCallBack() {
        @Override
        public void onPatchApplied(boolean result, Patch patch) {
            HotFixLogUtil.d("onPatchApplied result = " + result + ", patch = " + patch.getName());
            onPatchResult(result, result ? "patch applied" : "patch apply failed");
        }

        @Override
        public void logNotify(String log, String where) {
            HotFixLogUtil.d(where + " : " + log);
        }

        @Override
        public void exceptionNotify(Throwable throwable, String where) {
            HotFixLogUtil.e(where + " : " + throwable);
            HotFixLogUtil.printError(throwable);
            onPatchResult(false, "patch exception: " + throwable);
        }
    };

    /**
     * The fields are set before checkVersion because the listener reads mApplication, and
     * loadPatch reads it too, when the answer arrives. Logging is set up first so the check itself
     * is logged.
     */
    public void init(Application application, HotfixConfig config, String tag, PatchCallback callback) {
        mApplication = application;
        mConfig = config;
        mPatchCallback = callback;
        HotFixLogUtil.init(config.isDebug(), tag);
        PatchServer.getInstance().checkVersion(config.getVersionUrl(), config.getRequestVersionParamsMap(),
                new ResultListener<String>() {
                    @Override
                    public void onSuccess(String response) {
                        HotFixLogUtil.d("checkVersion response = " + response);
                        CheckVersionRequest patchInfo = parsePatchInfo(response);
                        String localVersion = HotFixSPUtils.getInstance().getString(mApplication,
                                HotFixSPUtils.HQ_HOT_FIX_VERSION, "");
                        // A server patch is loaded only if the reply parsed, has a bundle URL and
                        // its version differs from the stored one. For example, stored "3" and
                        // server "3" falls back to the local patch, while server "4" loads from
                        // the server. A failed request also falls back to the local patch.
                        if (patchInfo != null && !TextUtils.isEmpty(patchInfo.getBundleUrl())
                                && !TextUtils.equals(patchInfo.getHotfixVersion(), localVersion)) {
                            loadPatch(patchInfo, PatchManipulateImp.TYPE_FROM_SERVER);
                        } else {
                            loadLocalPatch();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        HotFixLogUtil.e("checkVersion failed : " + e.getMessage());
                        loadLocalPatch();
                    }
                });
    }

    /**
     * 解析版本检查结果：errorid为"0"且data为对象时返回补丁信息，否则返回null
     */
    private CheckVersionRequest parsePatchInfo(String response) {
        try {
            JsonObject json = JsonParser.parseString(response).getAsJsonObject();
            JsonElement errorId = json.get("errorid");
            JsonElement data = json.get("data");
            // {"errorid":"0","data":{...}} parses; errorid "1", a missing key, or data that is an
            // array or a string gives null. A non-primitive errorid makes getAsString throw, which
            // the catch turns into null.
            if (errorId == null || !"0".equals(errorId.getAsString()) || data == null || !data.isJsonObject()) {
                return null;
            }
            return new Gson().fromJson(data, CheckVersionRequest.class);
        } catch (Exception e) {
            HotFixLogUtil.e("parse checkVersion response failed : " + e.getMessage());
            return null;
        }
    }

    /**
     * 加载上次下载的补丁
     */
    private void loadLocalPatch() {
        String patchInfo = HotFixSPUtils.getInstance().getString(mApplication, HQ_PATCH_INFO, "");
        if (TextUtils.isEmpty(patchInfo)) {
            HotFixLogUtil.d("no local patch");
            return;
        }
        // The saved JSON is the patch info stored after an earlier download; without it nothing is
        // loaded and no callback fires.
        loadPatch(new Gson().fromJson(patchInfo, CheckVersionRequest.class), PatchManipulateImp.TYPE_ONLY_LOAD_LOCAL);
    }

    private void loadPatch(CheckVersionRequest patchInfo, int type) {
        // Recorded for local loads as well, so a later notifyPatchUpdated always stores the
        // version of the patch most recently started.
        mHotToVersion = patchInfo.getHotfixVersion();
        new PatchExecutor(mApplication, new PatchManipulateImp(patchInfo, type), mRobustCallBack).start();
    }

    public String getHotToVersion() {
        return mHotToVersion;
    }

    /**
     * 新补丁下载完成：记录当前热更新版本，之后的请求参数 hotfixVersion 带上它
     */
    public void notifyPatchUpdated() {
        // Once stored, the next init compares the server's version with this one, so an unchanged
        // patch is not fetched again.
        HotFixSPUtils.getInstance().putString(mApplication, HotFixSPUtils.HQ_HOT_FIX_VERSION, mHotToVersion);
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * Public so that code outside this class can report a result too; with no callback registered,
     * the result is only logged.
     */
    public void onPatchResult(boolean result, String message) {
        HotFixLogUtil.d("onPatchResult result = " + result + ", message = " + message);
        if (mPatchCallback != null) {
            mPatchCallback.onComplete(result, message);
        }
    }

    public HotfixConfig getConfig() {
        return mConfig;
    }
}
