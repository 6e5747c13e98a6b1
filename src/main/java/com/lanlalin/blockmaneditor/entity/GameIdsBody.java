package com.lanlalin.blockmaneditor.entity;

import java.util.List;

/**
 * Body of the game_user_mapping request: the ids of the local games whose owners are asked for.
 */
public class GameIdsBody {

    private List<String> game_ids;

    public List<String> getGame_ids() {
        return game_ids;
    }

    public void setGame_ids(List<String> game_ids) {
        this.game_ids = game_ids;
    }
}
