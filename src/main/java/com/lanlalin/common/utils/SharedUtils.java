/*
 * Each accessor picks a file name, gets that file's store from MmkvUtils.getStore, then reads one
 * value with a default or writes one value. store opens every file except the default one in
 * multi-process mode. Plain writes end in apply and the MultiProcess writes end in commit. Missing
 * keys read as false, 0 or an empty string unless the caller passes a default.
 */
package com.lanlalin.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved settings. Plain calls use the default file, which only this process reads; the
 * MultiProcess calls use a file that the game process shares, and the calls naming a file use that
 * file, also shared. The stores behind the files come from MmkvUtils.
 */
public class SharedUtils {

    /**
     * MmkvUtils.loadOldData imports the old file under this exact name. Renaming it would start an
     * empty store, and values saved under the old name would no longer be read.
     */
    static final String FILE_DEFAULT = "shared_data";

    static final String FILE_MULTI_PROCESS = "shared_data_multi_process";

    /**
     * Holds the saved account and visitor of AccountCenter.
     */
    static final String FILE_ACCOUNT = "account";

    private static SharedPreferences store(Context context, String file) {
        // Only FILE_DEFAULT opens single-process. For example, FILE_ACCOUNT, or any name a caller
        // passes, opens multi-process.
        return MmkvUtils.getStore(context, file, !FILE_DEFAULT.equals(file));
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return store(context, FILE_DEFAULT).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        store(context, FILE_DEFAULT).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return store(context, FILE_DEFAULT).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        store(context, FILE_DEFAULT).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // A key that was never saved reads as 0.
        return store(context, FILE_DEFAULT).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        store(context, FILE_DEFAULT).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A key that was never saved reads as an empty string, not null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return getString(context, FILE_DEFAULT, key, defValue);
    }

    /**
     * fileName goes straight to store, so a name not used before opens a new store of that name in
     * multi-process mode.
     */
    public static String getString(Context context, String fileName, String key, String defValue) {
        return store(context, fileName).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        putString(context, FILE_DEFAULT, key, value);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        store(context, fileName).edit().putString(key, value).apply();
    }

    public static boolean getMultiProcessBoolean(Context context, String key) {
        return getMultiProcessBoolean(context, key, false);
    }

    public static boolean getMultiProcessBoolean(Context context, String key, boolean defValue) {
        return store(context, FILE_MULTI_PROCESS).getBoolean(key, defValue);
    }

    /**
     * Written with commit so another process that reads right after sees the value.
     */
    public static void putMultiProcessBoolean(Context context, String key, boolean value) {
        store(context, FILE_MULTI_PROCESS).edit().putBoolean(key, value).commit();
    }

    public static int getMultiProcessInt(Context context, String key, int defValue) {
        return store(context, FILE_MULTI_PROCESS).getInt(key, defValue);
    }

    public static void putMultiProcessInt(Context context, String key, int value) {
        // commit's boolean result, which reports whether the write reached storage, is not passed
        // back to the caller.
        store(context, FILE_MULTI_PROCESS).edit().putInt(key, value).commit();
    }

    public static String getMultiProcessString(Context context, String key) {
        return getMultiProcessString(context, key, "");
    }

    public static String getMultiProcessString(Context context, String key, String defValue) {
        return store(context, FILE_MULTI_PROCESS).getString(key, defValue);
    }

    public static void putMultiProcessString(Context context, String key, String value) {
        // This goes through the file-naming overload with FILE_MULTI_PROCESS, so both overloads
        // write with commit.
        putMultiProcessString(context, FILE_MULTI_PROCESS, key, value);
    }

    public static void putMultiProcessString(Context context, String fileName, String key, String value) {
        // Any file passed here, FILE_DEFAULT included, is written with commit, while store still
        // picks the process mode from the name.
        store(context, fileName).edit().putString(key, value).commit();
    }
}
