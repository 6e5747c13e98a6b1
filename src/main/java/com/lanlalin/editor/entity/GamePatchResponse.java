/*
 * Carries the patch file location and checksum, plus the dispatch URL, credentials and region used
 * to request a game server. Gson fills it from JSON, mapping snake_case keys through
 * SerializedName and matching the other fields by name.
 */
package com.lanlalin.editor.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GamePatchResponse {


    @SerializedName("game_patch_file_url")
    private String gamePatchFileUrl;
    @SerializedName("game_patch_file_md5")
    private String gamePatchFileMd5;
    @SerializedName("disp_url")
    private String dispUrl;
    /**
     * token, signature and timestamp may be replaced in place by refreshTokenAndEnter.
     * GameDispatcher sends token as a header and copies signature and timestamp into the returned
     * Dispatch.
     */
    private String token;
    private String signature;
    private long timestamp;
    /**
     * Kept as a string, but GameDispatcher parses it with Integer.valueOf, so it must hold a
     * decimal integer.
     */
    @SerializedName("region_id")
    private String regionId;
    /**
     * No SerializedName, so the JSON key must be exactly gameId.
     */
    private String gameId;

    public static GamePatchResponse objectFromData(String str) {

        return new Gson().fromJson(str, GamePatchResponse.class);
    }

    public String getDispUrl() {
        return dispUrl;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGamePatchFileMd5() {
        return gamePatchFileMd5;
    }

    public String getGamePatchFileUrl() {
        return gamePatchFileUrl;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSignature() {
        return signature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setDispUrl(String dispUrl) {
        this.dispUrl = dispUrl;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGamePatchFileMd5(String gamePatchFileMd5) {
        this.gamePatchFileMd5 = gamePatchFileMd5;
    }

    public void setGamePatchFileUrl(String gamePatchFileUrl) {
        this.gamePatchFileUrl = gamePatchFileUrl;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
