/*
 * Data holder for one room in the online test list, adding room and session fields to the
 * inherited game info. Gson fills each field from the JSON key in its @SerializedName annotation,
 * and the list and item view models read those fields back to build each row and to decide whether
 * the room can be entered. The accessors only read or write the field and do no checks.
 */
package com.lanlalin.blockmaneditor.view.fragment.onlinetest;

import com.google.gson.annotations.SerializedName;
import com.lanlalin.blockmaneditor.entity.GameInfo;

public class GameItem extends GameInfo {

    /**
     * Shown as "current/max" only when maxUserCount is positive and this count does not exceed it;
     * otherwise the row shows the bare count.
     */
    @SerializedName("current_user_count")
    private int currentUserCount;
    /**
     * Kept as a string but parsed with Long.parseLong before entry and compared with the running
     * engine's version, so the two must match for quick start.
     */
    @SerializedName("engine_version")
    private String engineVersion;
    /**
     * Converted through GameCategory.getGameCategoryByType; only the ONLINE_TEST category gets the
     * test badge and can be entered.
     */
    @SerializedName("game_category")
    private int gameCategory;
    @SerializedName("join_entrance")
    private String joinEntrance;
    /**
     * Quick start is refused when currentUserCount is equal to or above this value, so a zero here
     * always reads as a full room.
     */
    @SerializedName("max_user_count")
    private int maxUserCount;
    @SerializedName("region_id")
    private String regionId;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("room_identity")
    private String roomIdentity;
    /**
     * The value 2 marks a room whose game has already started, and entry is refused for it.
     */
    @SerializedName("room_status")
    private int roomStatus;
    /**
     * Rows show no owner line when this is empty or null.
     */
    @SerializedName("roomowner_name")
    private String roomownerName;
    @SerializedName("template_id")
    private String templateId;

    /**
     * Mapped from "is_lock" and only marks the row as locked when the category is ONLINE_TEST.
     */
    @SerializedName("is_lock")
    private boolean isLock;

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

    public String getTemplateId() {
        return templateId;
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

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
