/*
 * Holds the reply to a test-game creation request as a Gson-mapped bean: objectFromData turns a
 * JSON string into an instance, and the getters and setters then read or replace single fields.
 * Gson matches each JSON key to the @SerializedName value or, where a field has no annotation, to
 * the field name itself. Keys absent from the JSON leave strings null and numbers 0, so callers
 * must check strings before use.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TestGameCreateResponse {

    @SerializedName("disp_url")
    private String dispUrl;
    @SerializedName("game_id")
    private String gameId;
    @SerializedName("game_patch_file_md5")
    private String gamePatchFileMd5;
    @SerializedName("game_patch_file_url")
    private String gamePatchFileUrl;
    /**
     * The key res_version fills reVersion; only the JSON key string has to match what the server
     * sends.
     */
    @SerializedName("res_version")
    private int reVersion;
    @SerializedName("region_id")
    private int regionId;
    @SerializedName("room_id")
    private String roomId;
    /**
     * signature, timestamp and token carry no annotation, so their JSON keys must be spelled
     * exactly as these field names.
     */
    private String signature;
    @SerializedName("test_game_id")
    private String testGameId;
    private long timestamp;
    private String token;
    @SerializedName("version_id")
    private String versionId;

    /**
     * Builds a fresh Gson on every call; a null or empty string yields null instead of an object,
     * and malformed JSON makes Gson throw JsonSyntaxException to the caller.
     */
    public static TestGameCreateResponse objectFromData(String str) {

        return new Gson().fromJson(str, TestGameCreateResponse.class);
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

    public int getReVersion() {
        return reVersion;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSignature() {
        return signature;
    }

    public String getTestGameId() {
        return testGameId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getVersionId() {
        return versionId;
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

    public void setReVersion(int reVersion) {
        this.reVersion = reVersion;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTestGameId(String testGameId) {
        this.testGameId = testGameId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
}
