/*
 * Pairs matchers with handlers in two parallel lists, index for index, under the instance lock; a
 * path lookup returns the handler of the earliest registered matcher whose a(path) is true, or
 * null.
 */
package com.facebook.stetho.server.http;

import android.support.annotation.Nullable;

import java.util.ArrayList;

public class b {

  private final ArrayList<k> a;
  private final ArrayList<c> b;

  public b() {
    a = new ArrayList<k>();
    b = new ArrayList<c>();
  }

  public synchronized void a(k matcher, c handler) {
    a.add(matcher);
    b.add(handler);
  }

  public synchronized boolean b(k matcher, c handler) {
    int index = a.indexOf(matcher);
    // Removal needs the same handler instance at the first equal matcher's index; removing both
    // entries keeps the lists aligned.
    if (index >= 0 && handler == b.get(index)) {
      a.remove(index);
      b.remove(index);
      return true;
    } else {
      return false;
    }
  }

  public @Nullable synchronized c a(String path) {
    for (int i = 0, N = a.size(); i < N; i++) {
      k matcher = a.get(i);
      if (matcher.a(path)) {
        return b.get(i);
      }
    }
    return null;
  }
}
