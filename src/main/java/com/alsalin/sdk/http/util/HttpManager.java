/*
 * Wraps one shared asynchronous HTTP client, reached through getInstance, for GET, form POST and
 * JSON POST requests. Every request method first calls getHttpClient. That call builds the client
 * on first use with the current timeout settings and re-adds the stored authorization header. So
 * an authorization change reaches the next request, while a timeout change waits until the client
 * is rebuilt. Headers are set on the shared client rather than on a single request. onDestroy
 * cancels pending requests and drops the client, and the next request or init builds a new one.
 */
package com.alsalin.sdk.http.util;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.Map;

public final class HttpManager {
    private static final String TAG = "HQSDK";
    /**
     * Created lazily by getHttpClient and reset to null by onDestroy; every request is sent
     * through it.
     */
    private AsyncHttpClient mHttpClient;
    private Application application;
    /**
     * Header name used for both the stored authorization and a per-call header token; change it
     * with setAuthorization_key before the requests that need it.
     */
    private String authorizationKey = "authorization";
    /**
     * Connect and response timeout in milliseconds, 15 * 1000 = 15000; read only when
     * getHttpClient creates the client.
     */
    private int timeOutTime = 15 * 1000;
    // 是否是debug模式
    private boolean debug = false;
    /**
     * An empty value means no authorization header is added.
     */
    private String authorization = "";

    /**
     * Returns the single instance held by ClassInstance, created when that holder class is first
     * initialized.
     */
    public static HttpManager getInstance() {
        return ClassInstance.HTTP_MANAGER;
    }

    /**
     * Shared body of the postForm and postJson overloads. An empty url is logged and dropped
     * without calling the handler, and a null map sends the request with no parameters.
     * useJsonStreamer picks a JSON body (true) over form encoding (false).
     */
    private void post(String url, Map<String, String> map,
                      ResponseHandlerInterface responseHandler, Map<String, String> header,
                      String headerToken, boolean useJsonStreamer) {
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "url is null,please check url");
            return;
        }
        // Makes sure the client exists and carries the current authorization before the extra
        // headers are added to it.
        getHttpClient();
        RequestParams requestParams = null;
        if (map != null) {
            requestParams = new RequestParams(map);
            requestParams.setUseJsonStreamer(useJsonStreamer);
        }

        if (header != null && header.size() > 0) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                String mapKey = entry.getKey();
                String mapValue = entry.getValue();
                // A null or empty header value is sent as an empty string.
                if (TextUtils.isEmpty(mapValue)) {
                    mapValue = "";
                }
                mHttpClient.addHeader(mapKey, mapValue);
            }
        }
        // Added under the same authorizationKey that getHttpClient may have just set, and after
        // it.
        if (!TextUtils.isEmpty(headerToken)) {
            mHttpClient.addHeader(authorizationKey, headerToken);
        }
        mHttpClient.post(url, requestParams, responseHandler);
    }

    /**
     * get请求
     */
    public void get(String url, ResponseHandler handler) {
        get(url, null, handler);
    }

    /**
     * get请求
     */
    public void get(String url, Map<String, String> map,
                    ResponseHandler handler) {
        // As in post, an empty url returns without any handler callback.
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "url is null,please check url");
            return;
        }
        getHttpClient();
        RequestParams params = null;
        if (map != null) {
            params = new RequestParams(map);
        }
        mHttpClient.get(url, params, handler);
    }

    public Application getApplication() {
        return application;
    }

    public String getAuthorization() {
        // Maps a null value passed to setAuthorization to "".
        return TextUtils.isEmpty(authorization) ? "" : authorization;
    }

    /**
     * Each request method calls this, so the authorization header is re-added before every
     * request. The connection limit, timeouts and retries apply only when the client is first
     * built here.
     */
    public AsyncHttpClient getHttpClient() {
        if (mHttpClient == null) {
            mHttpClient = new AsyncHttpClient();
            mHttpClient.setMaxConnections(50);
            mHttpClient.setConnectTimeout(timeOutTime);
            mHttpClient.setResponseTimeout(timeOutTime);
            // Up to 3 retries, waiting 3000 ms between attempts.
            mHttpClient.setMaxRetriesAndTimeout(3, 3000);
            mHttpClient.setLoggingEnabled(false);
        }

        if (!TextUtils.isEmpty(authorization)) {
            mHttpClient.addHeader(authorizationKey, authorization);
        }
        return mHttpClient;
    }

    public int getTimeOutTime() {
        return timeOutTime;
    }

    /**
     * Stores the application for getApplication and builds the client eagerly; requests also build
     * the client themselves when it is missing.
     */
    public void init(Application application) {
        this.application = application;
        getHttpClient();
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Writes info only when debug is on and info is non-empty.
     */
    public void log(String info) {
        if (isDebug()) {
            if (!TextUtils.isEmpty(info)) {
                Log.i(TAG, "HttpManager " + info);
            }
        }
    }

    public void onDestroy() {
        try {
            if (mHttpClient != null) {
                // true lets running requests be interrupted; nulling the client makes the next
                // getHttpClient build a fresh one with the current timeout.
                mHttpClient.cancelAllRequests(true);
                mHttpClient = null;
            }
        } catch (Exception e) {
            Log.i(TAG, "cancel error", e);
        }
        if (application != null) {
            application = null;
        }
    }

    /**
     * 参数以表单形式传递
     */
    public void postForm(String url, Map<String, String> map,
                         ResponseHandler responseHandler) {
        postForm(url, map, responseHandler, null);
    }

    /**
     * 参数以表单形式传递
     */
    public void postForm(String url, Map<String, String> map,
                         ResponseHandler responseHandler, Map<String, String> header) {
        post(url, map, responseHandler, header, null, false);
    }

    /**
     * 参数以表单形式传递,以及适配header中需要的自定义token信息
     *
     * @param headerToken    如果在header中没有特殊的需求，请不要使用这个方法
     */
    public void postForm(String url, Map<String, String> map,
                         String headerToken, ResponseHandler responseHandler) {
        post(url, map, responseHandler, null, headerToken, false);
    }

    /**
     * 参数以json形式传递
     */
    public void postJson(String url, Map<String, String> map,
                         ResponseHandler responseHandler) {
        // Sends the map as a JSON body with no extra headers or token.
        post(url, map, responseHandler, null, null, true);
    }

    /**
     * Takes effect at the next request, when getHttpClient re-adds the header.
     */
    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setAuthorization_key(String authorizationKey) {
        this.authorizationKey = authorizationKey;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Only affects a client built later: before the first request or init, or after onDestroy.
     */
    public void setTimeOutTime(int timeOutTime) {
        this.timeOutTime = timeOutTime;
    }

    /**
     * Holder whose class initialization creates the instance once, on first access from
     * getInstance.
     */
    public static final class ClassInstance {
        private static final HttpManager HTTP_MANAGER = new HttpManager();

        private ClassInstance() {
        }

    }
}
