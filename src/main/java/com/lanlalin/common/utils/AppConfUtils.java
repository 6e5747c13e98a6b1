package com.lanlalin.common.utils;

import com.lanlalin.common.BuildConfig;
import com.lanlalin.common.base.app.BaseApplication;

import java.util.Map;

/**
 * The server addresses and build switches. Every address comes from BuildConfig: URLS_MAP holds
 * one table per server set ("S" sandbox, "G" Garena), TEMP_URL the login host. The package's own
 * set is "G" on Garena builds and "S" otherwise; sandbox builds switch sets by the account region.
 *
 * Local server: when the Java system property "app.server.origin" holds an origin such as
 * http://127.0.0.1:8080, every address returned here keeps its path but takes that scheme, host
 * and port instead of its own (BuildConfig hosts, setBaseUrl and setTempUrl values alike), so a
 * run reaches only the server at that origin. The property is read on every call.
 */
public class AppConfUtils {

    public static final String SERVER_ORIGIN_PROPERTY = "app.server.origin";

    private static final String SET_SANDBOX = "S";
    private static final String SET_GARENA = "G";
    private static final String KEY_TEMP_OFFLINE = "app.conf.temp.offline";
    private static final String KEY_SWITCH_SERVER = "app.conf.switch.server";

    private static String urlSet = isGarena() ? SET_GARENA : SET_SANDBOX;
    private static String baseUrl = url(urlSet, "BASE_URL");
    private static String tempUrl = BuildConfig.TEMP_URL;
    private static boolean tempOffline;

    public static boolean isGarena() {
        return BuildConfig.isGarena;
    }

    /**
     * Every build that is not a Garena build is a sandbox build.
     */
    public static boolean isSandbox() {
        return !isGarena();
    }

    public static boolean isRelease() {
        return BuildConfig.isRelease;
    }

    public static String getBaseUrl() {
        return local(baseUrl);
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getTempUrl() {
        return local(tempUrl);
    }

    public static void setTempUrl(String url) {
        tempUrl = url;
    }

    /**
     * Whether the temporary login service is off; other processes read it with loadTempOffline.
     */
    public static boolean tempOffline() {
        return tempOffline;
    }

    public static void setTempOffline(boolean offline) {
        tempOffline = offline;
        SharedUtils.putMultiProcessBoolean(BaseApplication.getContext(), KEY_TEMP_OFFLINE, offline);
    }

    public static void loadTempOffline() {
        tempOffline = SharedUtils.getMultiProcessBoolean(BaseApplication.getContext(), KEY_TEMP_OFFLINE, false);
    }

    /**
     * Whether a sandbox build uses the Garena set (the account's region is not "sandbox").
     */
    public static boolean isSwitchServer() {
        return SharedUtils.getMultiProcessBoolean(BaseApplication.getContext(), KEY_SWITCH_SERVER, false);
    }

    public static void setSwitchServer(boolean switchServer) {
        SharedUtils.putMultiProcessBoolean(BaseApplication.getContext(), KEY_SWITCH_SERVER, switchServer);
    }

    public static void sandBoxUseDefault() {
        useSet(SET_SANDBOX);
    }

    public static void sandBoxUseGarenaUrl() {
        useSet(SET_GARENA);
    }

    /**
     * An address of the sandbox set, whichever set is in use.
     */
    public static String getSandboxUrl(String key) {
        return local(url(SET_SANDBOX, key));
    }

    public static String getPackageBaseUrl() {
        return local(url(packageSet(), "BASE_URL"));
    }

    public static String getPackageEventUrl() {
        return local(url(packageSet(), "EVENT_URL"));
    }

    public static String getEventUrl() {
        return local(url(urlSet, "EVENT_URL"));
    }

    public static String getUploadZhuHaiBaseUrl() {
        return local(url(urlSet, "UPLOAD_ZHUHAI_BASE_URL"));
    }

    public static String getGenAccessUrl() {
        return local(url(urlSet, "GEN_ACCESS_URL"));
    }

    public static String getResUploadUrl() {
        return local(url(urlSet, "RES_UPLOAD_URL"));
    }

    public static String getDecorateResConfFileUrl() {
        return local(url(urlSet, "DECORATE_RES_CONF_FILE_URL"));
    }

    public static String getGameBaseUrl() {
        return local(url(urlSet, "GAME_BASE_URL"));
    }

    public static String getShareWithFriendUrl() {
        return local(url(urlSet, "URL_SHARED_WITH_FRIEND"));
    }

    private static void useSet(String set) {
        urlSet = set;
        baseUrl = url(set, "BASE_URL");
    }

    private static String packageSet() {
        return isGarena() ? SET_GARENA : SET_SANDBOX;
    }

    private static String url(String set, String key) {
        Map<String, String> urls = BuildConfig.URLS_MAP.get(set);
        return urls.get(key);
    }

    /**
     * The url with its scheme, host and port replaced by the "app.server.origin" property, when
     * that is set.
     */
    private static String local(String url) {
        String origin = System.getProperty(SERVER_ORIGIN_PROPERTY);
        if (origin == null || origin.isEmpty()) {
            return url;
        }
        if (origin.endsWith("/")) {
            origin = origin.substring(0, origin.length() - 1);
        }
        if (url == null) {
            return origin;
        }
        int hostStart = url.indexOf("://");
        int pathStart = url.indexOf('/', hostStart < 0 ? 0 : hostStart + 3);
        return pathStart < 0 ? origin : origin + url.substring(pathStart);
    }
}
