/*
 * Callback given the connection, request and response, returning a boolean and possibly throwing
 * IOException.
 */
package com.facebook.stetho.server.http;

import java.io.IOException;

public interface c {
  boolean a(com.facebook.stetho.server.i connection, h request, i response) throws IOException;
}
