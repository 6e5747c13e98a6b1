/*
 * Creates the app's own folder under external storage and places an empty .nomedia marker in it,
 * so media scanners skip its files. createAppDirectory makes the folder first, then calls
 * createNoMediaFile on it.
 */
package com.lanlalin.blockmaneditor.utils;

import android.text.TextUtils;

import com.lanlalin.common.utils.PathHelper;

import java.io.File;

public class AppDirUtils {
    public static void createNoMediaFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path, ".nomedia");
                if (!file.exists()) {
                    // Any exception from creating the marker is printed and swallowed, so callers
                    // never see a failure.
                    file.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void createAppDirectory() {
        File appDir = new File(PathHelper.getExternalStorageDirectory(), "LanlaLin");
        if (!appDir.exists() || !appDir.isDirectory()) {
            appDir.mkdir();
        }
        createNoMediaFile(appDir.getPath());
    }
}
