/*
 * Holds one flag from JSON key "allow_play_excellent_game". It is false when the key is absent.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.annotations.SerializedName;

public class ExcellentGameConfig {

    @SerializedName("allow_play_excellent_game")
    private boolean isAllowPlay;

    public boolean isAllowPlay() {
        return isAllowPlay;
    }

    public void setAllowPlay(boolean allowPlay) {
        isAllowPlay = allowPlay;
    }
}
