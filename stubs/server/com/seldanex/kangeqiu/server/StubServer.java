package com.seldanex.kangeqiu.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's own backend (not to be had): a loopback HTTP server on the JDK's
 * HttpServer, answering every path the app calls from an in-memory {@link Store} seeded from
 * the files of {@code stubs/server/data}. Replies use the app's envelope (BaseModel: code, message,
 * data). Each part of the app registers its paths in a {@link Routes} class listed in
 * {@link Areas}.
 */
public final class StubServer {
    /** A path's handler: computes the reply's data from the store and the request. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A failure the app sees as the envelope's code and message. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: path, method, query and form parameters, JSON body, headers. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public String body = "";

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final HttpServer server;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Handler> pages = new HashMap<>();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        for (Routes routes : Areas.ALL) {
            routes.register(this);
        }
    }

    /** Starts on the loopback address; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port, Store.seeded());
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** What the app's BaseUrl setting is set to: no trailing slash. */
    public String baseUrl() {
        return "http://localhost:" + port();
    }

    /** Registers a JSON API path (any method); the handler's result becomes the envelope's data. */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Registers a plain file (an H5 page, an image, an APK). */
    public void file(String path, byte[] content) {
        files.put(path, content);
    }

    /**
     * Registers an HTML page made from the request when asked for (null: no such page); a path
     * ending in "/" serves every page under it.
     */
    public void page(String path, Handler page) {
        pages.put(path, page);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Request request = new Request(ex.getRequestMethod(), path);
            parse(ex.getRequestURI().getRawQuery(), request.params);
            ex.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            try (InputStream in = ex.getRequestBody()) {
                request.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String type = request.header("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(request.body, request.params);
            } else if (type != null && type.startsWith("application/json") && request.body.startsWith("{")) {
                Map<?, ?> json = GSON.fromJson(request.body, Map.class);
                json.forEach((k, v) -> request.params.put(String.valueOf(k), v == null ? null
                        : v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : String.valueOf(v)));
            }
            byte[] file = files.get(path);
            Handler page = pages.containsKey(path) ? pages.get(path) : pages.get(path.substring(0, path.lastIndexOf('/') + 1));
            if (file == null && page != null) {
                Object html;
                synchronized (store) {
                    html = page.handle(request);
                }
                if (html != null) file = String.valueOf(html).getBytes(StandardCharsets.UTF_8);
            }
            if (file != null) {
                send(ex, 200, contentType(path), file);
                return;
            }
            Handler handler = handlers.get(path);
            if (handler == null) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (store) {
                    data = handler.handle(request);
                }
                envelope.put("code", 200);
                envelope.put("message", "success");
                envelope.put("data", data);
            } catch (ApiError e) {
                envelope.put("code", e.code);
                envelope.put("message", e.getMessage());
                envelope.put("data", null);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".html")) return "text/html; charset=utf-8";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
