/*
 * Maps each character of a string to a pinyin initial by encoding it in GB2312 and locating the
 * two-byte code in a sorted table of range starts. convert handles one character, and getSelling
 * joins convert's results over a whole string. A shared instance comes from getInstance.
 */
package com.mirovio.xboss.widget.sort;

import java.io.UnsupportedEncodingException;

/**
 * Chinese to pinyin initials. GB2312 level-1 characters are stored in pinyin order, so the
 * initial of such a character follows from the range its GB2312 code falls in. Other characters
 * (level-2 hanzi, symbols) are kept as they are; ASCII passes through.
 */
public class CharacterParser {

    /**
     * The starts are ascending, and INITIALS[i] applies from RANGE_STARTS[i] up to the next start.
     * The two arrays must stay the same length and aligned index by index.
     */
    private static final int[] RANGE_STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    private static final char[] INITIALS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J',
            'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'W', 'X', 'Y', 'Z'};
    /**
     * The upper bound of the searched span; non-ASCII codes above it keep their original
     * character.
     */
    private static final int LEVEL1_END = 0xD7F9;

    private static CharacterParser instance;

    /**
     * Creation is lazy and synchronized. The class has no instance fields, only the static tables.
     */
    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * Pinyin initial of one character, or the character itself when it has none.
     */
    public String convert(char c) {
        // ASCII characters are returned unchanged, without encoding.
        if (c < 0x80) {
            return String.valueOf(c);
        }
        int code = gbCode(c);
        if (code >= RANGE_STARTS[0] && code <= LEVEL1_END) {
            // The scan runs from the last start downward, so the first start not above the code
            // wins. A code equal to RANGE_STARTS[1], or any code below RANGE_STARTS[2] that is at
            // least RANGE_STARTS[1], gives INITIALS[1].
            for (int i = RANGE_STARTS.length - 1; i >= 0; i--) {
                if (code >= RANGE_STARTS[i]) {
                    return String.valueOf(INITIALS[i]);
                }
            }
        }
        // Non-ASCII characters outside the span come back unchanged, including those that gbCode
        // turns into 0.
        return String.valueOf(c);
    }

    /**
     * The initials of every character of the text, e.g. "中国" gives "ZG".
     */
    public String getSelling(String chs) {
        // Null yields an empty string instead of throwing.
        if (chs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            sb.append(convert(chs.charAt(i)));
        }
        return sb.toString();
    }

    private int gbCode(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            // A character GB2312 cannot encode becomes a single replacement byte. Any result
            // shorter than two bytes yields 0, which lies below the first range start.
            if (bytes.length < 2) {
                return 0;
            }
            // The first byte is high and the second low, so bytes 0xB0 and 0xA1 give 0xB0A1. The &
            // 0xFF undoes Java's signed bytes, which would otherwise make the value negative.
            return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        } catch (UnsupportedEncodingException e) {
            // Returning 0 makes convert hand back the character unchanged.
            return 0;
        }
    }
}
