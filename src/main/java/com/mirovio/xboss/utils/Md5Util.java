/*
 * Hashes strings with MD5 into 32 lowercase hex characters; saltedMd5 appends a fixed suffix
 * before hashing. Null input is hashed as the empty string in both methods.
 */
package com.mirovio.xboss.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 helpers for the request key and the app key.
 */
public class Md5Util {
    private static final String SALT = "xboss";

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte gives two hex digits, high nibble first; the masks drop the sign, so
                // byte 0xAB (-85) becomes "ab".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must support both MD5 and UTF-8, so these are rethrown as unchecked
            // rather than declared.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * MD5 of text followed by the app's salt.
     */
    public static String saltedMd5(String text) {
        return md5((text == null ? "" : text) + SALT);
    }
}
