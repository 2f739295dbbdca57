/*
 * Runs a real Prosody chat server for the tests and connects the app's configuration to it. start
 * launches run.sh once per JVM and keeps the process, port and run directory in static fields;
 * every call then points HostConfig and StubServer's account hook at it. register, identity and
 * connect all depend on that shared state, so start must come first. identity sends the chat host
 * the same request the app makes, and connect logs in a second client as another person.
 */
package com.mirovio.xboss.chat.activity;

import com.mirovio.xboss.AppHost;
import com.mirovio.xboss.HostConfig;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import xbossserver.StubServer;

/**
 * Test side of the chat server: Debian's Prosody (stubs/prosody/run.sh) on a free loopback port with a run
 * directory under target/, HostConfig pointed at it, and the replacement server's account hook creating the
 * XMPP accounts it hands out (stubs/prosody/register.sh). Prosody stops when the JVM ends.
 */
public final class ProsodyHost {
    static final String DOMAIN = "127.0.0.1";

    /**
     * Stays null until a start succeeds; that is what makes later calls skip the launch.
     */
    private static Process process;
    private static File runDir;
    private static int port;

    private ProsodyHost() {
    }

    /** Starts Prosody once per sandbox (after the replacement server) and points HostConfig at it. */
    public static synchronized void start() throws Exception {
        AppHost.server();
        if (process == null) {
            port = freePort();
            // Port 40123, for example, gives target/prosody-40123 under the base directory, so
            // each run has its own data and logs.
            runDir = new File(baseDir(), "target/prosody-" + port).getAbsoluteFile();
            runDir.mkdirs();
            File console = new File(runDir, "console.log");
            ProcessBuilder pb = new ProcessBuilder("sh", script("run.sh"), String.valueOf(port), runDir.getPath(), DOMAIN);
            pb.redirectErrorStream(true);
            pb.redirectOutput(console);
            final Process p = pb.start();
            // A shutdown hook ends Prosody when the JVM exits, since nothing else stops it.
            Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                @Override
                public void run() {
                    p.destroy();
                }
            }));
            // Polls every 100 ms for up to 20 s; if the process dies or the time runs out, the
            // error includes both logs.
            long end = System.currentTimeMillis() + 20000;
            while (!listening(port)) {
                if (!p.isAlive() || System.currentTimeMillis() > end) {
                    p.destroy();
                    throw new IllegalStateException("prosody did not start: " + read(console) + read(new File(runDir, "prosody.log")));
                }
                Thread.sleep(100);
            }
            // Set only once the port accepts connections, so after a failed start the next call
            // tries again.
            process = p;
        }
        // Done on every call, even when Prosody is already running.
        HostConfig.openfireHost = DOMAIN;
        HostConfig.port = port;
        // From here on, every account the replacement server hands out is also created on Prosody,
        // so the app's login can succeed.
        StubServer.accountCreator = new StubServer.AccountCreator() {
            @Override
            public void create(String user, String password) throws Exception {
                register(user, password);
            }
        };
    }

    /** Creates the account, or sets its password (register.sh). */
    static void register(String user, String password) throws Exception {
        // Needs start to have set runDir, since the script is also given that directory.
        File out = File.createTempFile("register", ".log", runDir);
        Process p = new ProcessBuilder("sh", script("register.sh"), runDir.getPath(), user, password, DOMAIN)
                .redirectErrorStream(true).redirectOutput(out).start();
        // exitValue is read only when waitFor returned true; a timeout or a nonzero exit kills the
        // process and throws with its output.
        if (!p.waitFor(30, TimeUnit.SECONDS) || p.exitValue() != 0) {
            p.destroy();
            throw new IllegalStateException("register.sh " + user + ": " + read(out));
        }
    }

    /** The chat identity {jid, pwd} the chat host hands out for a user id (getUserInfo, as the app asks it). */
    static String[] identity(String customerId) throws Exception {
        // For "10002" this builds {"method":"getUserInfo","customerId":"10002"}, which is then
        // URL-encoded as the form field para.
        String para = "{\"method\":\"getUserInfo\",\"customerId\":\"" + customerId + "\"}";
        URL url = new URL("http://" + HostConfig.chatHost + "/mirovioChat/rest/dataReq/post");
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("para=" + URLEncoder.encode(para, "UTF-8") + "&mirovioPlatform=xboss").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes next() return the whole response; it must be JSON with
            // "jid" and "pwd" fields.
            com.google.gson.JsonObject o = new com.google.gson.JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
            return new String[]{o.get("jid").getAsString(), o.get("pwd").getAsString()};
        }
    }

    /** Another person's client: logged in on the same server with the resource the app addresses ("Smack"). */
    static XMPPTCPConnection connect(String jid, String pwd) throws Exception {
        ConnectionConfiguration config = new ConnectionConfiguration(DOMAIN, port, DOMAIN);
        // TLS is turned off and reconnection disabled, so a disconnect in tearDown really ends
        // this client.
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        config.setReconnectionAllowed(false);
        XMPPTCPConnection c = new XMPPTCPConnection(config);
        c.connect();
        c.login(jid, pwd, "Smack");
        return c;
    }

    private static boolean listening(int p) {
        try (Socket s = new Socket()) {
            // Waits at most 500 ms for the connection; any IOException counts as not listening
            // yet.
            s.connect(new InetSocketAddress(DOMAIN, p), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static int freePort() throws IOException {
        // Binding to port 0 lets the OS pick a free port; the socket is closed so Prosody can bind
        // it.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static File baseDir() {
        // Maven sets basedir; without it the working directory is used.
        return new File(System.getProperty("basedir", System.getProperty("user.dir")));
    }

    private static String script(String name) {
        return new File(baseDir(), "stubs/prosody/" + name).getAbsolutePath();
    }

    /**
     * Returns "" when the file is missing or cannot be read, so the error message can always be
     * built.
     */
    private static String read(File f) {
        try {
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }
}
