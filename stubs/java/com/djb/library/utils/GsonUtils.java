/*
 * Stand-in for com.djb.library, a private utility library that no registry serves: own code written
 * from this app's calls; not the library's code.
 */
package com.djb.library.utils;

import com.google.gson.Gson;

public class GsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
