package com.lanlalin.common;

import java.util.HashMap;
import java.util.Map;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.lanlalin.common";

  public static final String BUILD_TYPE = "release";

  public static final String TEMP_URL = "https://route.platform.example";

  public static final Map<String, HashMap<String, String>> URLS_MAP;

  public static final Boolean isGarena = false;

  public static final Boolean isRelease = true;

  static {
    URLS_MAP = new HashMap<String, HashMap<String, String>>() {{
      put("S", new HashMap<String, String>() {{
        put("BASE_URL", "https://mods.platform.example");
        put("EVENT_URL", "https://editorapi.platform.example");
        put("GEN_ACCESS_URL", "http://editorapi.platform.example/file-api/v1/gen_sign_url");
        put("RES_UPLOAD_URL", "http://cdn.platform.example/files/upload");
        put("DECORATE_RES_CONF_FILE_URL", "https://static.platform.example/editorfile/game/");
        put("FIAM", "https://app.platform.example/");
        put("UPLOAD_ZHUHAI_BASE_URL", "https://mods.platform.example");
        put("URL_SHARED_WITH_FRIEND", "https://discord.gg/example");
        put("GAME_BASE_URL", "https://mods.platform.example/editorproxy");
      }});
      put("G", new HashMap<String, String>() {{
        put("BASE_URL", "https://modsgs.platform.example");
        put("EVENT_URL", "https://editorgs.platform.example");
        put("GEN_ACCESS_URL", "http://editorgs.platform.example/file-api/v1/gen_sign_url");
        put("RES_UPLOAD_URL", "http://staticgs.platform.example/files/upload/");
        put("DECORATE_RES_CONF_FILE_URL", "https://staticgs.platform.example/editorfile/game/");
        put("FIAM", "https://app.platform.example/");
        put("UPLOAD_ZHUHAI_BASE_URL", "https://modsgs.platform.example");
        put("URL_SHARED_WITH_FRIEND", "https://www.facebook.com/example");
        put("GAME_BASE_URL", "https://modsgs.platform.example/editorproxy");
      }});
    }};
  }
}
