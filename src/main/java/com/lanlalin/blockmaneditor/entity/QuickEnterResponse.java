/*
 * Holds a room summary parsed from JSON: player counts, a lock flag, an engine version, a
 * category, an entry point, a region, room ids, a status and the owner's name. Each SerializedName
 * annotation maps a snake_case key to a camelCase field, so a field can be renamed without
 * changing which key fills it. Unlike the neighbouring classes, it has no objectFromData factory.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.annotations.SerializedName;

public class QuickEnterResponse {
    /**
     * current_user_count : 0
     * engine_version : 0
     * is_lock : false
     * game_category
     * join_entrance
     * max_user_count
     * region_id
     * room_id
     * room_identity
     * room_status
     * roomowner_name
     */

    @SerializedName(value = "current_user_count")
    private int currentUserCount;
    /**
     * Kept as a String, so no numeric parsing or comparison happens in this class.
     */
    @SerializedName(value = "engine_version")
    private String engineVersion;
    /**
     * Gson fills this field directly, so the differently named accessors isLock and setLock have
     * no effect on parsing.
     */
    @SerializedName(value = "is_lock")
    private boolean isLock;
    @SerializedName(value = "game_category")
    private int gameCategory;
    @SerializedName(value = "join_entrance")
    private String joinEntrance;
    /**
     * An absent key leaves 0, just as it does for the current user count.
     */
    @SerializedName(value = "max_user_count")
    private int maxUserCount;
    @SerializedName(value = "region_id")
    private String regionId;
    @SerializedName(value = "room_id")
    private String roomId;
    @SerializedName(value = "room_identity")
    private String roomIdentity;
    /**
     * Kept as a raw int; nothing in this class maps it to a status enum.
     */
    @SerializedName(value = "room_status")
    private int roomStatus;
    /**
     * The key joins "roomowner" as one word before the underscore, and the field name keeps that
     * spelling.
     */
    @SerializedName(value = "roomowner_name")
    private String roomownerName;

    public int getCurrentUserCount() {
        return currentUserCount;
    }

    public String getEngineVersion() {
        return engineVersion;
    }

    public int getGameCategory() {
        return gameCategory;
    }

    public String getJoinEntrance() {
        return joinEntrance;
    }

    public int getMaxUserCount() {
        return maxUserCount;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomIdentity() {
        return roomIdentity;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public String getRoomownerName() {
        return roomownerName;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setCurrentUserCount(int currentUserCount) {
        this.currentUserCount = currentUserCount;
    }

    public void setEngineVersion(String engineVersion) {
        this.engineVersion = engineVersion;
    }

    public void setGameCategory(int gameCategory) {
        this.gameCategory = gameCategory;
    }

    public void setJoinEntrance(String joinEntrance) {
        this.joinEntrance = joinEntrance;
    }

    /**
     * The assignment needs no this prefix because the parameter name lock does not shadow the
     * field.
     */
    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setMaxUserCount(int maxUserCount) {
        this.maxUserCount = maxUserCount;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomIdentity(String roomIdentity) {
        this.roomIdentity = roomIdentity;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setRoomownerName(String roomownerName) {
        this.roomownerName = roomownerName;
    }
}
