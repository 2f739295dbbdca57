/*
 * Stores name/value pairs in two parallel public lists; duplicates are kept, lookup returns the
 * value of the first case-sensitive name match or null, and a() empties both lists.
 */
package com.facebook.stetho.server.http;

import android.support.annotation.Nullable;

import java.util.ArrayList;

public class g {
    public final ArrayList<String> a = new ArrayList<String>();
    public final ArrayList<String> b = new ArrayList<String>();

    public void a(String name, String value) {
        a.add(name);
        b.add(value);
    }

    public @Nullable String a(String name) {
        for (int i = 0, N = a.size(); i < N; i++) {
            if (name.equals(a.get(i))) {
                return b.get(i);
            }
        }

        return null;
    }

    public void a() {
        a.clear();
        b.clear();
    }
}
