/*
 * Replacement backend (a stand-in), not the real server: the scan SDK's API (app/token,
 * scansdk/app_init, scansdk/decode) under any base path. Tokens it issues are kept and checked.
 */
package xbossserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import static xbossserver.Store.s;

final class ScanApi {

    private static final long TOKEN_LIFE_MS = 7200 * 1000L;

    private ScanApi() {
    }

    static void handle(Store st, Req r) throws IOException {
        JsonObject o = new JsonObject();
        synchronized (st) {
            JsonObject cfg = st.seedObject("scanSdk");
            if (r.path.endsWith("/app/token")) {
                if (r.p("appid").isEmpty()) {
                    o.addProperty("errcode", "4000");
                    o.addProperty("errmsg", "appid missing");
                } else {
                    String token = Store.token(16);
                    st.scanTokens.put(token, System.currentTimeMillis() + TOKEN_LIFE_MS);
                    o.addProperty("errcode", "0");
                    o.addProperty("errmsg", "");
                    o.addProperty("token", token);
                    o.addProperty("expires_in", String.valueOf(TOKEN_LIFE_MS / 1000));
                }
            } else if (!validToken(st, r.p("token"))) {
                o.addProperty("errcode", "4001");
                o.addProperty("errmsg", "token invalid");
            } else if (r.path.endsWith("/scansdk/app_init")) {
                o.addProperty("errcode", "0");
                o.addProperty("errmsg", "");
                o.addProperty("decodeScope", cfg.has("decodeScope") ? s(cfg, "decodeScope") : "1|2|3");
                o.addProperty("decodeType", cfg.has("decodeType") ? s(cfg, "decodeType") : "1");
            } else if (r.path.endsWith("/scansdk/decode")) {
                String code = r.p("code");
                JsonObject known = cfg.has("codes") ? cfg.getAsJsonObject("codes").getAsJsonObject(code) : null;
                if (code.isEmpty()) {
                    o.addProperty("errcode", "3001");
                    o.addProperty("errmsg", "code missing");
                } else {
                    o.addProperty("errcode", "0");
                    o.addProperty("errmsg", "");
                    if (known != null) {
                        for (Map.Entry<String, JsonElement> e : known.entrySet()) {
                            o.add(e.getKey(), e.getValue());
                        }
                    }
                    o.addProperty("code", code);
                }
            } else {
                o.addProperty("errcode", "4004");
                o.addProperty("errmsg", "not found");
            }
        }
        r.json(o);
    }

    private static boolean validToken(Store st, String token) {
        Long until = st.scanTokens.get(token);
        return until != null && until > System.currentTimeMillis();
    }
}
