/*
 * Adds fields c, d and body e to the pair list; b() appends Content-Type and Content-Length from
 * e, and a() resets c to -1 and clears the rest.
 */
package com.facebook.stetho.server.http;

public class i extends g {
  public int c;
  public String d;
  public f e;

  public void b() {
    if (e != null) {
      a("Content-Type", e.a());
      a("Content-Length", String.valueOf(e.b()));
    }
  }

  @Override
  public void a() {
    super.a();
    c = -1;
    d = null;
    e = null;
  }
}
