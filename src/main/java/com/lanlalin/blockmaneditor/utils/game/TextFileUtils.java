/*
 * Reads a whole text file into one String: readTextFile opens the file and hands the stream to
 * readStream, which reads it line by line and closes it. A missing file gives null and a log
 * entry, and an IO error mid-read gives whatever was read so far. Line breaks are dropped, which
 * suits the JSON files read elsewhere but joins multi-line text.
 */
package com.lanlalin.blockmaneditor.utils.game;

import android.content.Context;

import com.lanlalin.common.log.Logger;

import org.apache.commons.compress.utils.IOUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * describe：文本文件操作类
 */

public class TextFileUtils {

    /**
     * readLine strips line terminators and lines are appended with no separator, so "a\nb" becomes
     * "ab"; bytes are decoded with the platform default charset, and both reader and stream are
     * closed quietly in finally.
     */
    private static String readStream(Context mContext, InputStream is) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            String nextLine;
            reader = new BufferedReader(new InputStreamReader(is));
            while ((nextLine = reader.readLine()) != null) {
                sb.append(nextLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(reader);
            IOUtils.closeQuietly(is);
        }
        return sb.toString();
    }

    /**
     * 获取指定文本文件中的文本内容，如果获取失败，则返回null
     *
     * @param context 	上下文
     * @param filePath	文件路径
     */
    public static String readTextFile(Context context, String filePath) {
        String result = null;
        try {
            // Ownership of the stream passes to readStream, which closes it.
            FileInputStream fis = new FileInputStream(filePath);
            result = readStream(context, fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.e("getJsonFromAsset: " + filePath +" 找不到");
        }
        return result;
    }
}
