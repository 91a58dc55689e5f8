package com.bribenex.sdk.report;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends one log report as a form POST (application/x-www-form-urlencoded) off the main thread
 * and hands the reply to an HQSdkHttpListener on the main thread.
 */
public final class HQSdkHttpTask extends AsyncTask<String, Void, String> {
    /**
     * 20 s, used for both connect and read.
     */
    private static final int CONN_TIMEOUT = 20 * 1000;
    /**
     * At most 3 attempts. A further attempt happens only when the previous one returned null.
     */
    private static final int MAX_RETRY_TIME = 3;
    private int mRetryCount;
    private HQSdkHttpListener mListener;
    private Map<String, String> requestParams;

    HQSdkHttpTask() {
    }

    /**
     * An AsyncTask runs only once, so call doPost once per instance. With an empty url nothing
     * runs and the listener is never called.
     */
    void doPost(HQSdkHttpListener listener, Map<String, String> map, String url) {
        mListener = listener;
        requestParams = map;
        mRetryCount = 0;
        if (!TextUtils.isEmpty(url)) {
            execute(url);
        }
    }

    @Override
    protected String doInBackground(String... params) {
        String response = null;
        while (response == null && mRetryCount < MAX_RETRY_TIME) {
            // A cancel is checked only between attempts, not during a request.
            if (isCancelled()) {
                return null;
            }
            response = post(params[0], requestParams);
            mRetryCount++;
        }
        return response;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Clearing the listener keeps it from being notified more than once.
        if (mListener != null) {
            mListener.onCancelled();
            mListener = null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        // The listener gets at most one of onResponse or onCancelled.
        if (mListener != null && !isCancelled()) {
            mListener.onResponse(response);
            mListener = null;
        }
    }

    /**
     * Body: key=URL-encoded value pairs joined with '&' (empty keys skipped, null values sent as
     * ""). Only HTTP 200 returns the body; another status returns its reason phrase, and an
     * exception returns a failure text.
     */
    private String post(String url, Map<String, String> params) {
        HttpURLConnection conn = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(CONN_TIMEOUT);
            conn.setReadTimeout(CONN_TIMEOUT);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            StringBuilder paramsString = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        if (paramsString.length() > 0) {
                            paramsString.append("&");
                        }
                        paramsString.append(entry.getKey());
                        paramsString.append("=");
                        paramsString.append(URLEncoder.encode(TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue(), "UTF-8"));
                    }
                }
            }
            out = conn.getOutputStream();
            out.write(paramsString.toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                return convertStreamToString(conn.getInputStream());
            } else {
                Log.e("HQSDK", "connect error,responseCode = " + responseCode + ", responseMessage = " + conn.getResponseMessage());
                return conn.getResponseMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return "fail, connect error or bad request";
    }

    private String convertStreamToString(InputStream is) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // On a read error, whatever was read so far is returned.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
