/*
 * Builds editor folder paths from PathHelper's editor root (config, template, mygame, res) and
 * from the app-private resourcesv2 folder, plus two string helpers for paths. The getters under
 * the config folder create any missing directories on every call, so callers get a folder that
 * exists; the resource-folder getters create nothing beyond what getDir makes. joinPath is the
 * join used throughout the game helpers and returns an empty string for short or null inputs.
 */
package com.lanlalin.blockmaneditor.utils.game;

import android.content.Context;

import com.lanlalin.common.utils.PathHelper;

import java.io.File;

/**
 * describe：编辑器中各种文件路径相关的静态方法集合
 */

public class GamePathUtils {

    /**
     * 获取编辑器中的相关路径
     */
    public static String getRootPath() {
        return PathHelper.getRootPathEditor();
    }

    /**
     * 获取编辑器配置文件夹路径
     */
    public static String getConfigDir() {
        // Each nested getter goes through this method, so asking for mygame, template or res also
        // ensures config exists.
        String configDir = getRootPath() + "/config";
        File file = new File(configDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return configDir;
    }

    /**
     * 获取模板目录
     */
    public static String getTemplateDir() {
        String dir = getConfigDir() + "/template";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }


    /**
     * 获取游戏列表默认文件目录
     */
    public static String getGameListFile() {
        // Looks in mygame for a name containing GAME and .JSON in any case, e.g. "myGameList.Json"
        // or even "gameList.json.bak"; the last match in File.list order wins, and gameList.json
        // is used when nothing matches.
        String fileName = "gameList.json"; // 默认文件名
        File file = new File(getMyGameDir());
        String[] list = file.list();
        if (list != null && list.length > 0) {
            String temp;
            for (int i = 0; i < list.length; i++) {
                temp = list[i].toUpperCase();
                if (temp.contains("GAME") && temp.contains(".JSON")) {
                    fileName = list[i];
                }
            }
        }
        return getMyGameDir() + File.separator + fileName;
    }

    /**
     * 获取用户游戏存放目录
     */
    public static String getMyGameDir() {
        String dir = getConfigDir() + "/mygame";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * 获取资源目录
     */
    public static String getResourcesDir(Context context) {
        // Context.getDir creates the app-private folder if needed; a trailing slash is added to
        // the path.
        String path = context.getDir("resourcesv2", Context.MODE_PRIVATE).getPath();
        return path + "/";
    }

    /**
     * 获取目录： resourcesv2/Media/Lang/Online/
     *
     * @param context 上下文
     */
    public static String getLangOnlineDir(Context context) {
        String path = getResourcesDir(context);
        // Because getResourcesDir already ends in a slash, the result holds a doubled separator,
        // e.g. .../resourcesv2//Media/Lang/Online/, which file APIs treat as one.
        return path + File.separator + "Media" + File.separator + "Lang" + File.separator + "Online" + File.separator;
    }



    /**
     * 获取资源目录下的模板目录
     */
    public static String getResourceTemplateDir(Context context) {
        String path = GamePathUtils.getResourcesDir(context);
        // The prefix ends with a separator and "template" does not start with one, so joinPath
        // simply concatenates them.
        String templateDir = GamePathUtils.joinPath(path, "template");
        return templateDir;
    }


    /**
     * 生成资源目录
     */
    public static String getResDir() {
        String dir = getConfigDir() + "/res";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * 从带路径的文件名字符串中获取文件名
     *
     * @param path 路径 如： /abc/bcd/e.png
     * @return 如 e.png 如果输入的是 /abc/bcd/，则返回 null;如果是 abcd 则原样返回 abcd
     */
    public static String getFileNameFromPath(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        if (!path.contains(File.separator)) {
            return path;
        }
        if (path.endsWith(File.separator)) {
            return null;
        }
        int index = path.lastIndexOf(File.separator);
        return path.substring(index + 1);
    }

    /**
     * 拼接路径
     *
     * @param prefixDir 前缀
     * @param suffixDir 后缀(文件名)
     * @return 拼接后的结果
     */
    public static String joinPath(String prefixDir, String suffixDir) {
        // Any null or one-character argument gives "", so a root "/" or a name like "a" cannot be
        // joined. Otherwise exactly one separator is kept: "/a/" + "/b" drops one, "/a" + "b"
        // inserts one, and when only one side has it the parts are concatenated.
        if (prefixDir == null || suffixDir == null || prefixDir.length()<=1 || suffixDir.length()<=1) {
            return "";
        }
        if (prefixDir.endsWith(File.separator) && suffixDir.startsWith(File.separator)) { // 都有 √
            return prefixDir + suffixDir.substring(1);
        } else if (!prefixDir.endsWith(File.separator) && !suffixDir.startsWith(File.separator)) { // 都没有
            return prefixDir + File.separator + suffixDir;
        } else {
            return prefixDir + suffixDir;
        }
    }


}
