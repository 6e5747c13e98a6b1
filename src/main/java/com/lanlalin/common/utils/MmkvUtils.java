package com.lanlalin.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlalin.common.log.Logger;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * Backing stores of SharedUtils. Until loadOldData has set MMKV up, and wherever MMKV's native
 * library cannot be loaded, the stores are the platform SharedPreferences files of the same names.
 * Once MMKV is up, each file is moved into the MMKV store of that name the first time it is opened.
 */
public class MmkvUtils {

    /**
     * Set in an MMKV store once the old SharedPreferences file of the same name is in it.
     */
    private static final String KEY_IMPORTED = "mmkv.imported.shared.preferences";

    private static volatile boolean loaded;

    private static final Map<String, MMKV> stores = new HashMap<>();

    /**
     * Sets MMKV up and moves the files read at start into it, so the start-up tasks that run after
     * this one read the values the app saved before.
     */
    public static void loadOldData(Context context) {
        try {
            MMKV.initialize(context);
        } catch (UnsatisfiedLinkError e) {
            Logger.e("loadOldData: MMKV 无法加载, 继续使用 SharedPreferences: " + e.getMessage());
            return;
        }
        loaded = true;
        getStore(context, SharedUtils.FILE_DEFAULT, false);
        getStore(context, SharedUtils.FILE_MULTI_PROCESS, true);
        getStore(context, SharedUtils.FILE_ACCOUNT, true);
    }

    /**
     * multiProcess opens the store for every process of the app.
     */
    static synchronized SharedPreferences getStore(Context context, String file, boolean multiProcess) {
        if (!loaded) {
            return context.getSharedPreferences(file, multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        }
        MMKV store = stores.get(file);
        if (store == null) {
            store = MMKV.mmkvWithID(file, multiProcess ? MMKV.MULTI_PROCESS_MODE : MMKV.SINGLE_PROCESS_MODE);
            if (!store.decodeBool(KEY_IMPORTED, false)) {
                int count = store.importFromSharedPreferences(context.getSharedPreferences(file, Context.MODE_PRIVATE));
                store.encode(KEY_IMPORTED, true);
                Logger.d("MmkvUtils: " + file + " 导入旧数据 " + count + " 条");
            }
            stores.put(file, store);
        }
        return store;
    }
}
