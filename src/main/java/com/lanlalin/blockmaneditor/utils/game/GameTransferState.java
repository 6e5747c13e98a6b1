/*
 * Tracks the games that are currently transferring in one static list shared by every caller. Each
 * method is synchronized on the class. markTransferring adds an entry, isTransferring tests for
 * one and clearTransferring removes every entry with the same game id.
 */
package com.lanlalin.blockmaneditor.utils.game;

import android.text.TextUtils;

import com.lanlalin.blockmaneditor.entity.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 gameId 记录正在传输中的游戏
 */
public class GameTransferState {

    private static List<GameInfo> transferringGames = new ArrayList<>();

    public static synchronized boolean isTransferring(GameInfo gameInfo) {
        // A game without an id is never reported as transferring.
        if (transferringGames.size() == 0 || gameInfo == null || TextUtils.isEmpty(gameInfo.getGameId())) {
            return false;
        }

        // contains is a fast path by equals; the loop below then matches by id, so another
        // GameInfo instance for the same game is still found.
        if (transferringGames.contains(gameInfo)) {
            return true;
        }

        for (int i = 0; i < transferringGames.size(); i++) {
            if (transferringGames.get(i).getGameId().equals(gameInfo.getGameId())) {
                return true;
            }
        }
        return false;
    }

    public static synchronized boolean markTransferring(GameInfo gameInfo) {
        if(!TextUtils.isEmpty(gameInfo.getGameId())){
            // Nothing stops duplicates; clearTransferring removes all of them.
            transferringGames.add(gameInfo);
            return true;
        }
        return false;
    }

    public static synchronized void clearTransferring(GameInfo gameInfo) {
        if (TextUtils.isEmpty(gameInfo.getGameId())){
            return;
        }
        if(transferringGames.contains(gameInfo)){
            transferringGames.remove(gameInfo);
        }
        int i = 0;
        // After a removal the next element moves into index i, so i is not advanced; with [A, A,
        // B] and id A, both A entries go and B stays.
        while (i <= transferringGames.size() - 1){
            if(gameInfo.getGameId().equals(transferringGames.get(i).getGameId())){
                transferringGames.remove(i);
                continue;
            }
            i++;
        }
    }
}
