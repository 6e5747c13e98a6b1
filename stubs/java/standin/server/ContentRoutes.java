/*
 * Stand-in backend, part of GameServer: announcements of new releases, tutorial videos and their
 * sorts, the stars of each kind with the decorations they wear, and the decoration resources (the
 * resource config file with its basic package, and the check for the extra package, which needs
 * no update unless one is set). Tests fill them through the public fields and methods.
 */
package standin.server;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ContentRoutes {

    private static final String API = "/editorproxy/meditor-api/v1";
    private static final Map<GameServer, ContentRoutes> OF_SERVER = new ConcurrentHashMap<>();

    private final GameServer server;
    /** Release announcements, newest first: id, prefix, created, content. */
    public final List<Map<String, Object>> announcements = new CopyOnWriteArrayList<>();
    /** Tutorial sorts: id, name. */
    public final List<Map<String, Object>> videoSorts = new CopyOnWriteArrayList<>();
    /** Tutorial videos: id, name, video_link, video_cover_url, video_duration, plus sort_id and label. */
    public final List<Map<String, Object>> videos = new CopyOnWriteArrayList<>();
    /** Stars of each kind (star_type 1 to 4), best first. */
    public final Map<Integer, List<GameServer.User>> stars = new ConcurrentHashMap<>();
    /** Decorations each user wears, by their JSON names (a DressItem). */
    public final Map<Long, List<Map<String, Object>>> dresses = new ConcurrentHashMap<>();
    /** Decoration packages: "basic" (offered through the config file) and "extra". */
    private final Map<String, byte[]> packages = new ConcurrentHashMap<>();
    private int basicVersion;
    private int extraVersion;

    private ContentRoutes(GameServer server) {
        this.server = server;
    }

    public static ContentRoutes of(GameServer server) {
        return OF_SERVER.get(server);
    }

    private void reset() {
        announcements.clear();
        videoSorts.clear();
        videos.clear();
        stars.clear();
        dresses.clear();
        packages.clear();
    }

    public Map<String, Object> addAnnouncement(String prefix, String content) {
        Map<String, Object> item = new HashMap<>();
        item.put("id", "a" + server.state.nextId());
        item.put("prefix", prefix);
        item.put("created", System.currentTimeMillis() / 1000);
        item.put("content", content);
        announcements.add(0, item);
        return item;
    }

    public Map<String, Object> addVideoSort(String name) {
        Map<String, Object> sort = new HashMap<>();
        sort.put("id", "w" + server.state.nextId());
        sort.put("name", name);
        videoSorts.add(sort);
        return sort;
    }

    /** A video of that sort; label 1 official, 2 personal. */
    public Map<String, Object> addVideo(Map<String, Object> sort, int label, String name, String link) {
        Map<String, Object> video = new HashMap<>();
        video.put("id", "v" + server.state.nextId());
        video.put("name", name);
        video.put("video_link", link);
        video.put("video_duration", 60);
        video.put("sort_id", sort.get("id"));
        video.put("label", label);
        videos.add(video);
        return video;
    }

    /** The basic decoration package, offered through the resource config file. */
    public void setBasicPackage(byte[] zip, int version) {
        packages.put("basic", zip);
        basicVersion = version;
    }

    /** An extra decoration package, newer than what the app has when version is higher. */
    public void setExtraPackage(byte[] zip, int version) {
        packages.put("extra", zip);
        extraVersion = version;
    }

    private static Map<String, Object> actor(GameServer.User user) {
        Map<String, Object> actor = new HashMap<>();
        actor.put("uid", user.userId);
        actor.put("name", user.nickName);
        actor.put("pic_url", user.picUrl);
        actor.put("sex", user.sex);
        return actor;
    }

    static void register(GameServer server) {
        ContentRoutes content = new ContentRoutes(server);
        OF_SERVER.put(server, content);
        server.onReset(content::reset);

        server.on("GET", API + "/notice/new_game_release", call -> {
            call.user();
            return HallRoutes.page(content.announcements, call);
        });

        server.on("GET", API + "/wiki/wiki_sort/list", call -> {
            call.user();
            return content.videoSorts;
        });
        server.on("GET", API + "/wiki/list", call -> {
            call.user();
            int label = Integer.parseInt(call.param("label"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> video : content.videos) {
                if (video.get("sort_id").equals(call.param("wiki_sort_id"))
                        && (label == 0 || video.get("label").equals(label))) {
                    found.add(video);
                }
            }
            return HallRoutes.page(found, call);
        });

        server.on("GET", API + "/blockman_stars/top_user", call -> {
            call.user();
            Map<String, Object> top = new HashMap<>();
            content.stars.forEach((type, users) -> {
                if (!users.isEmpty()) {
                    top.put(String.valueOf(type), actor(users.get(0)));
                }
            });
            if (top.isEmpty()) {
                throw new GameServer.Fail(HallRoutes.NOT_FOUND, "no stars");
            }
            return top;
        });
        server.on("GET", API + "/blockman_stars/list", call -> {
            call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (GameServer.User user : content.stars.getOrDefault(Integer.parseInt(call.param("star_type")), List.of())) {
                list.add(actor(user));
            }
            return list;
        });
        server.on("GET", "/decoration/api/v1/decorations/{otherId}/using", call -> {
            call.user();
            return content.dresses.getOrDefault(Long.parseLong(call.param("otherId")), List.of());
        });

        server.on("GET", "/editorfile/game/{file}", call -> {
            byte[] basic = content.packages.get("basic");
            if (basic == null || !call.param("file").endsWith("-resources.json")) {
                throw new GameServer.Fail(404, 404, "no such file", null);
            }
            Map<String, Object> conf = new HashMap<>();
            conf.put("url", HallRoutes.of(server).putFile("decorate-basic.zip", basic));
            conf.put("version", content.basicVersion);
            return new Gson().toJson(conf).getBytes(StandardCharsets.UTF_8);
        });
        server.on("GET", "/decoration/api/v1/new/decorations/check/resource", call -> {
            call.user();
            byte[] extra = content.packages.get("extra");
            boolean newer = extra != null && content.extraVersion > Long.parseLong(call.param("resVersion"));
            Map<String, Object> check = new HashMap<>();
            check.put("needUpdate", newer);
            check.put("version", newer ? content.extraVersion : Long.parseLong(call.param("resVersion")));
            check.put("url", newer ? HallRoutes.of(server).putFile("decorate-extra.zip", extra) : "");
            check.put("hash", newer ? HallRoutes.md5(extra) : "");
            check.put("fileSize", newer ? extra.length : 0);
            check.put("fileCount", 0);
            return check;
        });
    }
}
