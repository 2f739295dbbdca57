/*
 * Sends form-encoded POST requests and returns the response body as a string. Both public methods
 * share postForm: the parameters are URL-encoded into a UTF-8 body, sent with fixed timeouts, and
 * a 200 response is read whole into memory. Each call opens and closes its own connection, and no
 * state is kept between calls.
 */
package cn.teldato.zzm.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫码SDK接口的表单POST请求。
 */
public final class HttpUtil {

    private static final String CHARSET = "UTF-8";
    /**
     * Timeouts are in milliseconds: 10 seconds to connect and 15 seconds for each read.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 15000;

    private HttpUtil() {
    }

    /**
     * 表单POST（app/token、scansdk/app_init），返回响应内容；HTTP状态不是200时返回null，网络错误抛出IOException。
     */
    public static String post(String url, HashMap<String, String> params) throws IOException {
        return postForm(url, params);
    }

    /**
     * 在线解码（scansdk/decode），与post相同的表单POST。
     */
    public static String postDecode(String url, HashMap<String, String> params) throws IOException {
        return postForm(url, params);
    }

    private static String postForm(String url, HashMap<String, String> params) throws IOException {
        // The body is encoded before connecting because its byte length is needed for fixed-length
        // streaming.
        byte[] body = encode(params).getBytes(CHARSET);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            // Any status other than 200 returns null without reading the body, so callers must
            // check for null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                return read(in);
            } finally {
                in.close();
            }
        } finally {
            // Runs on every path, including a failed write or read, so no connection is left open.
            conn.disconnect();
        }
    }

    /**
     * key=value&... in UTF-8; a null key or value is sent empty.
     */
    private static String encode(HashMap<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Null params give an empty body of length 0. HashMap gives no iteration order, so the
        // order of the pairs can vary.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String key = entry.getKey() == null ? "" : entry.getKey();
                String value = entry.getValue() == null ? "" : entry.getValue();
                // Example: key "a" with value "1 2&3" becomes a=1+2%263, so spaces and ampersands
                // cannot split a pair.
                sb.append(URLEncoder.encode(key, CHARSET)).append('=').append(URLEncoder.encode(value, CHARSET));
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The whole body is decoded as UTF-8, whatever charset the response declares.
        return out.toString(CHARSET);
    }
}
