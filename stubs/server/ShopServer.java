// Stand-in for the shop backend the app's Retrofit *Service interfaces call: an in-memory HTTP server
// (JDK httpserver + Gson) seeded from /server/seed.json. It sends no SMS and takes no payment.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Serves every request through handle. Paths under img/ and news/, and the apk path, are answered
 * directly. Any other path first has its raw query recorded for lastQuery, and a pending failNext
 * failure is used up, before the route registered by on is looked up. Query and body parameters
 * merge into one map, with the body winning on equal keys. The token comes from the header, or
 * else from a parameter. Routes run while holding the store lock, so handlers act one at a time on
 * shared state. A route's result, a NotLoggedIn (code 700) or a Fail becomes one envelope, and
 * json turns quoted /img/ and /news/ prefixes into absolute URLs on baseUrl.
 */
public class ShopServer {
    static final int JSON = 0, RAW = 1;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Route { Object run(Req r); }

    record Entry(int kind, Route fn) {}

    /** Thrown by a route: answers HTTP status (if not 200) or a failed envelope with the message. */
    static class Fail extends RuntimeException {
        final int http;
        String code = "500";
        Fail(String msg) { this(200, msg); }
        Fail(int http, String msg) { super(msg); this.http = http; }

        /** A refusal that plain beans read as such: statusCode "200", success false, the message. */
        static Fail refused(String msg) {
            Fail f = new Fail(msg);
            f.code = "200";
            return f;
        }
    }

    static class NotLoggedIn extends RuntimeException {}

    final Store store = new Store();
    private final Map<String, Entry> routes = new HashMap<>();
    private final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final Map<String, String> queries = new java.util.concurrent.ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public static ShopServer start(int port) {
        ShopServer s = new ShopServer();
        HomeRoutes.register(s);
        UserRoutes.register(s);
        ShopRoutes.register(s);
        OrderRoutes.register(s);
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.http.createContext("/", s::handle);
        s.http.setExecutor(s.pool = Executors.newFixedThreadPool(4));
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The next request to the path fails with HTTP 500, as a broken server would (tests' own call). */
    public void failNext(String path) {
        failing.add(path);
    }

    public String lastSmsCode(String phone) {
        synchronized (store) { return store.lastSms(phone); }
    }

    /** The raw query of the last request to the path ("" for none; null before any such request). */
    public String lastQuery(String path) {
        return queries.get(path);
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server at " + s.baseUrl() + " (seed user " + s.store.seedUserHint() + ")");
    }

    void on(int kind, Route fn, String... paths) {
        for (String p : paths) routes.put(p, new Entry(kind, fn));
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "").trim();
            if (path.startsWith("img/")) { send(ex, 200, "image/png", png(path)); return; }
            if (path.startsWith("news/")) { send(ex, 200, "text/html", newsPage(path.substring(5))); return; }
            if (path.equals("app/valnodor.apk")) { send(ex, 200, "application/vnd.android.package-archive", apk()); return; }
            Entry e = routes.get(path);
            queries.put(path, java.util.Objects.toString(ex.getRequestURI().getRawQuery(), ""));
            if (failing.remove(path)) { send(ex, 500, "application/json", "{\"message\":\"server error\"}".getBytes()); return; }
            if (e == null) { send(ex, 404, "application/json", "{\"message\":\"no such path\"}".getBytes()); return; }
            Map<String, String> params = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && body.startsWith("{")) {
                GSON.<Map<String, Object>>fromJson(body, Map.class).forEach((k, v) -> params.put(k, v == null ? null : String.valueOf(v)));
            } else parse(body, params);
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || token.isEmpty()) token = params.get("token");
            Req r = new Req(params, token, store);
            Object out;
            int status = 200;
            synchronized (store) {
                try {
                    Object data = e.fn.run(r);
                    out = e.kind == RAW ? data : envelope(true, "200", r.message, data, r.extra);
                } catch (NotLoggedIn n) {
                    out = envelope(false, "700", "未登录", null, r.extra);
                } catch (Fail f) {
                    status = f.http;
                    out = envelope(false, status == 200 ? f.code : String.valueOf(status), f.getMessage(), null, Map.of());
                }
            }
            send(ex, status, "application/json", json(out));
        } catch (RuntimeException x) {
            x.printStackTrace();
            send(ex, 500, "application/json", "{\"message\":\"server error\"}".getBytes());
        }
    }

    /** One envelope for both bean kinds: BaseBean reads code, the plain beans read statusCode. */
    private static Map<String, Object> envelope(boolean ok, String code, String msg, Object data, Map<String, Object> extra) {
        Map<String, Object> out = Store.m("code", code, "statusCode", code, "success", ok, "message", msg, "data", data);
        out.putAll(extra);
        return out;
    }

    private byte[] json(Object o) {
        return GSON.toJson(o).replace("\"/img/", "\"" + baseUrl() + "img/").replace("\"/news/", "\"" + baseUrl() + "news/")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.contains("json") ? ";charset=UTF-8" : ""));
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    private byte[] newsPage(String pid) {
        Map<String, Object> n;
        synchronized (store) { n = Store.find(store.news, "pid", pid.matches("\\d+") ? Long.parseLong(pid) : -1); }
        String html = n == null ? "<p>资讯不存在</p>" : "<h3>" + n.get("title") + "</h3>" + n.get("content");
        return ("<html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The app's upgrade package: a placeholder file of the stand-in's own. */
    private static byte[] apk() throws IOException {
        try (java.io.InputStream in = ShopServer.class.getResourceAsStream("/server/valnodor.apk")) {
            return in.readAllBytes();
        }
    }

    /** A small solid-colour PNG whose colour follows the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }
}
