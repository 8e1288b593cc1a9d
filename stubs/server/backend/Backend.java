package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the app's own backend (test scope; the app never links it): HTTP on 127.0.0.1:18080 (the app's API under
 * /api/, Google web services under /maps/api/) and a WebSocket on 127.0.0.1:18081. State lives in {@link Store}; each
 * area class registers its own routes.
 */
public final class Backend {
    public static final String HOST = "127.0.0.1";
    public static final int HTTP_PORT = 18080, WS_PORT = 18081;
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Every request, socket event and admin action runs under this lock. */
    public static final Object LOCK = new Object();

    public interface Handler { Object handle(Req r) throws Exception; }

    /** Ends a request with this HTTP code (401 unknown token, 402 disabled account, ...). */
    public static final class Status extends RuntimeException {
        final int code;
        public Status(int code) { super("HTTP " + code); this.code = code; }
    }

    public record Part(String name, String filename, byte[] data) {}

    private record Route(boolean auth, Handler handler) {}
    private static final Map<String, Route> routes = new ConcurrentHashMap<>();
    private static HttpServer http;
    private static ExecutorService pool;
    private static Sockets ws;

    /** A route anyone may call (the app's ApiClient.getClient()). Path as in APIInterface, without "api/". */
    public static void open(String path, Handler h) { routes.put(path.trim(), new Route(false, h)); }

    /** A route that needs a known token in the Authorization header (ApiClient.getClientWithHeader()). */
    public static void auth(String path, Handler h) { routes.put(path.trim(), new Route(true, h)); }

    /** Starts the servers once per JVM, seeded; a second call does nothing. */
    public static synchronized void start() {
        if (http != null) return;
        try {
            Store.reset();
            if (routes.isEmpty()) {
                CustomerAccount.register(); CustomerOrders.register(); CustomerAfter.register();
                DriverAccount.register(); DriverJobs.register(); DriverProcess.register(); Google.register(); Background.register();
            }
            pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-http"); t.setDaemon(true); return t; });
            http = HttpServer.create(new InetSocketAddress(HOST, HTTP_PORT), 0);
            http.createContext("/", Backend::exchange);
            http.setExecutor(pool);
            http.start();
            ws = new Sockets();
            ws.start();
            if (!ws.started.await(10, TimeUnit.SECONDS) || ws.failure != null) throw new IOException("websocket", ws.failure);
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("backend did not start", e);
        }
    }

    /** Back to the seed: accounts, orders and tokens as seed.json has them; open sockets are closed. */
    public static void reset() {
        List<WebSocket> open;
        synchronized (LOCK) {
            open = new ArrayList<>(Store.sockets.values());
            Store.reset();
        }
        // Closed outside the lock: a closing socket takes its own monitor, then LOCK in onClose.
        for (WebSocket s : open) s.close();
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        try { if (ws != null) ws.stop(1000); } catch (InterruptedException ignored) { }
        http = null; pool = null; ws = null;
    }

    /** Sends {notificationType, data} to the user's socket; false when the user has none open. */
    public static boolean notify(String userId, String notificationType, Object data) {
        synchronized (LOCK) {
            WebSocket s = userId == null ? null : Store.sockets.get(userId);
            if (s == null || !s.isOpen()) return false;
            JsonObject m = new JsonObject();
            m.addProperty("notificationType", notificationType);
            m.add("data", GSON.toJsonTree(data == null ? new JsonObject() : data));
            s.send(m.toString());
            return true;
        }
    }

    /** Runs the route of a request made in the server itself (a batch replaying its steps); under LOCK. */
    static Object route(Req r) throws Exception { return routes.get(r.path).handler.handle(r); }

    // ---- envelope {status, message, data, ...}

    public static JsonObject reply(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    public static JsonObject ok(String message, Object data) {
        JsonObject o = reply(1, message);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(String message) { return reply(0, message); }

    // ---- a request

    public static final class Req {
        public final String method, path, token;
        public final Map<String, String> query = new HashMap<>();
        /** The JSON object sent, or the multipart's string parts; empty when none. */
        public JsonObject body = new JsonObject();
        /** Set when the body is a JSON array. */
        public JsonArray array;
        public final List<Part> files = new ArrayList<>();
        /** The account of the Authorization token (Store.customers / Store.drivers entry), or null. */
        public JsonObject user;

        Req(String method, String path, String token) { this.method = method; this.path = path; this.token = token; }

        /** A body (or query) value as a string; null when absent or JSON null. */
        public String s(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return query.get(key);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The caller's id: the given key of the body, else the token's account. */
        public String id(String key) {
            String v = s(key);
            return v != null && !v.isEmpty() ? v : user == null ? null : Store.id(user);
        }

        /** The page of ten that the body's "offset" (a page number, 0 when absent) asks for. */
        public <T> List<T> page(List<T> all) {
            int from = Math.min(all.size(), Integer.parseInt(Objects.requireNonNullElse(s("offset"), "0")) * 10);
            return all.subList(from, Math.min(from + 10, all.size()));
        }
    }

    private static void exchange(HttpExchange x) throws IOException {
        int code = 200;
        byte[] out;
        boolean json = true;
        try {
            Req r = parse(x);
            Route route = routes.get(r.path);
            if (route == null) {
                System.err.println("backend: no route for " + r.method + " " + r.path);
                code = 404;
                out = fail("Not found").toString().getBytes(StandardCharsets.UTF_8);
            } else {
                Object res;
                synchronized (LOCK) {
                    r.user = r.token == null ? null : Store.tokens.get(r.token);
                    if (route.auth && r.user == null) throw new Status(401);
                    if (route.auth && !Store.enabled(r.user)) throw new Status(402);
                    res = route.handler.handle(r);
                }
                json = !(res instanceof byte[]);
                out = res instanceof byte[] b ? b : GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Status s) {
            code = s.code;
            out = fail(s.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = fail(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", json ? "application/json; charset=utf-8" : "application/octet-stream");
        x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private static Req parse(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().trim().replaceAll("^/+|/+$", "");
        if (path.startsWith("api/")) path = path.substring(4).trim();
        String token = x.getRequestHeaders().getFirst("Authorization");
        Req r = new Req(x.getRequestMethod(), path, token == null || token.isEmpty() ? null : token);
        String q = x.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        byte[] in = x.getRequestBody().readAllBytes();
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(r, in, type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"));
        else if (in.length > 0) {
            JsonElement e = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.body = e.getAsJsonObject();
            else if (e.isJsonArray()) r.array = e.getAsJsonArray();
        }
        return r;
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** String parts go to body (a JSON-quoted value, as Retrofit's Gson converter sends it, is unquoted); files to files. */
    private static void multipart(Req r, byte[] in, String boundary) {
        String all = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            String name = head.replaceFirst("(?s).*[;\\s]name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                r.files.add(new Part(name, head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"), data.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                String v = new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) v = JsonParser.parseString(v).getAsString();
                r.body.addProperty(name, v);
            }
        }
    }

    /** Takes the app's {token, userType} frame and keeps the user's connection; {..., message:"close"} drops it. */
    static final class Sockets extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;

        Sockets() {
            super(new InetSocketAddress(HOST, WS_PORT));
            setReuseAddr(true);
            setDaemon(true);
        }

        @Override public void onStart() { started.countDown(); }
        @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }

        @Override public void onMessage(WebSocket conn, String text) {
            synchronized (LOCK) {
                JsonObject m;
                try { m = JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException e) { return; }
                JsonObject user = m.has("token") ? Store.tokens.get(m.get("token").getAsString()) : null;
                if (user == null) return;
                if (m.has("message") && "close".equals(m.get("message").getAsString())) {
                    Store.sockets.remove(Store.id(user), conn);
                } else {
                    Store.sockets.put(Store.id(user), conn);
                    conn.send("{\"message\":\"Connected\"}");
                }
            }
        }

        @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            synchronized (LOCK) { Store.sockets.values().removeIf(s -> s == conn); }
        }

        @Override public void onError(WebSocket conn, Exception ex) {
            if (conn == null) { failure = ex; started.countDown(); }
        }
    }
}
