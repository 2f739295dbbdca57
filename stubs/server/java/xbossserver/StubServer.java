/*
 * Stand-in for the xboss backend: the replacement backend (a stand-in), not the real server.
 * One loopback HTTP listener serves the mall host, the chat host's HTTP API, the log host (os/ws)
 * and the scan SDK's API, dispatching by path.
 */
package xbossserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StubServer {

    /** Creates the XMPP account for a chat identity handed out by getUserInfo; the lead plugs it. */
    public interface AccountCreator {
        void create(String user, String password) throws Exception;
    }

    public static volatile AccountCreator accountCreator = new AccountCreator() {
        @Override
        public void create(String user, String password) {
        }
    };

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "xboss-stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. The seed is the system property xboss.seed, else the shipped one. */
    public static StubServer start(int port) {
        return start(port, System.getProperty("xboss.seed"));
    }

    public static StubServer start(int port, String seedPath) {
        // long upload URLs (base64 in the query) must pass the request-line limit
        if (System.getProperty("sun.net.httpserver.maxReqHeaderSize") == null) {
            System.setProperty("sun.net.httpserver.maxReqHeaderSize", String.valueOf(64 * 1024 * 1024));
        }
        try {
            return new StubServer(port, new Store(Seed.load(seedPath)));
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** host:port, the form HostConfig.mallHost/chatHost/osHost take. */
    public String host() {
        return "127.0.0.1:" + port();
    }

    public String baseUrl() {
        return "http://" + host();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            Req req = new Req(exchange);
            String path = req.path;
            if (path.startsWith("/mirovioChat/")) {
                ChatApi.handle(store, req);
            } else if (path.startsWith("/os/ws/")) {
                LogApi.handle(store, req);
            } else if (path.endsWith("/app/token") || path.contains("/scansdk/")) {
                ScanApi.handle(store, req);
            } else if (path.startsWith("/mirovio/rest/") && MallApi.handle(store, req)) {
                // answered
            } else {
                Pages.handle(store, req);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                Req.send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(t).getBytes("UTF-8"));
            } catch (IOException ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    /** Starts on the port given as the first argument (0 or none = free port), seed path optional second; prints the port. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer s = start(port, args.length > 1 ? args[1] : System.getProperty("xboss.seed"));
        System.out.println(s.port());
        System.out.flush();
        Thread.currentThread().join();
    }
}
