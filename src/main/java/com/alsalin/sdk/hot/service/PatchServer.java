/*
 * Fetches hot-fix data over HTTP on a worker executor and reports back through a ResultListener. A
 * single lazily created instance is reached through the ClassInstance holder. checkVersion posts
 * form parameters and passes on a non-empty response body; downloadPatch streams a GET response
 * into fileDir/patchName and reports the saved path. Invalid arguments are only logged: neither
 * method then calls the listener, so a caller waiting on a callback receives none.
 */
package com.alsalin.sdk.hot.service;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import com.alsalin.sdk.hot.entity.LoadPatchFileRequest;
import com.alsalin.sdk.hot.service.http.ExecutorFactory;
import com.alsalin.sdk.hot.service.http.HttpsUtil;
import com.alsalin.sdk.hot.utils.HotFixLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Description 拉取补丁文件类
 */
public final class PatchServer {

    private PatchServer() {
    }

    /**
     * The JVM initialises the holder class on first access, so the instance is created once, on
     * the first call.
     */
    public static PatchServer getInstance() {
        return ClassInstance.instance;
    }

    public static final class ClassInstance {
        public static final PatchServer instance = new PatchServer();

        private ClassInstance() {
        }
    }

    public void checkVersion(final String url, final Map<String, String> params, final ResultListener<String> listener) {
        if (TextUtils.isEmpty(url) || params == null || listener == null) {
            HotFixLogUtil.e("checkVersion url or request'params or listener is null");
            return;
        }

        // The request runs synchronously inside the worker task, so the listener is called on the
        // executor thread, not the caller's.
        ExecutorFactory.getDefaultWorkExecutor().execute(() -> {
            // 采用同步post请求的方式
            String response = HttpsUtil.postForm(params,url);
            if(!TextUtils.isEmpty(response)) {
                listener.onSuccess(response);
            } else {
                // A null or empty body is treated as failure.
                listener.onError(new NetworkErrorException("error,response is null"));
            }
        });
    }

    public void downloadPatch(final LoadPatchFileRequest request, final ResultListener<String> listener) {
        if (null == request || null == listener || TextUtils.isEmpty(request.getObjectKey())) {
            HotFixLogUtil.e("downloadPatch LoadPatchFileRequest or listener or url is null");
            return;
        }

        ExecutorFactory.getDefaultWorkExecutor().execute(() -> {
            HotFixLogUtil.d("download startTime =" + System.currentTimeMillis());
            // The object key serves as the full download URL.
            doHttpFileAction(request.getObjectKey(), request, listener);
        });
    }

    /**
     * 下载补丁
     */
    private void doHttpFileAction(String url, LoadPatchFileRequest request, ResultListener<String> listener) {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        String path;
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            // 设置超时间为30秒
            conn.setConnectTimeout(30_000);
            // 设置读取超时间为30秒
            conn.setReadTimeout(30_000);
            // 设置请求方式
            conn.setRequestMethod("GET");
            conn.connect();

            // Any status other than 200 goes to onError without touching the file system.
            if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                is = conn.getInputStream();
                HotFixLogUtil.d("request.fileDir = " + request.getFileDir());
                File file = new File(request.getFileDir());
                if (!file.exists()) {
                    // Returning here still runs the finally block, which disconnects and closes
                    // the stream.
                    if (!file.mkdirs()) {
                        HotFixLogUtil.e("创建补丁下载目录失败，下载终止");
                        listener.onError(new IOException("mkdirs failed: " + request.getFileDir()));
                        return;
                    }
                }
                byte[] buffer = new byte[2084];
                int len;
                path = request.getFileDir() + File.separator + request.getPatchName();
                // An existing file at this path is overwritten, not appended to.
                fos = new FileOutputStream(path);
                // Copies in chunks until read returns -1 at end of stream; the listener gets the
                // path only after every byte is written.
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                HotFixLogUtil.d("download endTime =" + System.currentTimeMillis());
                HotFixLogUtil.d("download success , path = " + path);
                if (listener != null) {
                    listener.onSuccess(path);
                }
            } else {
                listener.onError(new NetworkErrorException("download failed, responseCode = " + conn.getResponseCode()));
            }
        } catch (Exception e) {
            // Malformed URL, connection, timeout and write errors all end up here and are passed
            // to onError.
            HotFixLogUtil.e("download failed : " + e.getMessage());
            if (listener != null) {
                listener.onError(e);
            }
            HotFixLogUtil.printError(e);
        } finally {
            // Disconnects before closing the streams; close errors are only printed and never
            // reach the listener.
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
