/*
 * Replacement backend (a stand-in), not the real server: one parsed request and the reply helpers.
 * Parameters come from the query string and a urlencoded (or JSON) body, on any method; "para" is
 * the app's JSON parameter object.
 */
package xbossserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final String BASE = "{{base}}";

    final HttpExchange ex;
    final String method;
    final String path;
    final String base;
    final Map<String, String> params = new LinkedHashMap<String, String>();
    final JsonObject para;
    byte[] body = new byte[0];

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        this.method = ex.getRequestMethod();
        String p = ex.getRequestURI().getRawPath();
        p = decode(p == null ? "/" : p).replaceAll("/{2,}", "/");
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        this.path = p;
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        this.base = "http://" + host;
        parseForm(ex.getRequestURI().getRawQuery());
        body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") && (ct == null || !ct.contains("urlencoded"))) {
            if (!params.containsKey("para")) {
                params.put("para", text);
            }
        } else if (!text.isEmpty() && (ct == null || !ct.startsWith("multipart/"))) {
            parseForm(text);
        }
        JsonObject o = null;
        String raw = params.get("para");
        if (raw != null && !raw.isEmpty()) {
            try {
                JsonElement e = JsonParser.parseString(raw);
                if (e.isJsonObject()) {
                    o = e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
            }
        }
        this.para = o == null ? new JsonObject() : o;
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!params.containsKey(k)) {
                params.put(k, v);
            }
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** A query/form parameter, "" when absent. */
    String q(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** A para value as a string, falling back to the query/form parameter of the same name. */
    String p(String name) {
        JsonElement e = para.get(name);
        if (e != null && !e.isJsonNull()) {
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return q(name);
    }

    int pi(String name, int def) {
        try {
            String v = p(name).trim();
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** keyword arrives URL-encoded inside the JSON. */
    String keyword() {
        return decode(p("keyword")).trim();
    }

    String header(String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    void json(JsonElement reply) throws IOException {
        String text = GSON.toJson(reply).replace(BASE, base);
        send(ex, 200, "application/json; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    void html(String title, String bodyHtml) throws IOException {
        html(200, title, bodyHtml);
    }

    void html(int code, String title, String bodyHtml) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + bodyHtml + "</body></html>";
        send(ex, code, "text/html; charset=UTF-8", page.replace(BASE, base).getBytes(StandardCharsets.UTF_8));
    }

    void bytes(String type, byte[] data) throws IOException {
        send(ex, 200, type, data);
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : (data.length == 0 ? -1 : data.length));
        if (!head && data.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(data);
            os.close();
        }
    }

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
