/*
 * Replacement backend (a stand-in), not the real server: finds and reads the seed JSON
 * (catalogue, regions, teams, version record, seeded users).
 */
package xbossserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

final class Seed {

    private Seed() {
    }

    /** Order: the given path, the class path (seed.json, xbossserver/seed.json), stubs/server/seed.json above the working directory. */
    static JsonObject load(String path) throws IOException {
        InputStream in = null;
        if (path != null && !path.isEmpty()) {
            in = new FileInputStream(path);
        }
        if (in == null) {
            in = Seed.class.getResourceAsStream("/seed.json");
        }
        if (in == null) {
            in = Seed.class.getResourceAsStream("/xbossserver/seed.json");
        }
        if (in == null) {
            for (File dir = new File("").getAbsoluteFile(); dir != null && in == null; dir = dir.getParentFile()) {
                File f = new File(dir, "stubs/server/seed.json");
                if (!f.isFile()) {
                    f = new File(dir, "main/stubs/server/seed.json");
                }
                if (f.isFile()) {
                    in = new FileInputStream(f);
                }
            }
        }
        if (in == null) {
            throw new IOException("seed.json not found (set -Dxboss.seed=<path>)");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
    }
}
