/*
 * Builds the local game path to uid mapping. start loads every stored GameInfo once.
 * requestMatches then deletes records whose local file is gone and sends the gameIds of the rest
 * to the server. A non-empty reply goes, together with the path-to-gameId map, to
 * GamePathMapManager.rebuildMap, and the object then registers for the finished message. Empty
 * input, request errors and empty replies end in markFinished, which writes a finished flag to
 * shared preferences and broadcasts that message.
 */
package com.lanlalin.blockmaneditor.utils.game.local;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.entity.GameIdsBody;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.common.utils.SharedUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 初始化本地游戏的 gameId 与 uid 的对应关系表
 */
public class GameUserMatcher {

    private Map<String, String> localPathToGameId;  // 只要是有安装过游戏的包，就会有所有安装游戏的映射信息
    /**
     * Cleared by onInitFinished so that handling the finished message does not send the message
     * again.
     */
    private boolean notifyOnFinish;
    private GameIdsBody gameIdsBody;
    /**
     * Filled by the first start; later calls to start reuse this list instead of querying the
     * store again.
     */
    private List<GameInfo> gameList;
    /**
     * Lets unregister2 skip the Messenger call when register2 never ran.
     */
    private boolean registered;

    public GameUserMatcher() {
        localPathToGameId = new HashMap<>();
        notifyOnFinish = true;
        registered = false;
    }

    private Context getAppContext() {
        return BaseApplication.getContext();
    }

    /**
     * Walks the cached list, deleting records whose local file is missing, and collects the
     * gameIds of the rest into gameIdsBody. An empty list, or one where no surviving record has a
     * gameId, finishes at once without a request.
     */
    private void requestMatches() {

        if (gameList == null || gameList.size() == 0) {
            markFinished();
            return;
        }

        gameIdsBody = null;
        for (int i = 0; i < gameList.size(); i++) {
            GameInfo info = gameList.get(i);
            // Recorded before the existence check, so the path of a record deleted below still
            // stays in the map.
            localPathToGameId.put(info.getLocalPathName(), info.getGameId());

            if (TextUtils.isEmpty(info.getLocalPathName()) || !new File(info.getLocalPathName()).exists()) {
                //文件在sd卡读取错误或者删除，本地gameInfo对应的文件不存在，要删除
                GameInfoStore.getInstance().deleteGameInfos(info);
                continue;
            } else {
                // A record with no gameId maps to null and is left out of the request.
                if (info == null || TextUtils.isEmpty(info.getGameId())) {
                    localPathToGameId.put(info.getLocalPathName(), null);
                } else {
                    if (gameIdsBody == null) {
                        gameIdsBody = new GameIdsBody();
                        // The list size is an upper bound on how many ids can be added.
                        gameIdsBody.setGame_ids(new ArrayList<>(gameList.size()));
                    }
                    if (localPathToGameId == null) {
                        localPathToGameId = new HashMap<>();
                    }
                    localPathToGameId.put(info.getLocalPathName(), info.getGameId());
                    gameIdsBody.getGame_ids().add(info.getGameId());
                }
            }
        }

        if (gameIdsBody == null || gameIdsBody.getGame_ids() == null || gameIdsBody.getGame_ids().size() == 0) {
            markFinished();
            return;
        }

        GameRequests.getGameUserMapping2(gameIdsBody, new OnResponseListener<Map<String, Long>>() {
            @Override
            public void onError(int code, String message) {
                // Errors also mark the match finished, so the flag means an attempt ended, not
                // that it succeeded.
                Logger.e("onError: 初始化本地游戏-->" + ErrorMessages.getErrorTip(getAppContext(), code));
                markFinished();
            }

            @Override
            public void onServerError(int code, String message) {
                Logger.e("onServerError: 初始化本地游戏-->error: " + code + ", msg : " + message);
                markFinished();
            }

            @Override
            public void onSuccess(Map<String, Long> gameIdToUidMap) {
                if (gameIdToUidMap == null || gameIdToUidMap.size() == 0) {
                    markFinished();
                }

                Logger.d("onSuccess: 获取到 gameId:uid 映射表 " + new Gson().toJson(gameIdToUidMap, new TypeToken<HashMap<String, Long>>() {
                }.getType()));

                applyMatches(gameIdToUidMap);
            }
        });
    }

    /**
     * Hands both maps to GamePathMapManager, then registers for the finished message; this path
     * writes no finished flag itself.
     */
    private void applyMatches(Map<String, Long> gameIdToUidMap) {

        GamePathMapManager.getInstance()
                .rebuildMap(localPathToGameId, gameIdToUidMap);

        register2();
    }

    /**
     * Reads the flag written by markFinished; false until some attempt has finished.
     */
    public static boolean isMatchFinished() {
        return SharedUtils.getBoolean(BaseApplication.getContext(),
                "FLAG_FINISHED_GAMEID_UID_MATCH", false);
    }

    /**
     * Runs when the finished message arrives after register2, and writes the flag again without
     * rebroadcasting.
     */
    private void onInitFinished() {
        notifyOnFinish = false;
        markFinished();
    }

    private void loadGames() {
        gameList = GameInfoStore.getInstance().queryAllSync();//可能有需要优化的地方
        requestMatches();
    }

    private void markFinished() {
        Logger.i("markGameUserMatchFinished: 已经全部处理游戏id与用户id的对应关系");
        SharedUtils.putBoolean(getAppContext(), "FLAG_FINISHED_GAMEID_UID_MATCH", true);

        if (notifyOnFinish) {
            //告诉其他使用的组件，已经加载完了,别的组件有用到这个表就要重新加载
            Messenger.getDefault().sendNoMsg("FLAG_LOCAL_GAME_INIT_FINISHED");
        }
    }

    /**
     * Only the first call reads the store; later calls rerun the request on the list cached then.
     */
    public void start() {

        if (gameList == null) loadGames();
        else requestMatches();
    }

    /**
     * Registers this instance for the finished message; unregister2 stops it.
     */
    public void register2() {

        registered = true;
        Messenger.getDefault().register(this, "FLAG_LOCAL_GAME_INIT_FINISHED", this::onInitFinished);
    }

    public void unregister2() {

        if (registered) {
            Messenger.getDefault().unregister(this);
            registered = false;
        }
    }
}
