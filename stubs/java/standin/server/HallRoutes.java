/*
 * Stand-in backend, part of GameServer: the online-test hall (rooms, search by owner id, quick
 * join, a room's patch info) and the featured games (config, subjects, released games, author
 * details, likes), the game auth and the dispatcher that seats a player (on the server's own
 * origin; the game address it gives is a dummy, as no game server runs), and the map files they
 * hand out. Rooms and games are kept by their JSON names; tests add them through addRoom,
 * addReleasedGame and addSubject. The setting "excellent.allow" = false turns off playing
 * featured games.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HallRoutes {

    static final int NOT_FOUND = 400004;
    static final int ROOM_FULL = 400200;
    static final int ROOM_CLOSED = 400201;
    static final int ROOM_STARTED = 400205;
    static final int ALREADY_LIKED = 400402;
    static final int NOT_PLAYED = 400403;
    /** Dispatcher: the room is full. */
    static final int DISPATCH_ROOM_FULL = 2014;
    /** The category of an online-test room. */
    static final int ONLINE_TEST = 2;
    /** A room whose game has started. */
    static final int STARTED = 2;

    private static final String API = "/editorproxy/meditor-api/v1";
    private static final String FILES = "/hall/files/";
    private static final Map<GameServer, HallRoutes> OF_SERVER = new ConcurrentHashMap<>();

    private final GameServer server;
    /** Rooms of the hall, by their JSON names (a GameItem). */
    public final List<Map<String, Object>> rooms = new CopyOnWriteArrayList<>();
    /** Released (featured) games, by their JSON names (an ExcellentGameItem) plus "subject_ids". */
    public final List<Map<String, Object>> releasedGames = new CopyOnWriteArrayList<>();
    /** Game subjects: id, title, desc, url, isNew. */
    public final List<Map<String, Object>> subjects = new CopyOnWriteArrayList<>();
    /** "userId:gameId" of the games a user has been seated in. */
    public final Set<String> played = ConcurrentHashMap.newKeySet();
    /** "userId:gameId" of the games a user liked. */
    public final Set<String> likes = ConcurrentHashMap.newKeySet();
    /** Dispatches handed out: user id, game id, room id (null for a featured game), address. */
    public final List<Map<String, Object>> dispatches = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Dispatch token -> the room identity or released game id it was issued for. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private HallRoutes(GameServer server) {
        this.server = server;
    }

    public static HallRoutes of(GameServer server) {
        return OF_SERVER.get(server);
    }

    private void reset() {
        rooms.clear();
        releasedGames.clear();
        subjects.clear();
        played.clear();
        likes.clear();
        dispatches.clear();
        files.clear();
        tokens.clear();
    }

    /** Keeps a file and gives its URL on this server. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return server.origin() + FILES + name;
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> game(GameServer.User owner, String name, byte[] zip) {
        String gameId = "g" + server.state.nextId();
        Map<String, Object> game = new HashMap<>();
        game.put("game_id", gameId);
        game.put("name", name);
        game.put("desc", name);
        game.put("uid", owner.userId);
        game.put("file_url", putFile(gameId + ".zip", zip));
        game.put("file_md5", md5(zip));
        game.put("created", System.currentTimeMillis() / 1000);
        game.put("res_version", 1);
        game.put("types", new ArrayList<String>());
        return game;
    }

    /** An open online-test room of that owner, one seat taken of eight, on that engine version. */
    public Map<String, Object> addRoom(GameServer.User owner, String name, byte[] mapZip, long engineVersion) {
        Map<String, Object> room = game(owner, name, mapZip);
        long id = server.state.nextId();
        room.put("room_id", String.valueOf(id));
        room.put("room_identity", "r" + id);
        room.put("room_status", 1);
        room.put("roomowner_name", owner.nickName);
        room.put("template_id", "t1");
        room.put("region_id", "1003");
        room.put("engine_version", String.valueOf(engineVersion));
        room.put("game_category", ONLINE_TEST);
        room.put("current_user_count", 1);
        room.put("max_user_count", 8);
        room.put("join_entrance", "");
        room.put("is_lock", false);
        rooms.add(room);
        return room;
    }

    /** A released game of that author, in the given subjects. */
    public Map<String, Object> addReleasedGame(GameServer.User author, String name, byte[] zip, String... subjectIds) {
        Map<String, Object> game = game(author, name, zip);
        game.put("online_number", 0);
        game.put("praise_number", 0);
        game.put("isNew", true);
        game.put("subject_ids", List.of(subjectIds));
        releasedGames.add(game);
        return game;
    }

    public Map<String, Object> addSubject(String title, String desc) {
        Map<String, Object> subject = new HashMap<>();
        subject.put("id", "s" + server.state.nextId());
        subject.put("title", title);
        subject.put("desc", desc);
        subject.put("isNew", true);
        subjects.add(subject);
        return subject;
    }

    private Map<String, Object> room(String identity) {
        for (Map<String, Object> room : rooms) {
            if (room.get("room_identity").equals(identity)) {
                return room;
            }
        }
        return null;
    }

    private Map<String, Object> releasedGame(String gameId) {
        for (Map<String, Object> game : releasedGames) {
            if (game.get("game_id").equals(gameId)) {
                return game;
            }
        }
        throw new GameServer.Fail(NOT_FOUND, "game not found");
    }

    private static int intOf(Map<String, Object> map, String key) {
        return ((Number) map.get(key)).intValue();
    }

    private static long uidOf(Map<String, Object> game) {
        return ((Number) game.get("uid")).longValue();
    }

    private static Map<String, Object> list(List<Map<String, Object>> items) {
        Map<String, Object> map = new HashMap<>();
        map.put("list", items);
        return map;
    }

    static Map<String, Object> page(List<?> all, GameServer.Call call) {
        int page = Integer.parseInt(call.param("page"));
        int size = Integer.parseInt(call.param("page_size"));
        int from = Math.min(all.size(), page * size);
        Map<String, Object> data = new HashMap<>();
        data.put("data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        data.put("page_no", page);
        data.put("total_size", all.size());
        return data;
    }

    private Map<String, Object> dispatch(GameServer.Call call, Map<String, Object> game, String roomId) {
        Map<String, Object> dispatch = new HashMap<>();
        dispatch.put("gAddr", "127.0.0.1:0");
        dispatch.put("chatRoomId", roomId == null ? game.get("game_id") : roomId);
        dispatch.put("mapName", game.get("name"));
        dispatch.put("mapId", game.get("game_id"));
        Map<String, Object> record = new HashMap<>(dispatch);
        record.put("userId", Long.parseLong(call.header("x-shahe-uid")));
        record.put("roomId", roomId);
        dispatches.add(record);
        played.add(call.header("x-shahe-uid") + ":" + game.get("game_id"));
        return dispatch;
    }

    private Map<String, Object> dispatchToken(String target, Map<String, Object> reply) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, target);
        reply.put("token", token);
        reply.put("signature", md5(token.getBytes()));
        reply.put("timestamp", System.currentTimeMillis());
        return reply;
    }

    private String tokenTarget(GameServer.Call call) {
        String target = tokens.get(String.valueOf(call.header("x-shahe-token")));
        if (target == null) {
            throw new GameServer.Fail(401, 401, "unknown dispatch token", null);
        }
        return target;
    }

    static void register(GameServer server) {
        HallRoutes hall = new HallRoutes(server);
        OF_SERVER.put(server, hall);
        server.onReset(hall::reset);
        server.on("GET", FILES + "{name}", call -> {
            byte[] data = hall.files.get(call.param("name"));
            if (data == null) {
                throw new GameServer.Fail(404, 404, "no such file", null);
            }
            return data;
        });

        // Online-test hall
        server.on("GET", API + "/online_hall/list", call -> {
            call.user();
            return list(hall.rooms);
        });
        server.on("GET", API + "/room/query", call -> {
            call.user();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> room : hall.rooms) {
                if (String.valueOf(uidOf(room)).equals(call.param("key_word"))) {
                    found.add(room);
                }
            }
            if (found.isEmpty()) {
                throw new GameServer.Fail(NOT_FOUND, "no room of that owner");
            }
            return list(found);
        });
        server.on("GET", API + "/room/quick_join", call -> {
            GameServer.User user = call.user();
            for (Map<String, Object> room : hall.rooms) {
                if (intOf(room, "game_category") == ONLINE_TEST && intOf(room, "room_status") != STARTED
                        && intOf(room, "current_user_count") < intOf(room, "max_user_count")
                        && uidOf(room) != user.userId
                        && room.get("engine_version").equals(call.header("X-Engine-Ver"))) {
                    return room;
                }
            }
            throw new GameServer.Fail(NOT_FOUND, "no room to join");
        });
        server.on("GET", API + "/play/game_info", call -> {
            call.user();
            Map<String, Object> room = hall.room(call.param("room_identity"));
            if (room == null) {
                throw new GameServer.Fail(ROOM_CLOSED, "room closed");
            }
            if (intOf(room, "room_status") == STARTED) {
                throw new GameServer.Fail(ROOM_STARTED, "game started");
            }
            if (intOf(room, "current_user_count") >= intOf(room, "max_user_count")) {
                throw new GameServer.Fail(ROOM_FULL, "room full");
            }
            Map<String, Object> patch = new HashMap<>();
            patch.put("disp_url", server.origin());
            patch.put("region_id", room.get("region_id"));
            patch.put("game_patch_file_url", room.get("game_patch_file_url"));
            patch.put("game_patch_file_md5", room.get("game_patch_file_md5"));
            return hall.dispatchToken((String) room.get("room_identity"), patch);
        });
        server.on("POST", "/v1/dispatch-editor", call -> {
            String uid = String.valueOf(call.header("x-shahe-uid"));
            JsonObject body = call.json();
            if (!hall.tokens.containsKey(String.valueOf(call.header("x-shahe-token")))
                    && body.has("targetId") && uid.equals(body.get("targetId").getAsString())) {
                // An owner starting the online test of their own game (its token comes with the
                // test game GameRoutes creates): a room of their own.
                Map<String, Object> own = new HashMap<>();
                own.put("game_id", "test-" + uid);
                own.put("name", body.has("name") ? body.get("name").getAsString() : "");
                return hall.dispatch(call, own, "own-" + uid);
            }
            Map<String, Object> room = hall.room(hall.tokenTarget(call));
            if (room == null) {
                throw new GameServer.Fail(ROOM_CLOSED, "room closed");
            }
            if (intOf(room, "current_user_count") >= intOf(room, "max_user_count")) {
                throw new GameServer.Fail(DISPATCH_ROOM_FULL, "room full");
            }
            room.put("current_user_count", intOf(room, "current_user_count") + 1);
            return hall.dispatch(call, room, (String) room.get("room_id"));
        });

        // Featured games
        server.on("GET", API + "/editor/excellent_game_config", call -> {
            call.user();
            Map<String, Object> config = new HashMap<>();
            config.put("allow_play_excellent_game", !Boolean.FALSE.equals(server.state.settings.get("excellent.allow")));
            return config;
        });
        server.on("GET", API + "/editor/game_subjects/list", call -> {
            call.user();
            if (hall.subjects.isEmpty()) {
                throw new GameServer.Fail(NOT_FOUND, "no subjects");
            }
            return hall.subjects;
        });
        server.on("GET", API + "/editor/released_games/list", call -> {
            call.user();
            String subject = call.param("game_subject_id");
            List<Map<String, Object>> games = new ArrayList<>();
            for (Map<String, Object> game : hall.releasedGames) {
                if (subject == null || subject.isEmpty() || ((List<?>) game.get("subject_ids")).contains(subject)) {
                    games.add(game);
                }
            }
            return page(games, call);
        });
        server.on("GET", API + "/editor/released_game/{game_id}/details", call -> {
            GameServer.User user = call.user();
            Map<String, Object> game = hall.releasedGame(call.param("game_id"));
            GameServer.User author = server.state.users.get(uidOf(game));
            Map<String, Object> info = new HashMap<>();
            if (author != null) {
                Map<String, Object> authorInfo = new HashMap<>();
                authorInfo.put("nickname", author.nickName);
                authorInfo.put("pic_url", author.picUrl);
                authorInfo.put("author_desc", author.details);
                authorInfo.put("sex", author.sex);
                info.put("author_info", authorInfo);
            }
            info.put("is_user_appreciate", hall.likes.contains(user.userId + ":" + game.get("game_id")));
            return info;
        });
        server.on("PUT", API + "/editor/released_game/{game_id}/appreciate", call -> {
            GameServer.User user = call.user();
            Map<String, Object> game = hall.releasedGame(call.param("game_id"));
            String key = user.userId + ":" + game.get("game_id");
            if (hall.likes.contains(key)) {
                throw new GameServer.Fail(ALREADY_LIKED, "already liked");
            }
            if (!hall.played.contains(key)) {
                throw new GameServer.Fail(NOT_PLAYED, "not played");
            }
            hall.likes.add(key);
            game.put("praise_number", intOf(game, "praise_number") + 1);
            Map<String, Object> reply = new HashMap<>();
            reply.put("praise_num", game.get("praise_number"));
            return reply;
        });
        server.on("GET", "/game/api/v2/game/auth", call -> {
            call.user();
            Map<String, Object> game = hall.releasedGame(call.param("typeId"));
            Map<String, Object> reply = new HashMap<>();
            reply.put("dispUrl", server.origin());
            reply.put("region", 1003);
            return hall.dispatchToken((String) game.get("game_id"), reply);
        });
        server.on("POST", "/v1/dispatch", call -> {
            call.user();
            Map<String, Object> game = hall.releasedGame(hall.tokenTarget(call));
            return hall.dispatch(call, game, null);
        });
    }
}
