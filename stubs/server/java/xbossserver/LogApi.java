/*
 * Replacement backend (a stand-in), not the real server: the log host's uploads
 * (/os/ws/mal activity, /os/ws/mel exception, /os/ws/msl share). Each record is stored.
 */
package xbossserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

final class LogApi {

    private LogApi() {
    }

    static void handle(Store st, Req r) throws IOException {
        String kind = r.path.substring("/os/ws/".length());
        if (!kind.equals("mal") && !kind.equals("mel") && !kind.equals("msl")) {
            Req.send(r.ex, 404, "application/json; charset=UTF-8", "{\"state\":\"1\",\"message\":\"not found\"}".getBytes("UTF-8"));
            return;
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("kind", kind);
        rec.addProperty("time", Store.now());
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().equals("logs")) {
                try {
                    JsonElement logs = JsonParser.parseString(e.getValue());
                    rec.add("logs", logs);
                    continue;
                } catch (RuntimeException ignored) {
                }
            }
            rec.addProperty(e.getKey(), e.getValue());
        }
        synchronized (st) {
            st.logs.add(rec);
        }
        JsonObject o = new JsonObject();
        o.addProperty("state", "0");
        o.addProperty("message", "");
        r.json(o);
    }
}
