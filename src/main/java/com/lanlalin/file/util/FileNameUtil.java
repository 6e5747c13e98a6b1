package com.lanlalin.file.util;

import java.util.regex.Pattern;

public class FileNameUtil {

    public static String getFileName(String url) {

        if (!url.isEmpty()) {
            int cutPoint = url.lastIndexOf('#');
            // Index 0 is not cut, so a leading '#' or '?' survives and then fails the pattern
            // below.
            if (cutPoint > 0) {
                url = url.substring(0, cutPoint);
            }

            cutPoint = url.lastIndexOf('?');
            if (cutPoint > 0) {
                url = url.substring(0, cutPoint);
            }

            cutPoint = url.lastIndexOf('/');
            if (cutPoint >= 0) {
                url = url.substring(cutPoint + 1);
            }

            // An empty result, or any character outside letters, digits and "_.-()%", returns "".
            if (!url.isEmpty() && Pattern.matches("[a-zA-Z_0-9.\\-()%]+", url)) {
                return url;
            }

        }

        return "";
    }

}
