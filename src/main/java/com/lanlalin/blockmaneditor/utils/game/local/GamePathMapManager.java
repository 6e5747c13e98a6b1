/*
 * Keeps, for each game folder path, a map from account id to game id, saved as JSON in shared
 * preferences under FLAG_GAME_USER_MAP. The map is read lazily: getStore loads it on first use or
 * after resetLoaded. putGameId, removeGameId and renamePath call getStore first, change the
 * in-memory map, then write it back with persistMap. rebuildMap replaces the whole map from local
 * folder names and online ids. It persists and sends FLAG_LOCAL_GAME_INIT_FINISHED only when given
 * a non-empty folder map. The single instance comes from a holder class.
 */
package com.lanlalin.blockmaneditor.utils.game.local;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.SharedUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理游戏地址和其对应的所有gameId的关系表
 */
public class GamePathMapManager {

    private static final String FLAG_GAME_USER_MAP = "FLAG_GAME_USER_MAP";


    /**
     * Created on demand by ensureStore; loadMap and rebuildMap replace its pathMap as a whole.
     */
    private GamePathMapStore store;
    // 游戏信息是否已经和本地信息同步
    private boolean loaded = false;

    private void ensureStore() {
        if (store == null) {
            store = new GamePathMapStore();
        }
    }

    public static String getSavedMapJson() {
        return SharedUtils.getString(BaseApplication.getContext(), FLAG_GAME_USER_MAP);
    }

    /**
     * 从本地缓存读取映射表
     */
    private void loadMap() {
        // loaded is set before parsing, so a parse that throws still counts as loaded and is not
        // retried until resetLoaded.
        loaded = true;
        ensureStore();
        String json = getSavedMapJson();
        if (!TextUtils.isEmpty(json)) {
            // Outer keys are folder paths; the type token parses the inner keys back as Long
            // account ids.
            store.pathMap = new Gson().fromJson(json, new TypeToken<Map<String, Map<Long, String>>>() {
            }.getType());
        } else {
            store.pathMap = new HashMap<>();
        }
    }

    public static GamePathMapManager getInstance() {
        return InstanceHolder.instance;
    }

    public static void saveMapJson(String json) {
        SharedUtils.putString(BaseApplication.getContext(), FLAG_GAME_USER_MAP, json);
    }

    /**
     * 添加游戏地址和游戏id的保存
     *
     * @param info 包含游戏地址和游戏id
     */
    public void putGameId(GameInfo info) {
        String localPath = info.getLocalPathName();
        if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(info.getGameId())) {

            // Called for its loading side effect; the field is read directly afterwards.
            getStore();

            if (store.pathMap == null) {
                store.pathMap = new HashMap<>();
            }

            Map<Long, String> gameIdMap = store.pathMap.get(localPath);
            if (gameIdMap == null) {
                gameIdMap = new HashMap<>();
                store.pathMap.put(localPath, gameIdMap);
            }

            // Keyed by the current account, so each account keeps its own game id for the same
            // folder; a second put for the same account overwrites the first.
            gameIdMap.put(AccountCenter.newInstance().userId.get(), info.getGameId());
            //更新本地的
            persistMap();
        }

    }

    public void removeGameId(GameInfo info) {
        String localPath = info.getLocalPathName();
        if (!TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(info.getGameId())) {

            getStore();

            if (store == null || store.pathMap == null) {
                return;
            }
            Map<Long, String> gameIdMap = store.pathMap.get(localPath);
            if (gameIdMap != null && gameIdMap.size() > 0) {
                // Only the current account's id is removed; the folder key stays even when its
                // inner map becomes empty.
                gameIdMap.remove(AccountCenter.newInstance().userId.get());
                persistMap();
            }
        }

    }


    /**
     * 获取保存好的游戏id映射信息
     */
    public GamePathMapStore getStore() {
        // Reads preferences only while not loaded; after rebuildMap sets loaded, the in-memory map
        // is returned as built.
        if (!isLoaded()) {
            loadMap();
        }
        return store;
    }

    /**
     * 利用本地和线上的信息重建映射信息
     *
     * @param localPathMap 本地游戏路径和名称的键值表
     * @param onlineId     线上的名称和id的映射表
     */
    public void rebuildMap(Map<String, String> localPathMap, Map<String, Long> onlineId) {
        // A null or empty folder map clears the in-memory map only: nothing is persisted, loaded
        // is unchanged and no message is sent.
        if (localPathMap == null || localPathMap.size() == 0) {
            //全都给它搞空
            ensureStore();
            store.pathMap = new HashMap<>();
        } else {
            ensureStore();
            store.pathMap = new HashMap<>();
            for (Map.Entry<String, String> entry :
                    localPathMap.entrySet()) {

                String localName = entry.getKey();
                String name = entry.getValue();

                // A folder with no name, with no online ids at all, or whose name is missing from
                // the online ids is kept with a null value.
                if (name == null) {
                    store.pathMap.put(localName, null);
                } else if (onlineId == null || onlineId.size() == 0) {
                    store.pathMap.put(localName, null);
                } else {
                    Long id = onlineId.get(name);
                    if (id == null) {
                        store.pathMap.put(localName, null);
                    } else {
                        Map<Long, String> gameIds = store.pathMap.get(localName);
                        if (gameIds == null) {
                            gameIds = new HashMap<>();
                            store.pathMap.put(localName, gameIds);
                        }
                        // Example: folder dir1 named Castle with online id 42 becomes dir1 -> {42:
                        // Castle}, with the online id as the inner key and the name as the value.
                        gameIds.put(id, name);
                    }
                }
            }
            loaded = true;
            persistMap();
            Messenger.getDefault().sendNoMsg("FLAG_LOCAL_GAME_INIT_FINISHED");
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Forces the next getStore to reread preferences, dropping any in-memory changes that were not
     * persisted.
     */
    public synchronized void resetLoaded() {
        loaded = false;
    }

    /**
     * 修改文件夹路径名称
     */
    public void renamePath(String oldName, String newName) {

        getStore();
        // getStore runs before these checks, so even ignored calls leave a non-null store.
        if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName)) {
            return;
        }
        if (store.pathMap == null || store.pathMap.size() == 0) {
            return;
        }
        for (Map.Entry<String, Map<Long, String>> entry :
                store.pathMap.entrySet()) {
            if (oldName.equals(entry.getKey())) {
                Map gameIds = store.pathMap.remove(oldName);
                store.pathMap.put(newName, gameIds);
                persistMap();
                // Returning right after changing the map stops the iteration, which would
                // otherwise throw ConcurrentModificationException on the next step.
                return;
            }
        }

    }

    /**
     * Writes pretty-printed JSON; a missing store or map is written as an empty object, which
     * loadMap reads back as an empty map.
     */
    public void persistMap() {
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        String json;
        if (store != null && store.pathMap != null) {
            json = gson.toJson(store.pathMap);
        } else {
            json = "{}";
        }
        Logger.d("saveCurrentGamePathInfos: 保存的映射信息为-->\n" + json);
        saveMapJson(json);
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialization guards concurrent first calls.
     */
    private static final class InstanceHolder {
        private static GamePathMapManager instance = new GamePathMapManager();
    }

    private GamePathMapManager() {
    }

    /**
     * 保存游戏路径和游戏id的结构
     * pathMap:
     * key: 游戏路径
     * value: 账号id到游戏id的映射
     */
    public static class GamePathMapStore {
        public Map<String, Map<Long, String>> pathMap;
    }
}
