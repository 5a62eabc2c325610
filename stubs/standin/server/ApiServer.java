/*
 * Stand-in for the app's own API server, which cannot be reached here.
 * It listens on loopback only, keeps every record in memory (Store) and answers in the
 * shape the app's beans read: {status_code, message, data}; pages as data{list, count, page, pages}.
 * The setting: the system property "api.server" holds its base URL; the app's HTTP clients
 * (CommonInterceptor) send every request there while it is set. Each part of the app adds its
 * endpoints in a file of its own (XxxRoutes.register(ApiServer)).
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** The setting that points the app at this server. */
    public static final String PROPERTY = "api.server";
    /** The parts' endpoint files, registered in this order when they are in the build. */
    private static final String[] PARTS = {"Start", "Account", "Dispatch", "Car", "Bills", "HubOrders", "HubAccount", "Places"};

    public interface Handler {
        /** Returns the whole response object (see ok/fail/page), or throws ApiError. */
        Object handle(Request request) throws Exception;
    }

    /** Thrown by a handler to answer with an error status. */
    public static final class ApiError extends RuntimeException {
        public final int status;

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = trim(pattern).split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals("*") && !this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return vars;
        }
    }

    private static ApiServer running;

    public final Store store = new Store();
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastActivity = System.currentTimeMillis();

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        get("files/{name}", r -> r.file(r.path("name")));
        for (String part : PARTS) {
            try {
                Class<?> c = Class.forName("standin.server." + part + "Routes");
                Method register = c.getMethod("register", ApiServer.class);
                register.invoke(null, this);
            } catch (ClassNotFoundException notInBuild) {
                // that part is not in the build yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts a fresh server (records empty) and points the app at it through the setting. */
    public static synchronized ApiServer start() {
        if (running != null) running.stop();
        try {
            running = new ApiServer();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        running.http.start();
        System.setProperty(PROPERTY, running.url());
        return running;
    }

    public static synchronized ApiServer get() {
        return running;
    }

    public synchronized void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
        if (running == this) {
            running = null;
            System.clearProperty(PROPERTY);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void get(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, h));
    }

    public void post(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, h));
    }

    /** Any method. */
    public void any(String pattern, Handler h) {
        routes.add(new Route("*", pattern, h));
    }

    /** Gives the user (a "users" row) a new token; requests that send it are that user's. */
    public String issueToken(Map<String, Object> user) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        store.insert("tokens", Store.row("token", token, "user_id", user.get("id")));
        return token;
    }

    // ---- response shapes ----

    public static Map<String, Object> ok(Object data) {
        return result(200, "success", data);
    }

    public static Map<String, Object> ok(String message, Object data) {
        return result(200, message, data);
    }

    public static Map<String, Object> result(int status, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status_code", status);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    /** Throws: the handler answers with this status and message. */
    public static ApiError fail(int status, String message) {
        return new ApiError(status, message);
    }

    /** data{list, count, page, pages} for page number `page` (from 1) of `size` rows. */
    public static Map<String, Object> page(List<?> all, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", new ArrayList<>(all.subList(from, to)));
        m.put("count", all.size());
        m.put("page", page);
        m.put("pages", (all.size() + size - 1) / size);
        return m;
    }

    // ---- serving ----

    /** True when no request is being served and none came for the given time. */
    public boolean quiet(long millis) {
        return inFlight.get() == 0 && System.currentTimeMillis() - lastActivity >= millis;
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        lastActivity = System.currentTimeMillis();
        try {
            answer(ex);
        } finally {
            lastActivity = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Object body;
        int httpStatus = 200;
        byte[] raw = null;
        String type = "application/json; charset=utf-8";
        try {
            Request r = new Request(this, ex);
            body = dispatch(r);
            if (body instanceof Request.FileBody) {
                raw = ((Request.FileBody) body).bytes;
                type = ((Request.FileBody) body).type;
            }
        } catch (ApiError e) {
            body = result(e.status, e.getMessage(), null);
            if (e.status == 401) httpStatus = 401;
        } catch (Exception e) {
            body = result(500, String.valueOf(e), null);
            httpStatus = 500;
        }
        if (raw == null) raw = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(httpStatus, raw.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw);
        }
    }

    private Object dispatch(Request r) throws Exception {
        String[] path = trim(r.path).split("/");
        for (Route route : routes) {
            Map<String, String> vars = route.match(r.method, path);
            if (vars != null) {
                r.vars = vars;
                return route.handler.handle(r);
            }
        }
        throw fail(404, "no such endpoint: " + r.method + " " + r.path);
    }

    static String trim(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    static void parseForm(String s, Map<String, Object> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                Object old = into.get(k);
                if (old == null) into.put(k, v);
                else if (old instanceof List) ((List<Object>) old).add(v);
                else {
                    List<Object> l = new ArrayList<>();
                    l.add(old);
                    l.add(v);
                    into.put(k, l);
                }
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    Map<String, Object> parseJson(String s) {
        Object o = gson.fromJson(s, Object.class);
        if (o instanceof Map) return (Map<String, Object>) o;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("body", o);
        return m;
    }

    static final java.lang.reflect.Type MAP = new TypeToken<Map<String, Object>>() { }.getType();
}
