package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's HTTP backend (gateway, api and chat server hosts, which it serves from one
 * base URL). A JDK HttpServer on a free localhost port, answering every endpoint the app calls with
 * the envelope {code, msg, result}, computed from the request and the in-memory {@link Store}
 * seeded from stubserver-seed.json. Paths match case-insensitively and ignore a trailing slash.
 * Uploaded file parts are kept in the store and served back under files/.
 */
public final class StubServer {

    /** One endpoint: reads the request and the store, returns the reply. */
    public interface Endpoint {
        Reply handle(Req req);
    }

    private static final Map<String, Endpoint> ROUTES = new HashMap<>();
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC");
    private static HttpServer server;
    private static String baseUrl;
    private static Store store;
    private static String propertiesSetTo;

    static {
        UserModule.register();
        GoodsModule.register();
        CartModule.register();
        OrderModule.register();
        PayModule.register();
        SystemModule.register();
        PlantModule.register();
        ChatModule.register();
        BusinessModule.register();
        ForumModule.register();
        MiscModule.register();
        SalesModule.register();
    }

    private StubServer() {
    }

    static void on(String path, Endpoint endpoint) {
        ROUTES.put(normalize(path), endpoint);
    }

    static String normalize(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /**
     * Starts the server (once) and returns its base URL, ending with "/". It also sets the system
     * properties jiaotadian.gateway/api/server/base that ImageConfig reads, when they are not set.
     */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            store = Store.seeded();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StubServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            store.baseUrl = baseUrl;
            store.resolveImages();
            // the setting ImageConfig reads, unless the caller has set it (a value from an earlier start is replaced)
            for (String key : new String[]{"jiaotadian.gateway", "jiaotadian.api", "jiaotadian.server", "jiaotadian.base"}) {
                String value = System.getProperty(key);
                if (value == null || value.equals(propertiesSetTo)) {
                    System.setProperty(key, baseUrl);
                }
            }
            propertiesSetTo = baseUrl;
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start", e);
        }
    }

    /** Puts the store back to the seed (same port), so that a test starts from known data. */
    public static synchronized void reset() {
        if (server == null) {
            return;
        }
        Store fresh = Store.seeded();
        fresh.baseUrl = baseUrl;
        fresh.resolveImages();
        store = fresh;
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    public static synchronized Store store() {
        return store;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = normalize(ex.getRequestURI().getPath());
            if ("GET".equalsIgnoreCase(ex.getRequestMethod()) && path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            if ("GET".equalsIgnoreCase(ex.getRequestMethod()) && path.startsWith("explainsetting/")) {
                // the explanation pages (about us, agreement) from the store
                JsonObject page = store().byId("explains", path.substring("explainsetting/".length()).replace(".html", ""));
                byte[] html = (page == null ? "<html><body></body></html>" : "<html><head><meta charset=\"utf-8\"><title>"
                        + Json.string(page, "title") + "</title></head><body><h3>" + Json.string(page, "title") + "</h3><p>"
                        + Json.string(page, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(page == null ? 404 : 200, html.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(html);
                }
                return;
            }
            if ("GET".equalsIgnoreCase(ex.getRequestMethod()) && path.startsWith("img/")) {
                // seed pictures: one small grey PNG
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, PNG.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(PNG);
                }
                return;
            }
            Store current = store();
            Req req = Req.parse(ex, current);
            Reply reply;
            Endpoint endpoint = ROUTES.get(path);
            synchronized (current) {
                current.requests.add(path);
                if (endpoint == null) {
                    current.unknownPaths.add(path);
                    reply = Reply.empty();
                } else {
                    reply = endpoint.handle(req);
                }
            }
            byte[] body = reply.toJson().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] body = Reply.fail(500, String.valueOf(e)).toJson().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        Store current = store();
        Store.StoredFile file;
        synchronized (current) {
            file = current.files.get(name);
        }
        if (file == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", file.contentType);
        ex.sendResponseHeaders(200, file.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(file.bytes);
        }
    }

    /** The envelope {code, msg, result}. */
    public static final class Reply {
        final int code;
        final String msg;
        final JsonElement result;

        Reply(int code, String msg, JsonElement result) {
            this.code = code;
            this.msg = msg;
            this.result = result;
        }

        static Reply ok(JsonElement result) {
            return new Reply(100, "成功", result);
        }

        static Reply ok() {
            return new Reply(100, "成功", new JsonObject());
        }

        static Reply ok(String msg, JsonElement result) {
            return new Reply(100, msg, result);
        }

        /** 101: no data; the result keeps the empty shape the caller parses. */
        static Reply empty(JsonElement result) {
            return new Reply(101, "暂无数据", result);
        }

        static Reply empty() {
            return new Reply(101, "暂无数据", new com.google.gson.JsonArray());
        }

        static Reply fail(int code, String msg) {
            return new Reply(code, msg, new JsonObject());
        }

        String toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            if (result != null) {
                o.add("result", result);
            }
            return o.toString();
        }
    }
}
