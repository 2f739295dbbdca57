/*
 * Splits URL query strings into a map of raw string values, tolerating a leading address and a
 * trailing fragment. The other two methods are front ends that pick which part of a URL to parse.
 */
package com.mirovio.xboss.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * URL 参数解析
 */
public class QueryUtils {

    /**
     * "a=1&b=2" (可带 "?" 及之前的部分) 解析为键值
     */
    public static Map<String, Object> parseParams(String query) {
        // Values are kept raw with no percent-decoding, so "a=b%20c" maps a to "b%20c".
        Map<String, Object> params = new HashMap<String, Object>();
        if (TextUtils.isEmpty(query)) {
            return params;
        }
        String q = query;
        int index = q.indexOf('?');
        if (index >= 0) {
            q = q.substring(index + 1);
        }
        int hash = q.indexOf('#');
        if (hash >= 0) {
            q = q.substring(0, hash);
        }
        // Empty pairs from "&&" are skipped, a key without "=" maps to "", and a repeated key
        // keeps its last value, so "a=1&a=2" gives a=2.
        for (String pair : q.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                // Only the first "=" splits, so "x=1=2" maps x to "1=2".
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /**
     * 取地址的参数: 有 "?" 取其后, 否则取最后一段("/" 之后)
     */
    public static Map<String, Object> parseLastSegmentParams(String url) {
        if (url == null) {
            return new HashMap<String, Object>();
        }
        if (url.indexOf('?') >= 0) {
            return parseParams(url);
        }
        String segment = url;
        int slash = segment.lastIndexOf('/');
        if (slash >= 0) {
            // For example, "/goods/id=5&t=2" becomes "id=5&t=2".
            segment = segment.substring(slash + 1);
        }
        return parseParams(segment);
    }

    /**
     * 取地址中的 id 参数, 没有返回 ""
     */
    public static String extractIdParam(String url) {
        Object id = parseParams(url).get("id");
        return id == null ? "" : id.toString();
    }
}
