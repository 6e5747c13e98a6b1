/*
 * Loads all GameInfo records from the database. On an AsyncTask thread it gives each game the
 * gameId found under the current account in the GamePathMapManager folder map. Games without such
 * an entry have their gameId cleared. The processed list is kept in a static field together with a
 * loaded flag. Later loadLocalGames calls return that same list until a forced reload or
 * resetLoaded.
 */
package com.lanlalin.blockmaneditor.utils.game.local;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.log.Logger;
import com.lanlalin.greendao.callback.ResponseCallback;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 本地加载游戏列表的时候做的一些操作
 */
public class LocalGameListManager {
    // 是否已经加载过本地游戏
    private static boolean localGamesLoaded = false;
    // 本地游戏表
    private static List<GameInfo> localGames;


    /**
     * 刷新本地的游戏的信息
     */
    static void refreshLocalGames(List<GameInfo> gameInfoList,
                                  ResponseCallback<List<GameInfo>> responseCallback) {

        processLocalGames(gameInfoList, responseCallback);
    }

    /**
     * 按当前账号从 {@link GamePathMapManager} 的映射表中给游戏赋予gameId，
     * 没有匹配到的游戏清空gameId
     */
    private static void processLocalGames(List<GameInfo> gameInfoList,
                                          ResponseCallback<List<GameInfo>> responseCallback) {
        // A null or empty list skips matching but is still cached and passed on as the result.
        if (gameInfoList != null && gameInfoList.size() > 0) {
            Long currentUserId = AccountCenter.newInstance().userId.get();
            Logger.d("onSuccess: 刷新是的账号信息->" + currentUserId);
            // 文件夹对应的游戏id
            Map<String, Map<Long, String>> pathMap;
            GamePathMapManager.GamePathMapStore store = GamePathMapManager.getInstance().getStore();
            List<GameInfo> list = new LinkedList<>();

            // The outer loop walks folders and the inner loop walks games; each folder matches at
            // most one game by exact local path. A matching game without an id for this account is
            // not added to list.
            if (store != null && (pathMap = store.pathMap) != null && pathMap.size() > 0) {
                for (Map.Entry<String, Map<Long, String>> entry :
                        store.pathMap.entrySet()) {
                    String pathName = entry.getKey();
                    for (int i = 0; i < gameInfoList.size(); i++) {
                        GameInfo gameInfo = gameInfoList.get(i);
                        if (pathName.equals(gameInfo.getLocalPathName())) {
                            if (entry.getValue() != null && entry.getValue().size() > 0) {
                                for (Map.Entry<Long, String> entry1 :
                                        entry.getValue().entrySet()) {
                                    // Example: for map dir1 -> {7: g100} and current account 7,
                                    // the game at dir1 gets gameId g100 and joins list; for
                                    // account 8 it gets no id here.
                                    if (currentUserId.equals(entry1.getKey())) {
                                        gameInfo.setGameId(entry1.getValue());
                                        Logger.d("onSuccess: 赋予新的gameId");
                                        list.add(gameInfo);
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }

            for (int i = 0; i < gameInfoList.size(); i++) {
                GameInfo gameInfo = gameInfoList.get(i);
                if (gameInfo != null) {
                    // 没有匹配到的游戏清空gameId
                    if (!list.contains(gameInfo) && !TextUtils.isEmpty(gameInfo.getGameId())) {
                        Logger.d("onSuccess: 清空gameId, " + gameInfo.getName());
                        gameInfo.setGameId(null);
                    }
                }
            }
        }
        // The callback receives the same list object that is cached, so changes made by either
        // side are seen by the other.
        localGames = gameInfoList;

        Logger.i("showLocalGames: 加载处理后的本地的游戏列表--->\n"+
        new Gson().toJson(localGames,new TypeToken<List<GameInfo>>(){}.getType()));

        localGamesLoaded = true;

        if (responseCallback != null) {
            responseCallback.onSuccess(gameInfoList);
        }
    }

    /**
     * 加载本地游戏
     */
    public static void loadLocalGames(final ResponseCallback<List<GameInfo>> callback,
                                      boolean forceReload) {
        // 如果不强制重新加载,且已经加载过,直接返回本地保存的信息
        if (!forceReload && localGamesLoaded) {
            if (callback != null) {
                callback.onSuccess(localGames);
            }
            return;
        }
        // Cleared before the asynchronous load, so needsReload reports true until processing
        // completes.
        localGamesLoaded = false;
        GameInfoStore.getInstance().loadAll(new ResponseCallback<List<GameInfo>>() {
            @Override
            public void onError(int errorCode, String message) {

                Logger.e("onError: 报错信息--->" + errorCode + " : " + message);

                // On error localGames keeps its earlier value while the loaded flag stays false,
                // so the next call loads again.
                if (callback != null) {
                    callback.onError(errorCode, message);
                }
            }

            // Matching runs off the callback thread, on AsyncTask's serial executor.
            @Override
            public void onSuccess(final List<GameInfo> result) {
                // 在后台线程处理加载到的游戏列表
                AsyncTask.execute(() -> refreshLocalGames(result, callback));
            }
        });
    }

    public static boolean needsReload() {
        return !localGamesLoaded;
    }

    public static void resetLoaded() {
        localGamesLoaded = false;
    }

    /**
     * Removes the game by equals from the cached list only; the database and the loaded flag are
     * unchanged.
     */
    public static void removeLocalGame(GameInfo gameInfo) {
        if (localGames != null && localGames.size() > 0) {
            localGames.remove(gameInfo);
        }
    }
}
