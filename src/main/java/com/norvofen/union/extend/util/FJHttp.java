/*
 * Sends one blocking HTTP request and returns the whole reply body decoded as UTF-8. The
 * parameters are form-encoded by praseMap; for post they go in the request body, and for any other
 * method they are appended to the URL.
 */
package com.norvofen.union.extend.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class FJHttp {

    /**
     * 发送请求，参数以表单编码，返回应答内容
     */
    public static String request(String url, Map<String, String> params, String method) throws IOException {
        String query = praseMap(params, "UTF-8");
        // The check ignores case, so "POST" and "post" both send a body. Any other value,
        // including null, sends a GET with the query, and an empty map then gives url + "?".
        boolean post = "post".equalsIgnoreCase(method);
        HttpURLConnection conn = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
        try {
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.getBytes("UTF-8"));
                }
            }
            // For an error status such as 404, getInputStream throws IOException, so the caller
            // gets the exception and not the body.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 将参数编码为 key1=value1&key2=value2
     */
    public static String praseMap(Map<String, String> params, String charset) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // A null value is sent as an empty one, and pairs follow the map's iteration order;
            // keys a and b mapped to "1" and "x y" give a=1&b=x+y.
            String value = entry.getValue() == null ? "" : entry.getValue();
            sb.append(URLEncoder.encode(entry.getKey(), charset)).append("=").append(URLEncoder.encode(value, charset));
        }
        return sb.toString();
    }
}
