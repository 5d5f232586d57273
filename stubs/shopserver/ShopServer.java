// Stand-in shop server: replaces the shop backend every screen of the app calls (and the WeChat sign-in
// token URL). Listens on loopback, answers /api/<path> whatever host the app named, works in memory
// from seed.json, serves /files/<name> (uploads, else a generated PNG).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopServer {
    /** One operation: the reply envelope for a request. */
    interface Op {
        JsonObject run(Req r) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Db db;
    private final Map<String, Op> routes = new HashMap<>();
    private volatile String refused;

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        byte[] seed;
        try (InputStream in = ShopServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not on the class path");
            seed = in.readAllBytes();
        }
        db = new Db(new String(seed, StandardCharsets.UTF_8), base());
        new UserOps(db).routes(routes);
        new ShopOps(db).routes(routes);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with a fresh copy of the seed; port 0 takes any free port. */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sendYzm made for this phone (null if none). */
    public String smsCode(String tel) {
        synchronized (db) {
            return db.codes.get(tel);
        }
    }

    /** Until called with null, answers this operation (e.g. "btrorder/myVoucherList") with a failure, as a busy backend does. */
    public void refuse(String name) {
        refused = name;
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[shopserver] listening on " + s.base());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestBody().readAllBytes());
            if (path.startsWith("/files/")) {
                file(ex, path.substring("/files/".length()));
                return;
            }
            JsonObject out;
            synchronized (db) {
                try {
                    out = dispatch(path, r);
                } catch (Exception e) {
                    out = Db.fail("参数错误: " + e.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject dispatch(String path, Req r) throws Exception {
        if (path.equals("/sns/oauth2/access_token")) {
            // WeChat sign-in stand-in: the openid is made from the auth code; nothing is contacted.
            String code = r.s("code");
            return Db.obj("access_token", "wx_token_" + code, "expires_in", 7200, "refresh_token", "wx_refresh_" + code,
                    "openid", "wx_openid_" + code, "scope", "snsapi_userinfo", "unionid", "wx_union_" + code);
        }
        if (path.equals("/api") || path.equals("/api/")) {
            return Db.obj("status", 0, "msg", "请求缺少接口名", "datas", new JsonArray());
        }
        if (!path.startsWith("/api/")) return Db.fail("接口不存在: " + path);
        String name = path.substring("/api/".length());
        // path twins: order/ = btrorder/, basic/ = btrbasic/, exchange/ = btrexchange/
        if (name.startsWith("order/") || name.startsWith("basic/") || name.startsWith("exchange/")) name = "btr" + name;
        if (name.equals(refused)) return Db.fail("系统繁忙，请稍后再试");
        Op op = routes.get(name);
        if (op == null) return Db.fail("接口不存在: " + name);
        return op.run(r);
    }

    /** An uploaded file's bytes, else a small solid-colour PNG coloured from the name. */
    private void file(HttpExchange ex, String name) throws IOException {
        Req.Part part;
        synchronized (db) {
            part = db.uploads.get(name);
        }
        if (part != null) {
            String type = URLConnection.guessContentTypeFromName(name);
            send(ex, 200, type != null ? type : part.type != null ? part.type : "application/octet-stream", part.bytes);
            return;
        }
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xffffff | 0x404040;
        for (int y = 0; y < 120; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
