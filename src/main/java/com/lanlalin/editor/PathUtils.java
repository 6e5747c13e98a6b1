/*
 * Joins two path pieces with exactly one File.separator between them.
 */
package com.lanlalin.editor;

import java.io.File;

public class PathUtils {
    /**
     * 安全的路径拼合，防止多斜杠
     *
     * @param path  前一段路径
     * @param path1 后一段路径
     * @return String
     */
    public static String joinPath(String path, String path1) {
        // Either piece null or shorter than two characters yields an empty string, so "/" or "a"
        // cannot be joined.
        if (path == null || path1 == null || path.length() <= 1 || path1.length() <= 1) {
            return "";
        }

        if (path.endsWith(File.separator) && path1.startsWith(File.separator)) {

            return path +  path1.substring(1);
        } else if (!path.endsWith(File.separator) && !path1.startsWith(File.separator)) {

            return path + File.separator + path1;
        } else {

            return path + path1;
        }
    }
}
