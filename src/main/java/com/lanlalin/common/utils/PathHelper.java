package com.lanlalin.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.lanlalin.common.base.app.BaseApplication;

import java.io.File;

public class PathHelper {
    public static final String EXTERNAL_PATH_BLOCKMODS = "Blockmods";
    public static final String EXTERNAL_PATH_BlockMan = "BlockMan";
    public static final String EXTERNAL_PATH_EDITOR = "BlockManEditor";
    public static final String EXTERNAL_ROOT_CRASH = "crash";
    public static final String EXTERNAL_ROOT_PATH = "LanlaLin";
    public static final String EXTERNAL_SUB_PATH_ICON = "Icon";
    public static final String EXTERNAL_SUB_PATH_IMAGE = "image";

    /**
     * 本地磁盘的数据目录，data目录
     */
    public static String getDataDirectory() {
        // Above Q (API 30 and later) this is the app's own Downloads folder under its external
        // files. Older versions return the system data directory.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return getExternalFilesPath(Environment.DIRECTORY_DOWNLOADS);
        } else {
            return Environment.getDataDirectory().getPath();
        }
    }

    /**
     * 外部提供的最基本的目录
     */
    public static String getExternalStorageDirectory() {
        // From API 29 this is the app-specific LanlaLin folder. Before that it is the shared
        // storage root, or a private "external" app dir when media is not mounted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return getExternalFilesPath(EXTERNAL_ROOT_PATH);
        } else {
            return isMediaMounted()?
                Environment.getExternalStorageDirectory().getPath() :
                BaseApplication.getApp().getDir("external", Context.MODE_PRIVATE).getPath();
        }
    }

    /**
     * The app's external files dir of that type, or the private "external" app dir, as when media
     * is not mounted, when external storage is unavailable.
     */
    private static String getExternalFilesPath(String type) {
        File externalFilesDir = BaseApplication.getApp().getExternalFilesDir(type);
        return externalFilesDir != null ? externalFilesDir.getPath() :
            BaseApplication.getApp().getDir("external", Context.MODE_PRIVATE).getPath();
    }

    public static boolean isMediaMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * dcim目录
     */
    public static String getExternalMediaDirectory() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return getExternalFilesPath(Environment.DIRECTORY_DCIM);
        } else {
            return isMediaMounted()?
                Environment.getExternalStorageDirectory().getPath() :
                BaseApplication.getApp().getDir("external", Context.MODE_PRIVATE).getPath();
        }
    }

    /**
     * 应用根目录
     */
    public static String getExternalRootPath(String root) {
        // Falls back to a private app dir named root when external files are unavailable or media
        // is not mounted.
        File externalFilesDir = BaseApplication.getApp().getExternalFilesDir(EXTERNAL_ROOT_PATH);
        if (externalFilesDir == null) {
            return BaseApplication.getContext().getDir(root, Context.MODE_PRIVATE).getPath();
        } else {
            String commonRootPath = externalFilesDir.getPath();
            return isMediaMounted()?
                jointPath(commonRootPath, root) :
                BaseApplication.getContext().getDir(root, Context.MODE_PRIVATE).getPath();
        }
    }

    /**
     * 公共目录目录拼接
     */
    private static String getRootPath(String path) {
        String rootPath = EXTERNAL_ROOT_PATH;
        File externalFilesDir = Build.VERSION.SDK_INT > Build.VERSION_CODES.P
            ? BaseApplication.getApp().getExternalFilesDir(rootPath) : null;
        // Before API 29 the base is LanlaLin on shared storage.
        String commonRootPath = Build.VERSION.SDK_INT > Build.VERSION_CODES.P
            ? (externalFilesDir != null ? externalFilesDir.getPath() : null)
            : getCommonRootPath();

        // When media is not mounted or external files are unavailable, the result is a private
        // app dir named after path, not nested under LanlaLin.
        return isMediaMounted() && commonRootPath != null ?
            jointPath(commonRootPath, path) :
            BaseApplication.getContext().getDir(path, Context.MODE_PRIVATE).getPath();
    }

    /**
     * 公共目录目录拼接
     */
    public static String getCommonRootPath() {
        String rootPath = EXTERNAL_ROOT_PATH;
        // java.io.File drops the trailing separator, so the returned path ends in "LanlaLin".
        File commonRootPath = new File(Environment.getExternalStorageDirectory(), rootPath + File.separator);
        return commonRootPath.getPath();
    }

    /**
     * LanlaLin/BlockMan 目录
     */
    public static String getRootPathBlockMan() {
        return getRootPath(EXTERNAL_PATH_BlockMan);
    }

    /**
     * LanlaLin/Blockmods 目录
     */
    public static String getRootPathBlockmods() {
        return getRootPath(EXTERNAL_PATH_BLOCKMODS);
    }

    /**
     * LanlaLin/crash 目录
     */
    public static String getRootPathCash() {
        return getRootPath(EXTERNAL_ROOT_CRASH);
    }

    /**
     * 获取Editor目录
     */
    public static String getRootPathEditor() {
        return getRootPath(EXTERNAL_PATH_EDITOR);
    }

    /**
     * LanlaLin/BlockMan/image 目录
     */
    public static String getImagePathInBlockMan() {
        return getRootPathBlockMan() + File.separator + EXTERNAL_SUB_PATH_IMAGE;
    }

    /**
     * LanlaLin/Blockmods/Icon/ 目录
     */
    public static String getIconCutPath() {
        // Unlike the other getters, this path ends with a separator.
        return getRootPathBlockmods() + File.separator + EXTERNAL_SUB_PATH_ICON + File.separator;
    }

    public static String jointPath(String path1, String path2) {
        // Null or one-character parts give "", so "/" or "a" is never joined.
        if (path1 == null || path2 == null || path1.length() <= 1 || path2.length() <= 1) {
            return "";
        }
        boolean dir1 = path1.endsWith(File.separator);
        boolean dir2 = path2.startsWith(File.separator);
        // "/a/" + "/b" gives "/a/b", and "/a" + "b" also gives "/a/b".
        if (dir1 && dir2) { //保留一个分隔符
            return path1 + path2.substring(1);
        } else if (dir1 || dir2) {
            return path1 + path2;
        } else {//插入分隔符
            return path1 + File.separator + path2;
        }
    }

    public static String getAppLogDirectory() {
        // Uses the app's external files dir on every version, not the LanlaLin root chosen by
        // getRootPath.
        return getExternalRootPath(EXTERNAL_PATH_EDITOR) + File.separator + "log";
    }

    public static String getGameResDir(String name){
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // No separator is added between LanlaLin and name, so "/res" gives
            // ".../LanlaLin/res". The unmounted fallback uses name alone as a private dir name.
            return getExternalFilesPath(Environment.DIRECTORY_DOWNLOADS)+"/"+EXTERNAL_ROOT_PATH+name;
        } else {
            return isMediaMounted()?
                Environment.getExternalStorageDirectory().getPath()+"/"+EXTERNAL_ROOT_PATH+name :
                BaseApplication.getApp().getDir(name, Context.MODE_PRIVATE).getPath();
        }
    }
}
