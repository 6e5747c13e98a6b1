/*
 * Stand-in backend, part of GameServer: the games of each user and their versions (state.games,
 * by the GameInfo JSON names plus "uid", the owner), the templates a game is made from, the game
 * types, the file uploads (a signed PUT URL on this server, then the upload is kept in
 * state.files and served from its access URL), publishing (create or update a game from uploaded
 * files), deleting, the owner's online test of a game, the basic info with the upload freeze, the
 * user's wealth and the test-user list. Tests add templates, types and games through addTemplate,
 * addType and addGame; the setting "upload.freeze.seconds" freezes uploads for that long after a
 * publish.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GameRoutes {

    static final String API = "/editorproxy/meditor-api/v1";
    static final int BAD_REQUEST = 400001;
    static final int NOT_FOUND = 400004;
    static final int UPLOAD_FROZEN = 400101;
    static final int NOT_YOURS = 400204;
    /** lastest_version_status of a version waiting for its audit. */
    static final int WAITING_AUDIT = 1;
    /** The template category the app asks for. */
    static final int EDITOR_TEMPLATES = 1;

    private static final String FILES = "/game/files/";
    private static final String UPLOADS = "/game/uploads/";
    private static final Map<GameServer, GameRoutes> OF_SERVER = new ConcurrentHashMap<>();

    private final GameServer server;
    /** Templates by the GameModel JSON names, plus "category". */
    public final List<Map<String, Object>> templates = new CopyOnWriteArrayList<>();
    /** Game types: name, typ. */
    public final List<Map<String, Object>> types = new CopyOnWriteArrayList<>();
    /** Users in the test-user list. */
    public final Set<Long> testUsers = ConcurrentHashMap.newKeySet();
    /** Diamonds, golds and g-diamonds of each user. */
    public final Map<Long, Map<String, Object>> wealth = new ConcurrentHashMap<>();
    /** Object name -> signature of an upload URL not used yet. */
    private final Map<String, String> signatures = new ConcurrentHashMap<>();
    /** User -> end of the upload freeze, in seconds. */
    private final Map<Long, Long> frozenUntil = new ConcurrentHashMap<>();

    private GameRoutes(GameServer server) {
        this.server = server;
    }

    public static GameRoutes of(GameServer server) {
        return OF_SERVER.get(server);
    }

    private void reset() {
        templates.clear();
        types.clear();
        testUsers.clear();
        wealth.clear();
        signatures.clear();
        frozenUntil.clear();
    }

    /** Keeps a file and gives its access URL on this server. */
    public String putFile(String name, byte[] data) {
        server.state.files.put(name, data);
        return server.origin() + FILES + name;
    }

    /** A template to download as a zip, of the editor category. */
    public Map<String, Object> addTemplate(String id, String name, byte[] zip, Integer... typeIds) {
        Map<String, Object> template = new HashMap<>();
        template.put("id", id);
        template.put("name", name);
        template.put("desc", name);
        template.put("file_url", putFile("template_" + id + ".zip", zip));
        template.put("file_md5", HallRoutes.md5(zip));
        template.put("types", List.of(typeIds));
        template.put("status", 1);
        template.put("created_time", now());
        template.put("category", EDITOR_TEMPLATES);
        templates.add(template);
        return template;
    }

    public Map<String, Object> addType(int typ, String name) {
        Map<String, Object> type = new HashMap<>();
        type.put("typ", typ);
        type.put("name", name);
        types.add(type);
        return type;
    }

    /** A published game of that owner whose files are the given zip, on this server only. */
    public Map<String, Object> addGame(GameServer.User owner, String name, byte[] zip) {
        Map<String, Object> game = new HashMap<>();
        String gameId = "g" + server.state.nextId();
        game.put("game_id", gameId);
        game.put("uid", owner.userId);
        game.put("name", name);
        game.put("desc", name);
        game.put("file_url", putFile(gameId + ".zip", zip));
        game.put("file_md5", HallRoutes.md5(zip));
        game.put("types", new ArrayList<String>());
        newVersion(game);
        server.state.games.put(gameId, game);
        return game;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private void newVersion(Map<String, Object> game) {
        game.put("version_id", "v" + server.state.nextId());
        game.put("created", now());
        game.put("res_version", ((Number) game.getOrDefault("res_version", 0)).intValue() + 1);
        game.put("lastest_version_status", WAITING_AUDIT);
        game.putIfAbsent("online_version_status", 0);
    }

    private static long uidOf(Map<String, Object> game) {
        return ((Number) game.get("uid")).longValue();
    }

    /** The game of that id, which must belong to the user. */
    private Map<String, Object> ownGame(GameServer.User user, String gameId) {
        Map<String, Object> game = server.state.games.get(gameId);
        if (game == null) {
            throw new GameServer.Fail(NOT_FOUND, "game not found");
        }
        if (uidOf(game) != user.userId) {
            throw new GameServer.Fail(NOT_YOURS, "not your game");
        }
        return game;
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The uploaded file an access URL of this server names. */
    private byte[] uploaded(String url) {
        byte[] data = url.startsWith(server.origin() + FILES)
                ? server.state.files.get(url.substring((server.origin() + FILES).length())) : null;
        if (data == null) {
            throw new GameServer.Fail(BAD_REQUEST, "file not uploaded: " + url);
        }
        return data;
    }

    /**
     * Copies the game fields of a create request into the game: the zip must be an upload with
     * the given md5.
     */
    private void apply(JsonObject body, Map<String, Object> game) {
        String name = text(body, "name");
        if (name.isEmpty()) {
            throw new GameServer.Fail(BAD_REQUEST, "no name");
        }
        byte[] zip = uploaded(text(body, "file_url"));
        if (!HallRoutes.md5(zip).equals(text(body, "file_md5"))) {
            throw new GameServer.Fail(BAD_REQUEST, "file_md5 does not match the uploaded file");
        }
        game.put("icon_url", text(body, "icon_url"));
        game.put("cover_url", text(body, "cover_url"));
        List<String> typeIds = new ArrayList<>();
        if (body.has("types") && body.get("types").isJsonArray()) {
            for (JsonElement type : body.getAsJsonArray("types")) {
                typeIds.add(type.getAsString());
            }
        }
        game.put("name", name);
        game.put("desc", text(body, "desc"));
        game.put("file_url", text(body, "file_url"));
        game.put("file_md5", text(body, "file_md5"));
        game.put("types", typeIds);
        game.put("template_id", text(body, "template_id"));
    }

    /** The user's game of the request's game_id, or a new one when it has none. */
    private Map<String, Object> gameToWrite(GameServer.User user, String gameId) {
        if (gameId != null && !gameId.isEmpty()) {
            return ownGame(user, gameId);
        }
        Map<String, Object> game = new HashMap<>();
        game.put("game_id", "g" + server.state.nextId());
        game.put("uid", user.userId);
        return game;
    }

    private boolean frozen(GameServer.User user) {
        return frozenUntil.getOrDefault(user.userId, 0L) > now();
    }

    static void register(GameServer server) {
        GameRoutes routes = new GameRoutes(server);
        OF_SERVER.put(server, routes);
        server.onReset(routes::reset);
        GameServer.State state = server.state;

        server.on("GET", API + "/pub/meditor_templates", call -> {
            call.user();
            Map<String, Object> set = new HashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> template : routes.templates) {
                if (String.valueOf(template.get("category")).equals(call.param("category"))) {
                    list.add(template);
                }
            }
            set.put("list", list);
            return set;
        });
        server.on("GET", API + "/game_types", call -> {
            call.user();
            Map<String, Object> map = new HashMap<>();
            map.put("list", routes.types);
            return map;
        });
        server.on("GET", API + "/latest_games", call -> {
            GameServer.User user = call.user();
            List<Map<String, Object>> games = new ArrayList<>();
            for (Map<String, Object> game : state.games.values()) {
                if (uidOf(game) == user.userId) {
                    games.add(game);
                }
            }
            return games;
        });
        server.on("POST", API + "/game_user_mapping", call -> {
            call.user();
            Map<String, Long> owners = new HashMap<>();
            if (call.json().has("game_ids")) {
                for (JsonElement id : call.json().getAsJsonArray("game_ids")) {
                    Map<String, Object> game = state.games.get(id.getAsString());
                    if (game != null) {
                        owners.put(id.getAsString(), uidOf(game));
                    }
                }
            }
            return owners;
        });
        server.on("GET", API + "/basic_info", call -> {
            GameServer.User user = call.user();
            Map<String, Object> info = new HashMap<>();
            info.put("upload_frozen", routes.frozen(user) ? "1" : "0");
            info.put("upload_frozen_end_time", String.valueOf(routes.frozenUntil.getOrDefault(user.userId, 0L)));
            info.put("novice_guide_switch", Boolean.TRUE.equals(state.settings.get("guide.show")));
            info.put("share_prefix", server.origin() + "/pages/share?gameId=");
            return info;
        });

        // Uploads: a signed URL to PUT the file to, then the file is public at its access URL.
        server.on("POST", API + "/file/gen_sign_url", call -> {
            GameServer.User user = call.user();
            JsonObject body = call.json();
            String objectName = text(body, "object_name");
            if (objectName.isEmpty() || objectName.contains("/")) {
                throw new GameServer.Fail(BAD_REQUEST, "bad object name");
            }
            if (text(body, "need_rename").equals("1")) {
                objectName = user.userId + "_" + state.nextId() + "_" + objectName;
            }
            String signature = UUID.randomUUID().toString().replace("-", "");
            routes.signatures.put(objectName, signature);
            Map<String, Object> reply = new HashMap<>();
            reply.put("url", server.origin() + UPLOADS + objectName + "?signature=" + signature);
            reply.put("access_url", server.origin() + FILES + objectName);
            reply.put("object_name", objectName);
            return reply;
        });
        server.on("PUT", UPLOADS + "{name}", call -> {
            String name = call.param("name");
            String signature = routes.signatures.get(name);
            if (signature == null || !signature.equals(call.query.get("signature"))) {
                throw new GameServer.Fail(403, 403, "bad signature", null);
            }
            routes.signatures.remove(name);
            state.files.put(name, call.body());
            return new byte[0];
        });
        server.on("GET", FILES + "{name}", call -> {
            byte[] data = state.files.get(call.param("name"));
            if (data == null) {
                throw new GameServer.Fail(404, 404, "no such file", null);
            }
            return data;
        });

        // Publishing: a new game, or a new version of the user's game.
        server.on("POST", API + "/game", call -> {
            GameServer.User user = call.user();
            JsonObject body = call.json();
            Map<String, Object> game = routes.gameToWrite(user, text(body, "game_id"));
            if (routes.frozen(user)) {
                throw new GameServer.Fail(UPLOAD_FROZEN, "uploading too often");
            }
            routes.apply(body, game);
            routes.newVersion(game);
            game.put("is_only_test", false);
            state.games.put((String) game.get("game_id"), game);
            Object freeze = state.settings.get("upload.freeze.seconds");
            if (freeze != null) {
                routes.frozenUntil.put(user.userId, now() + ((Number) freeze).longValue());
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("game_id", game.get("game_id"));
            reply.put("version_id", game.get("version_id"));
            reply.put("created", String.valueOf(game.get("created")));
            return reply;
        });
        server.on("DELETE", API + "/game/{gameId}/delete_my_game", call -> {
            Map<String, Object> game = routes.ownGame(call.user(), call.param("gameId"));
            state.games.remove((String) game.get("game_id"));
            Map<String, Object> reply = new HashMap<>();
            reply.put("deleted", 1);
            return reply;
        });

        // The owner's online test: the game is created or updated from the uploaded files when
        // asked (is_need_update=1), then a test game of it gets a room.
        server.on("POST", API + "/online_test", call -> {
            GameServer.User user = call.user();
            JsonObject body = call.json();
            Map<String, Object> game = routes.gameToWrite(user, call.param("game_id"));
            boolean isNew = !state.games.containsKey((String) game.get("game_id"));
            if ("1".equals(call.param("is_need_update")) || isNew) {
                routes.apply(body, game);
                routes.newVersion(game);
                game.putIfAbsent("is_only_test", true);
                state.games.put((String) game.get("game_id"), game);
            }
            String testGameId = game.get("game_id") + "t";
            game.put("test_game_id", testGameId);
            Map<String, Object> reply = new HashMap<>();
            reply.put("game_id", game.get("game_id"));
            reply.put("test_game_id", testGameId);
            reply.put("version_id", game.get("version_id"));
            reply.put("res_version", game.get("res_version"));
            reply.put("room_id", String.valueOf(state.nextId()));
            reply.put("region_id", 1);
            reply.put("disp_url", server.origin());
            reply.put("token", UUID.randomUUID().toString());
            reply.put("signature", "");
            reply.put("timestamp", System.currentTimeMillis());
            return reply;
        });

        server.on("GET", "/pay/api/v1/wealth/user", call -> {
            GameServer.User user = call.user();
            Map<String, Object> wealth = new HashMap<>(routes.wealth.getOrDefault(user.userId, new HashMap<>()));
            wealth.putIfAbsent("golds", 0);
            wealth.putIfAbsent("diamonds", 0);
            wealth.putIfAbsent("gDiamonds", 0);
            wealth.put("currency", 0);
            wealth.put("userId", user.userId);
            return wealth;
        });
        server.on("GET", "/config/files/garena-test-user-list", call -> new ArrayList<>(routes.testUsers));
    }
}
