/*
 * Stand-in backend, part of GameServer: the start-up endpoints (temporary service, app config,
 * language packs, notices and agreements, server status). Tests and runs steer them through
 * GameServer.state.settings: "notice.type" (0 normal, 1 stop), "temp.enable", and "version.*"
 * (the latest app version: status, newVersionCode, url, content, forceUpdateMinVersionCode,
 * forceUpdateMaxVersionCode; none set means no newer version).
 */
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class StartupRoutes {

    private static final String PUB = "/editorproxy/meditor-api/v1/pub";

    private StartupRoutes() {
    }

    static void register(GameServer server) {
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
            info.put("engine_version", 0);
            info.put("file_md5", "");
            info.put("file_url", "");
            return info;
        });
        server.on("GET", PUB + "/lang_map/list", call -> new ArrayList<>());
        server.on("GET", PUB + "/config/account_retrieve", call -> {
            Map<String, Object> resp = new HashMap<>();
            resp.put("retrieved_link", server.origin() + "/pages/retrieve");
            resp.put("show_imgs", new ArrayList<>());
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
        server.on("GET", "/pages/{name}", call ->
                ("<html><body>" + call.param("name") + "</body></html>").getBytes());
    }
}
