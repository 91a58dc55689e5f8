/*
 * Sends a URL-encoded form POST and returns the reply body as UTF-8 text, blocking the calling
 * thread for up to the connect and read timeouts. Any exception or non-200 status is logged
 * through HotFixLogUtil and becomes null. The connection is disconnected in finally on every path.
 */
package com.alsalin.sdk.hot.service.http;

import com.alsalin.sdk.hot.utils.HotFixLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Description 同步表单请求(http或https)，在调用线程上执行
 */
public final class HttpsUtil {

    // 连接与读取超时 30秒
    private static final int TIMEOUT = 30_000;

    private HttpsUtil() {
    }

    /**
     * 表单POST
     * @return 响应内容；失败或非200时返回null
     */
    public static String postForm(Map<String, String> params, String url) {
        // Declared outside the try so that finally can disconnect it even when a later step
        // throws.
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Puts '&' only between pairs. For example, {a=1, b=x y} becomes a=1&b=x+y, in the
                // map's iteration order, because URLEncoder turns a space into '+'.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                body.append('=');
                // A null value is sent as "key=". A null key makes encode throw, so the whole call
                // logs the error and returns null.
                body.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            // Must be set before getOutputStream, or the connection will not accept a request
            // body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the status sends the request and waits for the reply headers.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                HotFixLogUtil.e("postForm failed, responseCode = " + code + ", url = " + url);
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Copies the reply in 2 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[2048];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, len);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            HotFixLogUtil.e("postForm failed : " + e.getMessage());
            HotFixLogUtil.printError(e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
