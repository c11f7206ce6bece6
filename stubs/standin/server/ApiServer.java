// Stand-in for the app's API server (runs on 127.0.0.1 only): a JDK HttpServer that routes
// "/<key>" to the handler of that API key (Handlers), serves stored files under /files/, and
// keeps its state in a Store seeded from /standin/server/seed.json.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    public static final int DEFAULT_PORT = 18089;
    /** Set while a shared() server runs, so a copy of this class in another class loader reuses it. */
    static final String SHARED_PROPERTY = "standin.server.port";

    private static final DateTimeFormatter HTTP_DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);

    private static ApiServer shared;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> routes;
    private final int port;

    private ApiServer(HttpServer http, ExecutorService pool, Store store, int port) {
        this.http = http;
        this.pool = pool;
        this.store = store;
        this.port = port;
        this.routes = Handlers.all();
    }

    /** Starts a server with fresh seeded state on 127.0.0.1:port (0 = any free port). */
    public static ApiServer start(int port) {
        Store store = new Store();
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in server: cannot bind 127.0.0.1:" + port, e);
        }
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-api");
            t.setDaemon(true);
            return t;
        });
        ApiServer server = new ApiServer(http, pool, store, http.getAddress().getPort());
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    /**
     * The one server of this JVM on DEFAULT_PORT, started on first use. If another class loader
     * (e.g. a second Robolectric sandbox) already runs it, this returns a handle to that server,
     * whose store() is null (use the /_test endpoints) and whose stop() does nothing.
     */
    public static synchronized ApiServer shared() {
        if (shared != null) {
            return shared;
        }
        try {
            shared = start(DEFAULT_PORT);
            System.setProperty(SHARED_PROPERTY, String.valueOf(DEFAULT_PORT));
        } catch (UncheckedIOException e) {
            if (!(e.getCause() instanceof BindException) || !isStandIn(DEFAULT_PORT)) {
                throw e;
            }
            shared = new ApiServer(null, null, null, DEFAULT_PORT);
        }
        return shared;
    }

    private static boolean isStandIn(int port) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/_test/ping")
                    .openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            try (InputStream in = c.getInputStream()) {
                return "standin".equals(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim());
            }
        } catch (IOException e) {
            return false;
        }
    }

    public int port() {
        return port;
    }

    /** e.g. "http://127.0.0.1:18089" (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    /** The server's state (null for a handle to a server of another class loader). */
    public Store store() {
        return store;
    }

    public void stop() {
        if (http == null) {
            return;
        }
        http.stop(0);
        pool.shutdownNow();
        synchronized (ApiServer.class) {
            if (shared == this) {
                shared = null;
                System.clearProperty(SHARED_PROPERTY);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String key = path.startsWith("/") ? path.substring(1) : path;
        Reply reply;
        String cookie = null;
        try {
            if (key.startsWith("files/")) {
                Store.StoredFile f = store.file(key.substring("files/".length()));
                reply = f == null ? Reply.notFound(path) : Reply.bytes(f.type, f.bytes);
            } else {
                Handler h = routes.get(key);
                if (h == null && key.lastIndexOf('/') >= 0) {
                    // tolerate a path prefix before the key (e.g. "/api/login")
                    h = routes.get(key.substring(key.lastIndexOf('/') + 1));
                }
                if (h == null) {
                    reply = Reply.notFound(path);
                } else {
                    Call call = new Call(this, ex, key);
                    reply = h.handle(call);
                    cookie = call.setCookieHeader();
                }
            }
        } catch (Exception e) {
            reply = Reply.serverError(e);
        }
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.getResponseHeaders().set("Date",
                    HTTP_DATE.format(ZonedDateTime.now(ZoneOffset.UTC)));
            if (cookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", cookie);
            }
            for (String[] h : reply.headers) {
                ex.getResponseHeaders().add(h[0], h[1]);
            }
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
            if (!head) {
                out.write(reply.body);
            }
        }
    }

    /** Runs the server on the port given as the first argument (default 18089) until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ApiServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("stand-in API server on " + server.baseUrl());
        Thread.currentThread().join();
    }
}
