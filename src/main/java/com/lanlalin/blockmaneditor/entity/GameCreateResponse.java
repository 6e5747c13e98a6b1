/*
 * Holds the creation time, game id and version id returned after a game is created, read from JSON
 * keys created, game_id and version_id.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.annotations.SerializedName;

public class GameCreateResponse {

    /**
     * Kept as a String exactly as received. No date parsing takes place here.
     */
    @SerializedName("created")
    private String createdTime;

    @SerializedName("game_id")
    private String gameId;

    @SerializedName("version_id")
    private String versionId;

    /**
     * Lets code build a response directly. Gson can still fill the fields when parsing JSON.
     */
    public GameCreateResponse(String createdTime, String gameId, String versionId) {
        this.createdTime = createdTime;
        this.gameId = gameId;
        this.versionId = versionId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getGameId() {
        return gameId;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
}
