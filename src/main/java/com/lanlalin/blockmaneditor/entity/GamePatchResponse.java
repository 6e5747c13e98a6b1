/*
 * Carries a game patch reply parsed from JSON by Gson: a token, a signature and a timestamp, a
 * patch file URL with its MD5, a display URL and a region id. Instances come from objectFromData
 * and are read through getters; each setter only overwrites its own field.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GamePatchResponse {
    /**
     * A null or empty string yields null, and malformed JSON throws Gson's JsonSyntaxException.
     */
    public static GamePatchResponse objectFromData(String str) {

        return new Gson().fromJson(str, GamePatchResponse.class);
    }

    /**
     * token, signature and timestamp have no SerializedName, so their JSON keys must match the
     * field names exactly.
     */
    private String token;
    @SerializedName(value = "disp_url")
    private String dispUrl;
    @SerializedName(value = "game_patch_file_md5")
    private String gamePatchFileMd5;
    @SerializedName(value = "game_patch_file_url")
    private String gamePatchFileUrl;
    private String signature;
    /**
     * A long accepts values beyond the int range; if the key is absent the value stays 0.
     */
    private long timestamp;
    @SerializedName(value = "region_id")
    private String regionId;

    public String getDispUrl() {
        return dispUrl;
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
