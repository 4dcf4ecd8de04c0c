// Stand-in of the app's API server (stubs/server): the server itself, its routes, sessions, SMS codes and the IM websocket.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A small working replacement of the app's API server, on okhttp's MockWebServer with a
 * Dispatcher, on a loopback port of the same JVM.
 *
 * <pre>
 *   StubServer server = new StubServer().start();   // seed: -Dstub.seed=..., default stubs/server/seed.json
 *   server.useAsAppHost();                           // sets -Dapi.host / -Dsocket.host for the app
 *   ... server.lastSmsCode("13800000001") ...
 * </pre>
 *
 * Every API answer is an HttpResult {"code":200,"message":...,"data":...} (HTTP 200; errors carry
 * their code in the body, an unknown path is an HTTP 404). The IM websocket is answered on the
 * path "/" (IMWebSocket appends "?token=&deviceId=&loginType=APP" to its base URL).
 *
 * System properties: stub.seed (seed file), stub.port (port, default any free one), stub.heartbeat
 * (seconds between the server's socket heartbeats, default 30, 0 = none), stub.log (false silences
 * the request log; SMS codes are always printed).
 */
public class StubServer {
    public static final String SEED_PROPERTY = "stub.seed";
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    /** A route: answers the data of the HttpResult (or an {@link Ok}), or throws an {@link ApiError}. */
    public interface Route {
        Object handle(Req r);
    }

    /** A success answer with its own message. */
    public static final class Ok {
        final String message;
        final Object data;

        Ok(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    public static Ok ok(String message, Object data) {
        return new Ok(message, data);
    }

    public final Db db;
    private final Path seed;
    final Object lock = new Object();
    private final Map<String, Route> routes = new TreeMap<>();
    private final SecureRandom random = new SecureRandom();
    private MockWebServer server;
    private ScheduledExecutorService heartbeats;
    private final boolean log = !"false".equals(System.getProperty("stub.log"));

    final AccountApi account;
    final GrowthApi growth;
    final SysApi sys;
    final FeedApi feed;
    final CommunityApi community;
    final WalletApi wallet;
    final MessageApi messages;

    /** Loads the seed named by -Dstub.seed, or stubs/server/seed.json under the working directory. */
    public StubServer() throws IOException {
        this(Paths.get(System.getProperty(SEED_PROPERTY, DEFAULT_SEED)));
    }

    public StubServer(Path seed) throws IOException {
        this.seed = seed;
        this.db = Db.load(seed);
        account = new AccountApi(this);
        growth = new GrowthApi(this);
        sys = new SysApi(this);
        feed = new FeedApi(this);
        community = new CommunityApi(this);
        wallet = new WalletApi(this);
        messages = new MessageApi(this);
        log("seed " + seed.toAbsolutePath() + ": " + db.table("users").size() + " users, "
                + db.table("posts").size() + " posts, " + db.table("sections").size() + " communities");
    }

    void route(String key, Route r) {
        if (routes.put(key, r) != null) throw new IllegalStateException("route twice: " + key);
    }

    // ------------------------------------------------------------------ lifecycle

    /** MockWebServer logs every request at INFO; the server's own log (stub.log) is enough. */
    private static final java.util.logging.Logger MWS_LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    public StubServer start() throws IOException {
        MWS_LOG.setLevel(java.util.logging.Level.WARNING);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return StubServer.this.dispatch(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), Integer.getInteger("stub.port", 0));
        int every = Integer.getInteger("stub.heartbeat", 30);
        if (every > 0) {
            heartbeats = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "stub-server-heartbeat");
                t.setDaemon(true);
                return t;
            });
            heartbeats.scheduleAtFixedRate(this::heartbeat, every, every, TimeUnit.SECONDS);
        }
        log("listening at " + url() + " (socket " + socketUrl() + ")");
        return this;
    }

    /** The API base URL, e.g. http://127.0.0.1:port/app/ (ApiService paths are relative to it). */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/app/";
    }

    /** The IM websocket base URL, e.g. ws://127.0.0.1:port/ (IMWebSocket appends its query). */
    public String socketUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/";
    }

    /**
     * Back to the seed's state: every table and setting reloaded, all sessions ended (their tokens
     * answer 401 from now on), open sockets closed, SMS codes and uploads forgotten. The port stays.
     */
    public void reset() throws IOException {
        Db fresh = Db.load(seed);
        // every session ends: closed as a logout closes them (1001)
        for (WebSocket ws : new ArrayList<>(sockets.keySet())) ws.close(1001, "server reset");
        sockets.clear();
        synchronized (lock) {
            db.replaceWith(fresh);
            lastSms.clear();
            files.clear();
        }
    }

    /**
     * Points the app at this server: -Dapi.host (RetrofitHelper), -Dsocket.host (IMWebSocket) and
     * -Ddownload.host (UpdateAppHttpUtil, the app update's package, served under /download/).
     */
    public StubServer useAsAppHost() {
        System.setProperty("api.host", url());
        System.setProperty("socket.host", socketUrl());
        System.setProperty("download.host", "http://127.0.0.1:" + server.getPort() + "/download/");
        return this;
    }

    void log(String s) {
        if (log) System.out.println("[stub-server] " + s);
    }

    // ------------------------------------------------------------------ HTTP

    MockResponse dispatch(RecordedRequest rr) {
        String upgrade = rr.getHeader("Upgrade");
        if (upgrade != null && upgrade.equalsIgnoreCase("websocket")) {
            return socketUpgrade(rr);
        }
        String full = rr.getRequestUrl() == null ? rr.getPath() : rr.getRequestUrl().encodedPath();
        if (full.startsWith("/upload/") && files.containsKey(full.substring(1))) {
            okio.Buffer b = new okio.Buffer().write(files.get(full.substring(1)));
            return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(b);
        }
        if (full.startsWith("/download/")) {
            byte[] apk;
            synchronized (lock) {
                apk = sys.download(full.substring("/download/".length()));
            }
            if (apk != null) {
                log("GET " + full + " -> " + apk.length + " bytes");
                return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                        .setBody(new okio.Buffer().write(apk));
            }
        }
        if (!full.startsWith("/app/")) {
            log("404 " + rr.getMethod() + " " + full);
            return new MockResponse().setResponseCode(404).setBody("not found");
        }
        String path = full.substring("/app/".length());
        Route route = routes.get(rr.getMethod() + " " + path);
        if (route == null) {
            log("404 no route " + rr.getMethod() + " " + path);
            return new MockResponse().setResponseCode(404).setBody("no route " + rr.getMethod() + " " + path);
        }
        JsonObject env = new JsonObject();
        Req r;
        synchronized (lock) {
            r = new Req(this, rr, path);
            try {
                Object out = route.handle(r);
                String msg = "操作成功";
                if (out instanceof Ok) {
                    msg = ((Ok) out).message;
                    out = ((Ok) out).data;
                }
                env.addProperty("code", 200);
                env.addProperty("message", msg);
                env.add("data", out == null ? JsonNull.INSTANCE : Db.el(out));
            } catch (ApiError e) {
                env.addProperty("code", e.code);
                env.addProperty("message", e.getMessage());
                env.add("data", e.data == null ? JsonNull.INSTANCE : e.data);
            } catch (RuntimeException e) {
                log("500 " + r + ": " + e);
                e.printStackTrace();
                return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
            }
        }
        String body = Db.GSON.toJson(env);
        log(r + " -> " + (body.length() > 300 ? body.substring(0, 300) + "..." : body));
        return new MockResponse()
                .setHeader("Content-Type", "application/json;charset=UTF-8")
                .setHeader("isLogin", r.user() != null ? "true" : "false")
                .setBody(body);
    }

    // ------------------------------------------------------------------ sessions

    /** The user record for a login token, or null. */
    JsonObject userForToken(String token) {
        if (token == null || token.isEmpty()) return null;
        JsonObject s = db.first("sessions", o -> token.equals(Db.s(o, "token")));
        return s == null ? null : db.get("users", Db.i(s, "userId"));
    }

    /**
     * Opens a session for the user and returns its token. A live session of the same user on
     * another device ends: its sockets get the "logged in elsewhere" message (-1) and its token
     * answers 401 from then on.
     */
    String openSession(JsonObject user, String deviceId) {
        int uid = Db.i(user, "id");
        String dev = deviceId == null ? "" : deviceId;
        for (JsonObject old : db.where("sessions", o -> Db.i(o, "userId") == uid)) {
            db.remove("sessions", Db.i(old, "id"));
            if (!dev.equals(Db.s(old, "deviceId"))) {
                kick(Db.s(old, "token"), "您的账号已在其他设备登录，如非本人操作，请及时修改密码");
            }
        }
        String token = hex(16);
        db.insert("sessions", Db.obj("token", token, "userId", uid, "deviceId", dev, "createTime", now()));
        return token;
    }

    void closeSession(String token) {
        db.removeWhere("sessions", o -> token.equals(Db.s(o, "token")));
        for (Map.Entry<WebSocket, Conn> e : new ArrayList<>(sockets.entrySet())) {
            // 1001, the app's own logout close, after which it does not reconnect
            if (token.equals(e.getValue().token)) e.getKey().close(1001, "logout");
        }
    }

    /**
     * Ends every session of the user as a login on another device would: the sockets get the -1
     * message, the tokens answer 401.
     */
    public void kickOut(int userId, String message) {
        synchronized (lock) {
            for (JsonObject old : db.where("sessions", o -> Db.i(o, "userId") == userId)) {
                db.remove("sessions", Db.i(old, "id"));
                kick(Db.s(old, "token"), message);
            }
        }
    }

    private void kick(String token, String message) {
        for (Map.Entry<WebSocket, Conn> e : new ArrayList<>(sockets.entrySet())) {
            if (token.equals(e.getValue().token)) {
                JsonObject m = messages.socketMessage(-1, e.getValue().userId, null, "下线通知", message, null);
                send(e.getKey(), m);
            }
        }
    }

    // ------------------------------------------------------------------ SMS codes

    private final Map<String, String> lastSms = new LinkedHashMap<>();

    /**
     * Sends (generates, keeps and logs) a 6-digit code to the mobile for a purpose (register,
     * login, retrieve, bindWx, coinOut, payPass...). Returns the code.
     */
    String sendSms(String countryCode, String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        db.removeWhere("smsCodes", o -> mobile.equals(Db.s(o, "mobile")) && purpose.equals(Db.s(o, "purpose")));
        db.insert("smsCodes", Db.obj("countryCode", countryCode, "mobile", mobile, "purpose", purpose,
                "code", code, "createTime", now()));
        lastSms.put(mobile, code);
        System.out.println("[stub-server] SMS to +" + countryCode + " " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** True when the code is the one last sent to the mobile for the purpose, within 10 minutes. */
    boolean checkSms(String mobile, String purpose, String code) {
        JsonObject o = db.first("smsCodes", x -> mobile.equals(Db.s(x, "mobile")) && purpose.equals(Db.s(x, "purpose")));
        return o != null && code != null && code.trim().equals(Db.s(o, "code"))
                && now() - Db.l(o, "createTime") < 10 * 60_000L;
    }

    /** Uses up a code that checkSms accepted. */
    void useSms(String mobile, String purpose) {
        db.removeWhere("smsCodes", x -> mobile.equals(Db.s(x, "mobile")) && purpose.equals(Db.s(x, "purpose")));
    }

    /** The last SMS code sent to the mobile (as a user reads it on the phone), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (lock) {
            return lastSms.get(mobile);
        }
    }

    // ------------------------------------------------------------------ IM websocket

    static final class Conn {
        final int userId;
        final String token;
        final String deviceId;
        volatile long lastBeat;

        Conn(int userId, String token, String deviceId) {
            this.userId = userId;
            this.token = token;
            this.deviceId = deviceId;
        }
    }

    private final Map<WebSocket, Conn> sockets = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger refusedSockets = new java.util.concurrent.atomic.AtomicInteger();

    /** How many socket upgrades were refused for want of a session, since the start. */
    public int refusedSockets() {
        return refusedSockets.get();
    }

    private MockResponse socketUpgrade(RecordedRequest rr) {
        okhttp3.HttpUrl url = rr.getRequestUrl();
        String token = url == null ? null : url.queryParameter("token");
        String deviceId = url == null ? null : url.queryParameter("deviceId");
        JsonObject user;
        synchronized (lock) {
            user = userForToken(token);
        }
        if (user == null) {
            log("socket refused: no session for token " + token);
            refusedSockets.incrementAndGet();
            return new MockResponse().setResponseCode(401).setBody("token invalid");
        }
        final Conn conn = new Conn(Db.i(user, "id"), token, deviceId);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                sockets.put(webSocket, conn);
                conn.lastBeat = now();
                log("socket open for user " + conn.userId);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onSocketText(webSocket, conn, text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                sockets.remove(webSocket);
                webSocket.close(code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                sockets.remove(webSocket);
                log("socket closed for user " + conn.userId + " (" + code + " " + reason + ")");
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                sockets.remove(webSocket);
            }
        });
    }

    private void onSocketText(WebSocket ws, Conn conn, String text) {
        log("socket <- user " + conn.userId + ": " + text);
        JsonObject m;
        try {
            m = new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        int type = Db.i(m, "messageType");
        if (type == 0) {
            // the app's answer to a heartbeat: the connection is alive; not echoed again
            conn.lastBeat = now();
            return;
        }
        synchronized (lock) {
            if (userForToken(conn.token) == null) {
                ws.close(1000, "token invalid");
                return;
            }
            // a read receipt: the MessageBean of a category the user opened
            messages.markRead(conn.userId, type);
        }
    }

    /** Sends a heartbeat (messageType 0) on every open socket; the app echoes it. */
    public void heartbeat() {
        for (Map.Entry<WebSocket, Conn> e : new ArrayList<>(sockets.entrySet())) {
            JsonObject m;
            synchronized (lock) {
                m = messages.socketMessage(0, e.getValue().userId, null, null, null, null);
            }
            send(e.getKey(), m);
        }
    }

    /** Sends a message (a MessageBean JSON) to every open socket of the user; false when none is open. */
    public boolean push(int userId, JsonObject messageBean) {
        boolean any = false;
        for (Map.Entry<WebSocket, Conn> e : new ArrayList<>(sockets.entrySet())) {
            if (e.getValue().userId == userId) {
                send(e.getKey(), messageBean);
                any = true;
            }
        }
        return any;
    }

    /**
     * Stores a new message for the user and pushes it over the socket, as the server does when
     * something happens to the user (type 20-24 "my messages", 30-33 system notices, 46 new
     * activity popup). Returns the stored message.
     */
    public JsonObject pushMessage(int userId, int type, String title, String content) {
        synchronized (lock) {
            return messages.notify(userId, type, null, 0, title, content, null);
        }
    }

    /** Number of open sockets of the user. */
    public int socketCount(int userId) {
        int n = 0;
        for (Conn c : sockets.values()) if (c.userId == userId) n++;
        return n;
    }

    /**
     * Cuts every open connection, the IM sockets included, as a network loss or a server restart
     * does (no close handshake); the sessions stay valid, so the app may connect again.
     */
    @SuppressWarnings("unchecked")
    public void dropConnections() {
        try {
            // MockWebServer keeps its accepted sockets private; closing them is what a lost network does
            java.lang.reflect.Field f = MockWebServer.class.getDeclaredField("openClientSockets");
            f.setAccessible(true);
            for (java.net.Socket socket : new ArrayList<>((java.util.Set<java.net.Socket>) f.get(server))) {
                socket.close();
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Millis of the last heartbeat answer on a socket of the user, 0 when none. */
    public long lastHeartbeatAnswer(int userId) {
        long t = 0;
        for (Conn c : sockets.values()) if (c.userId == userId) t = Math.max(t, c.lastBeat);
        return t;
    }

    private void send(WebSocket ws, JsonObject m) {
        String text = Db.GSON.toJson(m);
        log("socket -> " + text);
        ws.send(text);
    }

    // ------------------------------------------------------------------ uploads

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /**
     * Keeps an uploaded file and answers its path, relative to the app's image host (as the
     * seed's image paths are), e.g. "upload/head/3.jpg". The server also serves it at /upload/...
     */
    String store(String folder, Req.Part p) {
        String name = p.filename == null ? "" : p.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        JsonObject rec = db.insert("uploads", Db.obj("folder", folder, "filename", name, "size", p.bytes.length,
                "contentType", p.contentType, "createTime", now()));
        String path = "upload/" + folder + "/" + Db.i(rec, "id") + ext;
        rec.addProperty("path", path);
        files.put(path, p.bytes);
        return path;
    }

    /** The bytes of an uploaded file by its path, or null. */
    public byte[] uploaded(String path) {
        return files.get(path);
    }

    // ------------------------------------------------------------------ what the operators do (tests call these)

    /** Reviews a real-name application (checkStatus 1 passed and certificationLevel at least 1, or 2 refused). */
    public void reviewRealName(int userId, boolean pass) {
        synchronized (lock) {
            account.reviewRealName(userId, pass);
        }
    }

    /** Handles a withdrawal (pass: done; refused: the amount goes back). */
    public void disposeWithdrawal(int id, boolean pass, String reason) {
        synchronized (lock) {
            wallet.disposeCoinOut(id, pass, reason);
        }
    }

    /** Adds an activity popup (ActivityResult fields) and tells the open sockets (type 46). */
    public JsonObject addActivityPop(JsonObject pop) {
        synchronized (lock) {
            return sys.addActivityPop(pop);
        }
    }

    /** Runs code on the state under the server's lock (for tests that read or change it). */
    public <T> T withState(java.util.function.Function<Db, T> f) {
        synchronized (lock) {
            return f.apply(db);
        }
    }

    // ------------------------------------------------------------------ small helpers

    static long now() {
        return System.currentTimeMillis();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    int randomInt(int bound) {
        return random.nextInt(bound);
    }

    JsonElement config(String key) {
        return db.config.get(key);
    }
}
