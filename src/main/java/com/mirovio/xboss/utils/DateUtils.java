/*
 * Formats and parses timestamps in one fixed pattern, creating a new SimpleDateFormat on every
 * call so that no formatter instance is shared between threads.
 */
package com.mirovio.xboss.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 聊天消息时间格式
 */
public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String formatDefaultNow() {
        return new SimpleDateFormat(DEFAULT_PATTERN).format(new Date());
    }

    /**
     * 解析失败时返回 new Date(0)
     */
    public static Date parseDefault(String date) {
        if (date != null) {
            try {
                return new SimpleDateFormat(DEFAULT_PATTERN).parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Reached both for null input and for unparsable text, so callers always get a Date, never
        // null.
        return new Date(0);
    }
}
