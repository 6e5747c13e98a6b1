/*
 * Stand-in for the game's web backend (not reachable here): a small HTTP server on 127.0.0.1 that
 * keeps its state in memory and answers the endpoints the app calls, in the app's envelope
 * {"code", "message", "data"}. Answers come from its state and the request; every URL it hands
 * out points back at its own origin. The app reaches it through AppConfUtils' server setting.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class GameServer {

    /** The envelope code of a successful answer. */
    public static final int SUCCESS = 1;

    static final Gson GSON = new Gson();

    /** An answer other than success: an envelope code, or an HTTP status when status != 200. */
    public static class Fail extends RuntimeException {
        final int status;
        final int code;
        final Object data;

        public Fail(int code, String message) {
            this(200, code, message, null);
        }

        public Fail(int status, int code, String message, Object data) {
            super(message);
            this.status = status;
            this.code = code;
            this.data = data;
        }
    }

    public interface Handler {
        Object handle(Call call) throws IOException;
    }

    /** One request: method, path parameters, query, headers and body. */
    public class Call {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        final HttpExchange exchange;
        byte[] body;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getRawPath();
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(key), decode(value));
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toByteArray();
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String param(String name) {
            String value = pathParams.get(name);
            return value != null ? value : query.get(name);
        }

        public byte[] body() {
            return body;
        }

        public JsonObject json() {
            if (body.length == 0) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** The user that the userId and Access-Token headers name; HTTP 401 when they name none. */
        public User user() {
            return state.userOf(header("userId"), header("Access-Token"));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Call call) {
            if (!method.equals(call.method)) {
                return false;
            }
            String[] actual = call.path.split("/");
            if (actual.length != parts.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    found.put(parts[i].substring(1, parts[i].length() - 1), decode(actual[i]));
                } else if (!parts[i].equals(actual[i])) {
                    return false;
                }
            }
            call.pathParams.putAll(found);
            return true;
        }
    }

    /** A user of the stand-in: the fields the app reads of a user, by their JSON names. */
    public static class User {
        public long userId;
        public String accessToken;
        public String password;
        public String nickName;
        public int sex;
        public String picUrl;
        public String details;
        public String email;
        public boolean hasPassword;
        public boolean profileDone;
        public boolean banned;
    }

    /** Everything the stand-in keeps. */
    public class State {
        final AtomicLong ids = new AtomicLong(1000);
        public final Map<String, Long> devices = new ConcurrentHashMap<>();
        public final Map<Long, User> users = new ConcurrentHashMap<>();
        public final Map<String, Object> settings = new ConcurrentHashMap<>();
        public final Map<String, byte[]> files = new ConcurrentHashMap<>();
        /** Games by game_id, each the GameInfo JSON fields plus "uid", the owner. */
        public final Map<String, Map<String, Object>> games = new ConcurrentHashMap<>();
        public final List<String> requests = new ArrayList<>();
        public final List<Map<String, Object>> events = new java.util.concurrent.CopyOnWriteArrayList<>();

        public long nextId() {
            return ids.incrementAndGet();
        }

        public User newUser() {
            User user = new User();
            user.userId = nextId();
            user.accessToken = java.util.UUID.randomUUID().toString();
            users.put(user.userId, user);
            return user;
        }

        User userOf(String userId, String token) {
            User user = null;
            try {
                user = userId == null ? null : users.get(Long.parseLong(userId.trim()));
            } catch (NumberFormatException ignored) {
            }
            if (user == null || token == null || !token.equals(user.accessToken)) {
                throw new Fail(401, 401, "unauthorized", null);
            }
            return user;
        }
    }

    public final State state = new State();
    private final List<Route> routes = new ArrayList<>();
    private final List<Runnable> resets = new ArrayList<>();
    private final HttpServer http;

    private GameServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        StartupRoutes.register(this);
        AccountRoutes.register(this);
        GameRoutes.register(this);
        EventRoutes.register(this);
        PersonRoutes.register(this);
        ShopRoutes.register(this);
        HallRoutes.register(this);
        MailRoutes.register(this);
        ContentRoutes.register(this);
    }

    /** The app reads the server origin from this system property (AppConfUtils). */
    public static final String ORIGIN_PROPERTY = "app.server.origin";

    private static GameServer shared;

    /** The one stand-in of this JVM, started on first use, with the app pointed at it. */
    public static synchronized GameServer shared() throws IOException {
        if (shared == null) {
            shared = start();
            System.setProperty(ORIGIN_PROPERTY, shared.origin());
        }
        return shared;
    }

    /** Forgets every device, user, game, file and setting. */
    public void reset() {
        state.devices.clear();
        state.users.clear();
        state.settings.clear();
        state.files.clear();
        state.games.clear();
        state.events.clear();
        synchronized (state.requests) {
            state.requests.clear();
        }
        for (Runnable reset : resets) {
            reset.run();
        }
    }

    /** Lets a part of the server forget its own state on reset(). */
    public void onReset(Runnable reset) {
        resets.add(reset);
    }

    /** Starts a stand-in on a free port of 127.0.0.1. */
    public static GameServer start() throws IOException {
        GameServer server = new GameServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:PORT, the origin every URL of this server starts with. */
    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            synchronized (state.requests) {
                state.requests.add(call.method + " " + call.path);
            }
            // "server.stopped" (503 or 23): the game servers answer as stopped, HTTP 503 or that
            // envelope code; the notice host and its pages stay up.
            Object stopped = state.settings.get("server.stopped");
            if (stopped != null && !call.path.startsWith("/notice-api/") && !call.path.startsWith("/pages/")) {
                int code = ((Number) stopped).intValue();
                send(exchange, code == 503 ? 503 : 200, envelope(code, "server stopped", null));
                return;
            }
            Route route = null;
            for (Route r : routes) {
                if (r.matches(call)) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                send(exchange, 404, "{\"code\":404,\"message\":\"not found\",\"data\":null}");
                return;
            }
            Object result;
            synchronized (this) {
                result = route.handler.handle(call);
            }
            if (result instanceof byte[]) {
                sendBytes(exchange, 200, (byte[]) result, "application/octet-stream");
                return;
            }
            send(exchange, 200, envelope(SUCCESS, "", result));
        } catch (Fail fail) {
            send(exchange, fail.status, envelope(fail.code, fail.getMessage(), fail.data));
        } catch (RuntimeException e) {
            send(exchange, 500, envelope(500, String.valueOf(e), null));
        }
    }

    static String envelope(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("data", data);
        return GSON.toJson(map);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        sendBytes(exchange, status, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void sendBytes(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
