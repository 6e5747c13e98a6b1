/*
 * Static file helpers for MD5 checks of extracted files, directory creation, slash-normalized path
 * joining, and loading a name-to-checksum map from a checksums.md5 file.
 */
package com.lanlalin.gameblocky.utils;

import android.content.Context;

import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.MD5Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class FileHelper {

    /**
     * Hashes fileDirPath + fileName and compares the result to expectedChecksum; the two parts are
     * joined with no separator, so the directory must end in one. A null expected value or any
     * read error yields false.
     */
    public static boolean checksumMatches(String expectedChecksum, String fileDirPath, String fileName) {
        try {
            InputStream inS = new FileInputStream(fileDirPath + fileName);
            return MD5Util.getFileMD5String(inS).equals(expectedChecksum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void mkdirsIfAbsent(File dir) {
        if (dir != null && (!dir.exists() || !dir.isDirectory())) {
            dir.mkdirs();
        }
    }

    public static void mkdirs(String dirPath) {
        mkdirsIfAbsent(new File(dirPath));
    }

    public static boolean exists(File path) {
        return path.exists();
    }

    public static boolean exists(String path) {
        return exists(new File(path));
    }

    /**
     * Normalizes each segment and then concatenates them, e.g. ("/data/x/", "img/a.png") gives
     * "/data/x/img/a.png".
     */
    public static String joinPaths(String... paths) {
        StringBuilder builder = new StringBuilder();
        for (String path : paths) {
            builder.append(normalizePath(path));
        }
        return builder.toString();
    }

    // ensure a '/' at the head and drop a '/' at the end if necessary
    private static String normalizePath(String path) {
        if (path == null) return path;
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        // Only one trailing slash is removed, so "/" becomes "" and "a//" becomes "/a/".
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    /**
     * read the checksums of the resource files and return a map like this:
     * key is each resource file's name, while value is its checksum.
     *
     * @param mContext context.
     * @return data info map.
     */
    public static Map<String, String> readChecksums(Context mContext) {
        Map<String, String> map = new HashMap<String, String>();
        // The path is the files dir with "/files" removed plus a fixed suffix, e.g.
        // "/data/user/0/app/files" becomes "/data/user/0/app/app_resources/Media/checksums.md5".
        // If the file is missing, the map is returned empty.
        try (InputStream dataInfo = new FileInputStream(mContext.getFilesDir().getAbsolutePath()
                    .replace("/files","") +"/app_resources/Media/checksums.md5")) {
            BufferedReader bf = new BufferedReader(new InputStreamReader(dataInfo));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines look like "<md5> *<name>": after splitting on '*', the name becomes the
                // key and spaces are stripped from the hash. A line with no '*' ends reading, and
                // the entries collected so far are returned.
                String[] items = line.split("\\*");
                map.put(items[1], items[0].replace(" ", ""));
            }

            dataInfo.close();
        } catch (Exception e) {
            Logger.e("PrivilegeInfo", e.toString());
        }
        return map;
    }
}
