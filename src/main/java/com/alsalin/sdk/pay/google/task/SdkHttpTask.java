/*
 * Runs one HTTP GET or form-encoded POST on an AsyncTask background thread and hands the result
 * text to an SdkHttpListener on the main thread. doPost or doGet stores the listener and
 * parameters and starts the task. doInBackground picks GET when the parameters are null and POST
 * otherwise, trying up to three times while the result is null. onPostExecute or onCancelled then
 * delivers at most one callback and drops the listener; each instance can run only once, as
 * AsyncTask requires.
 */
package com.alsalin.sdk.pay.google.task;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.alsalin.sdk.pay.google.listener.SdkHttpListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络类
 */
public final class SdkHttpTask extends AsyncTask<String, Void, String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds (20 s), used for both the connect timeout and the read timeout.
     */
    private static final int CONN_TIMEOUT = 20 * 1000;
    private static final int MAX_RETRY_TIME = 3;
    /**
     * Attempts made so far; doPost and doGet reset it to 0.
     */
    private int mRetryCount;
    private SdkHttpListener mListener;
    /**
     * Form fields to POST; null makes doInBackground send a GET.
     */
    private Map<String, String> requestParams;

    public SdkHttpTask() {
    }

    public void doPost(SdkHttpListener listener, Map<String, String> map, String url) {
        if (PatchProxy.proxy(new Object[]{listener, map, url}, this, changeQuickRedirect, false, 986, new Class[]{SdkHttpListener.class, Map.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        mListener = listener;
        requestParams = map;
        mRetryCount = 0;
        // With an empty or null URL the task never starts, so the listener gets no callback at
        // all.
        if (!TextUtils.isEmpty(url)) {
            execute(url);
        }
    }

    void doGet(SdkHttpListener listener, String url) {
        if (PatchProxy.proxy(new Object[]{listener, url}, this, changeQuickRedirect, false, 987, new Class[]{SdkHttpListener.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        mListener = listener;
        mRetryCount = 0;
        requestParams = null;
        execute(url);
    }

    @Override
    public String doInBackground(String... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 988, new Class[]{String[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String response = null;
        // Repeats only while the result is null. toHttp returns text on its error paths, so a
        // retry happens only when a non-200 reply has a null status message; there are at most
        // three passes either way.
        while (response == null && mRetryCount < MAX_RETRY_TIME) {
            // Checked before each attempt, so cancelling stops any further tries.
            if (isCancelled()) {
                return null;
            }
            if (requestParams == null) {
                response = get(params[0]);
            } else {
                response = post(params[0], requestParams);
            }
            mRetryCount++;
        }
        return response;
    }

    @Override
    public void onCancelled() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 989, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onCancelled();
        // Calls the listener once and clears it, so no later callback reaches it.
        if (mListener != null) {
            mListener.onCancelled();
            mListener = null;
        }
    }

    @Override
    public void onPostExecute(String response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 990, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostExecute(response);
        // A null result still reaches onResponse, so listeners must accept null.
        if (mListener != null && !isCancelled()) {
            mListener.onResponse(response);
            mListener = null;
        }
    }

    private String post(String url, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, params}, this, changeQuickRedirect, false, 991, new Class[]{String.class, Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return toHttp("POST", url, params);
    }

    private String get(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 992, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return toHttp("GET", url, null);
    }

    private String toHttp(String method, String url, Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{method, url, params}, this, changeQuickRedirect, false, 993, new Class[]{String.class, String.class, Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        HttpURLConnection conn = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            // Only a POST writes a body; with output enabled the platform would send a GET as POST.
            conn.setDoOutput("POST".equals(method));
            conn.setRequestMethod(method);
            conn.setConnectTimeout(CONN_TIMEOUT);
            conn.setReadTimeout(CONN_TIMEOUT);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.connect();
            if (params != null) {
                out = conn.getOutputStream();
                StringBuilder paramsString = new StringBuilder();
                // Builds key=value pairs joined by &. Entries with an empty key are skipped, null
                // values become empty, and only values are URL-encoded. Example: {a="1 2", b=null}
                // gives a=1+2&b= once the trailing & is cut.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        paramsString.append(entry.getKey());
                        paramsString.append("=");
                        paramsString.append(URLEncoder.encode(TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue(), "UTF-8"));
                        paramsString.append("&");
                    }
                }
                // Drops the final &. getBytes uses the default charset, which on Android is UTF-8.
                out.write(paramsString.substring(0, paramsString.length() - 1).getBytes());
                out.flush();
            }
            int responseCode = conn.getResponseCode();
            // Only status 200 counts as success. Any other status returns its status message, for
            // example "Not Found" for 404, which callers receive as the response.
            if (responseCode == 200) {
                return convertStreamToString(conn.getInputStream());
            } else {
                Log.e("HQSDK", "connect error,responseCode = " + responseCode + ", responseMessage = " + conn.getResponseMessage());
                return conn.getResponseMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the returns inside try.
            if (conn != null) {
                conn.disconnect();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after a caught exception; the fixed text is non-null, so doInBackground
        // does not retry it.
        return "fail, connect error or bad request";
    }

    private String convertStreamToString(InputStream is) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{is}, this, changeQuickRedirect, false, 994, new Class[]{InputStream.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads with the default charset and joins lines without newlines, so a multi-line body
        // comes back as one line.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

}
