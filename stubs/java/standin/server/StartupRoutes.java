/*
 * Stand-in backend, part of GameServer: the start-up endpoints (temporary service, app config,
 * language packs, notices and agreements, server status, version check) and the push token of a
 * user. Tests and runs steer them through GameServer.state.settings: "notice.type" (0 normal,
 * 1 stop), "temp.enable", "version.*" (the latest app version: status, newVersionCode, url,
 * content, forceUpdateMinVersionCode, forceUpdateMaxVersionCode; none set means no newer version;
 * "version.unavailable" answers HTTP 500), "lang.map" (the languages offered, a list of
 * {code, name}), "lang.package" (the name of the language pack in state.files) and
 * "retrieve.images" (the help image URLs of the retrieve-account page).
 */
package standin.server;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StartupRoutes {

    private static final String PUB = "/editorproxy/meditor-api/v1/pub";
    private static final Map<GameServer, StartupRoutes> OF_SERVER = new ConcurrentHashMap<>();

    /** The push (FCM) token each user sent last, by user id. */
    public final Map<Long, String> pushTokens = new ConcurrentHashMap<>();

    private StartupRoutes() {
    }

    public static StartupRoutes of(GameServer server) {
        return OF_SERVER.get(server);
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(GameServer server) {
        StartupRoutes routes = new StartupRoutes();
        OF_SERVER.put(server, routes);
        server.onReset(routes.pushTokens::clear);
        Map<String, Object> settings = server.state.settings;
        server.on("GET", PUB + "/temporary_service/info", call -> {
            Map<String, Object> info = new HashMap<>();
            info.put("enable", Boolean.TRUE.equals(settings.get("temp.enable")));
            info.put("address", server.origin());
            return info;
        });
        server.on("GET", PUB + "/config", call -> {
            Map<String, Object> conf = new HashMap<>();
            conf.put("sandbox_url", server.origin());
            conf.put("cubo_partner_url", server.origin());
            conf.put("sandbox_package_name", "");
            conf.put("cubo_package_name", "");
            return conf;
        });
        server.on("GET", PUB + "/lang_config_info", call -> {
            Map<String, Object> info = new HashMap<>();
            Object name = settings.get("lang.package");
            byte[] pack = name == null ? null : server.state.files.get(name.toString());
            info.put("engine_version", call.header("X-Engine-Ver"));
            info.put("file_md5", pack == null ? "" : md5(pack));
            info.put("file_url", pack == null ? "" : server.origin() + "/langpkg/" + name);
            info.put("file_size", pack == null ? 0 : pack.length);
            return info;
        });
        server.on("GET", "/langpkg/{name}", call -> {
            byte[] pack = server.state.files.get(call.param("name"));
            if (pack == null) {
                throw new GameServer.Fail(404, 404, "no such file", null);
            }
            return pack;
        });
        server.on("GET", PUB + "/lang_map/list", call -> settings.getOrDefault("lang.map", new ArrayList<>()));
        server.on("GET", PUB + "/config/account_retrieve", call -> {
            Map<String, Object> resp = new HashMap<>();
            resp.put("retrieved_link", server.origin() + "/pages/retrieve");
            resp.put("show_imgs", settings.getOrDefault("retrieve.images", new ArrayList<>()));
            return resp;
        });
        server.on("GET", "/notice-api/v1/getNoticeAddress", call -> {
            Map<String, Object> resp = new HashMap<>();
            Object type = settings.getOrDefault("notice.type", 0);
            resp.put("type", type);
            resp.put("url", server.origin() + "/pages/notice?type=" + type);
            return resp;
        });
        server.on("GET", "/notice-api/v1/getUserAgreement", call -> {
            Map<String, Object> resp = new HashMap<>();
            resp.put("UserAgreement", server.origin() + "/pages/agreement");
            resp.put("HiddenTerms", server.origin() + "/pages/terms");
            return resp;
        });
        server.on("GET", "/notice-api/v1/checkGPackageStatus", call -> {
            Map<String, Object> resp = new HashMap<>();
            resp.put("stopped", Integer.valueOf(1).equals(settings.get("notice.type")));
            resp.put("url", server.origin() + "/pages/notice?type=1");
            return resp;
        });
        server.on("GET", PUB + "/latest_version", call -> {
            if (Boolean.TRUE.equals(settings.get("version.unavailable"))) {
                throw new GameServer.Fail(500, 500, "unavailable", null);
            }
            Map<String, Object> version = new HashMap<>();
            for (String key : new String[] {"status", "newVersionCode", "smallerThanVersion", "url", "apkUrl",
                    "content", "forceUpdateMinVersionCode", "forceUpdateMaxVersionCode", "needTobeForceUpdateVersions"}) {
                Object value = settings.get("version." + key);
                if (value != null) {
                    version.put(key, value);
                }
            }
            version.putIfAbsent("status", 0);
            version.putIfAbsent("newVersionCode", 0);
            version.put("createdTimestamp", System.currentTimeMillis());
            return version;
        });
        server.on("GET", "/editorproxy/meditor-api/v1/resources/check", call -> {
            Map<String, Object> info = new HashMap<>();
            info.put("isNeedUpdate", false);
            info.put("resourceType", "editor");
            info.put("resVersion", Long.parseLong(call.param("localVersion")));
            info.put("updates", new ArrayList<>());
            return info;
        });
        server.on("POST", "/editorproxy/meditor-api/v1/editor/fcm/update", call -> {
            GameServer.User user = call.user();
            String token = call.json().has("token") ? call.json().get("token").getAsString() : "";
            if (token.isEmpty()) {
                throw new GameServer.Fail(400, "no token");
            }
            routes.pushTokens.put(user.userId, token);
            return null;
        });
        server.on("GET", "/pages/{name}", call ->
                ("<html><body>" + call.param("name") + "</body></html>").getBytes());
    }
}
