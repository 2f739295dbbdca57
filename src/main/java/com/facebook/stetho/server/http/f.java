/*
 * Abstract body giving a content type through a(), a byte length through b() and a way to write
 * itself to a stream; the factories wrap text as UTF-8 bytes or wrap a byte array.
 */
package com.facebook.stetho.server.http;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public abstract class f {
  public abstract String a();
  public abstract void a(OutputStream out) throws IOException;
  public abstract int b();

  public static f a(String text, String contentType) {
    try {
      return a(text.getBytes("UTF-8"), contentType);
    } catch (UnsupportedEncodingException e) {
      // Java guarantees UTF-8 support, so this branch only rethrows unchecked.
      throw new RuntimeException(e);
    }
  }

  public static f a(final byte[] bytes, final String contentType) {
    return new f() {
      @Override
      public String a() {
        return contentType;
      }

      @Override
      public int b() {
        return bytes.length;
      }

      @Override
      public void a(OutputStream out) throws IOException {
        out.write(bytes);
      }
    };
  }
}
