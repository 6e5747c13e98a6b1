package com.lanlalin.blockmaneditor.manager;

import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.entity.GameInfo;

/**
 * Keeps the records of the games on this device.
 */
public class LocalGameManager {

    private static final LocalGameManager instance = new LocalGameManager();

    public static LocalGameManager getInstance() {
        return instance;
    }

    /**
     * Saves the changed record of a local game.
     */
    public void updateGame(GameInfo gameInfo) {
        GameInfoStore.getInstance().save(gameInfo);
    }

    private LocalGameManager() {
    }
}
