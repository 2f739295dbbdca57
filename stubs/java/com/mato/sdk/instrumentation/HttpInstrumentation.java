/*
 * Stand-in for the mato APM agent: only the members this app calls; not the vendor's code.
 * It hands the call straight on to the URL.
 */
package com.mato.sdk.instrumentation;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class HttpInstrumentation {

    public static URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }
}
