/*
 * Supplies the Robust patch loader with the patches to apply and checks each one before it is
 * used. fetchPatchList first builds the per-package, per-version directories, then either takes
 * the patch path already held in the CheckVersionRequest or downloads the patch, blocking until a
 * download callback fires. addPatchToList decrypts the patch into the cache directory and
 * describes it as a Patch. verifyPatch later accepts the patch only when the MD5 of its local path
 * matches the one in the request. The request and both paths are instance state shared by these
 * steps, so init must run before the others.
 */
package com.alsalin.sdk.hot.patch;

import android.content.Context;

import com.google.gson.Gson;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.alsalin.sdk.account.utils.MD5;
import com.alsalin.sdk.hot.HotfixManager;
import com.alsalin.sdk.hot.entity.CheckVersionRequest;
import com.alsalin.sdk.hot.service.ResultListener;
import com.alsalin.sdk.hot.utils.HotFixByteUtil;
import com.alsalin.sdk.hot.utils.HotFixLogUtil;
import com.alsalin.sdk.hot.utils.HotFixRsaUtil;
import com.alsalin.sdk.hot.utils.HotFixSPUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Description 处理补丁集合的实现类
 */
public final class PatchManipulateImp extends PatchManipulate {

    /**
     * Holds the patch path, download URL and expected MD5; fetchPatchList dereferences it, so it
     * must be set through the two-argument constructor before that call.
     */
    private CheckVersionRequest mPatchInfo;
    // 补丁加载类型
    private int mLoadType;
    /**
     * Name the download is saved under; with its suffix removed it becomes "patch", the file name
     * used for the temp path below.
     */
    private final String PATCH_NAME = "patch.jar";
    // 补丁文件的路径
    private String mPatchLocalPath;
    // 临时补丁文件路径
    private String mPatchCachePath;
    // 仅从本地获取补丁
    public static final int TYPE_ONLY_LOAD_LOCAL = 1;
    // 从服务端获取补丁
    public static final int TYPE_FROM_SERVER = 2;
    // PatchesInfo实现类全名：HotfixConfig的packageName + ".PatchesInfoImpl"
    private static final String IMPL_CLASS_FULL_NAME = "com.alsalin.sdk.hot.PatchesInfoImpl";

    public PatchManipulateImp(CheckVersionRequest patchInfo, int type) {
        mPatchInfo = patchInfo;
        mLoadType = type;
    }

    public PatchManipulateImp() {
    }

    /**
     * 把补丁添加到list中
     */
    private void addPatchToList(String patchPath, List<Patch> patches) {
        // 先删除上次的临时补丁，解密失败时不会加载旧的临时补丁
        new File(mPatchCachePath + File.separator + "patch_temp.jar").delete();
        // Reads the whole patch into memory, decrypts it and writes it as patch_temp.jar in the
        // cache directory; failures are only logged, so the code below still runs.
        try {
            // 解密补丁并保存到缓存目录
            HotFixByteUtil.bytesToFile(HotFixRsaUtil.decryptJar(HotFixByteUtil.fileToBytes(patchPath)), mPatchCachePath
                    , "patch_temp.jar");
        }catch (IOException e) {
            HotFixLogUtil.e("保存patch_temp.jar失败");
            HotFixLogUtil.printError(e);
        } catch (Exception e) {
            HotFixLogUtil.e("解密server patch失败");
            HotFixLogUtil.printError(e);
        }
        File file = new File(patchPath);
        // The check is on the source file, not the decrypted copy, so a missing source yields no
        // entry while a failed decryption still yields one.
        if(!file.exists()){
            HotFixLogUtil.e("补丁不存在："+patchPath);
            return;
        }
        Patch patch = new Patch();
        patch.setName(replaceJarSuffix(file.getName()));
        // 真实存放路径
        patch.setLocalPath(replaceJarSuffix(file.getPath()));
        // 真实加载路径
        patch.setTempPath(mPatchCachePath + File.separator + replaceJarSuffix(PATCH_NAME));
        HotFixLogUtil.d("解密后补丁：" + patch.getTempPath());
        patch.setPatchesInfoImplClassFullName(IMPL_CLASS_FULL_NAME);
        patches.add(patch);
        HotFixLogUtil.printD("补丁存在："+patchPath);
    }

    @Override
    protected boolean ensurePatchExist(Patch patch) {
        // Returns true unconditionally; addPatchToList has already checked the source file.
        return true;
    }

    /**
     * 校验补丁：下载的补丁文件的md5须与版本检查返回的md5一致
     */
    @Override
    protected boolean verifyPatch(Context context, Patch patch) {
        try {
            // Hashes the whole file at the local path; false if no request is held, the hash is
            // null, or it differs from the expected MD5 ignoring case.
            String md5 = MD5.getMD5(HotFixByteUtil.fileToBytes(patch.getLocalPath()));
            return mPatchInfo != null && md5 != null && md5.equalsIgnoreCase(mPatchInfo.getMd5());
        } catch (IOException e) {
            HotFixLogUtil.e("补丁校验失败");
            HotFixLogUtil.printError(e);
            return false;
        }
    }

    /**
     * 补丁集合
     */
    protected List<Patch> fetchPatchList(Context context) {
        // Must come first because both branches use the directories it sets.
        init(context);
        if (isOnlyFromLocal()) {
            List<Patch> patches = new ArrayList<>();
            addPatchToList(mPatchInfo.getPatchPath(), patches);
            return patches;
        }
        return loadFromServer();
    }

    private List<Patch> loadFromServer() {
        List<Patch> patches = new ArrayList<>();

        final CountDownLatch countDownLatch = new CountDownLatch(1);

        PatchManager.getInstance().downloadPatch(mPatchInfo.getBundleUrl(), mPatchLocalPath, PATCH_NAME, new ResultListener<String>() {

            @Override
            public void onSuccess(String response) {
                HotFixLogUtil.d("下载补丁成功，response = " + response);
                // Updating the request before it is serialised keeps the stored JSON pointing at
                // the new file.
                mPatchInfo.setPatchPath(response);

                HotfixManager.getInstance().notifyPatchUpdated();
                if (null != HotfixManager.getInstance().getApplication()) {
                    HotFixSPUtils.getInstance().putString(HotfixManager.getInstance().getApplication(),
                            HotfixManager.HQ_PATCH_INFO, new Gson().toJson(mPatchInfo));
                }

                // Added before countDown, so the list is complete when await returns; on error it
                // stays empty.
                addPatchToList(mPatchInfo.getPatchPath(), patches);

                countDownLatch.countDown();
            }

            @Override
            public void onError(Exception e) {
                // 通知外部补丁下载失败
                HotfixManager.getInstance().onPatchResult(false,"download patch file failed!");
                HotFixLogUtil.e("下载补丁失败");
                HotFixLogUtil.printError(e);

                countDownLatch.countDown();
            }
        });
        try {
            // 等待countDownLatch计数减到0为止，才执行后面的代码
            countDownLatch.await();
        } catch (InterruptedException e) {
            // If interrupted, whatever the list holds, possibly nothing, is returned.
            HotFixLogUtil.e("阻塞等待网络异常 message = " + e.getMessage());
        }
        return patches;
    }

    /**
     * 初始化补丁路径
     */
    private void init(Context context) {
        // Both paths take the form <dir>/<packageName>/<appVersion>; downloads go under the files
        // directory, decrypted copies under the cache directory.
        mPatchLocalPath = context.getFilesDir().getAbsolutePath() + File.separator
                + HotfixManager.getInstance().getConfig().getPackageName()
                + File.separator
                + HotfixManager.getInstance().getConfig().getAppVersion();
        mPatchCachePath = context.getCacheDir().getAbsolutePath() + File.separator
                + HotfixManager.getInstance().getConfig().getPackageName()
                + File.separator
                + HotfixManager.getInstance().getConfig().getAppVersion();
    }

    /**
     * 是否只从本地加载补丁
     */
    private Boolean isOnlyFromLocal() {
        return mLoadType == TYPE_ONLY_LOAD_LOCAL;
    }

    /**
     * 去掉后缀.jar
     */
    private String replaceJarSuffix(String str) {
        // Removes every ".jar" occurrence, not only a trailing one: "a.jar.jar" becomes "a".
        return str.replace(".jar","");
    }
}
