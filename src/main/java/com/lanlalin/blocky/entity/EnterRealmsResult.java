/*
 * Carries the data needed to enter a game session: user identity and token, dispatch URL and
 * token, game address, map, room, mode, region, resource version, chat room, invite fields, and a
 * linked Game record. It is filled through setters and read through getters; only getRequestId
 * changes the stored value, returning an empty string for null. Being Serializable, the whole
 * object graph is written, including the Game it holds.
 */
package com.lanlalin.blocky.entity;

import com.lanlalin.greendao.entity.Game;

import java.io.Serializable;

/**
 * Java serialization also writes the game field, so when game is non-null Game must itself be
 * Serializable or writeObject throws NotSerializableException.
 */
public class EnterRealmsResult implements Serializable {

    /**
     * Fields without an initializer start at Java defaults (0, null, false) until a setter runs,
     * so getters can return null or 0 for data that was never set.
     */
    private long userId;
    private String userName;
    private long timestamp;
    private String userToken;
    private String dispatchUrl;
    private String dispatchToken;
    private String gameAddr;
    private String resetIp;
    private String mapId;
    private String mapName;
    private int gameMode;
    private String roomId;
    private String mapUrl;
    private int resVersion;
    private String requestId;
    private int region;
    private Game game;
    /**
     * Set to false explicitly, which matches the default; it changes only through setOnlineType.
     */
    private boolean isOnlineType = false;
    private String chatRoomId;
    private long targetUserId;
    private long inviter;
    private boolean isNewStartMadel;

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getDispatchToken() {
        return dispatchToken;
    }

    public String getDispatchUrl() {
        return dispatchUrl;
    }

    public Game getGame() {
        return game;
    }

    public String getGameAddr() {
        return gameAddr;
    }

    public int getGameMode() {
        return gameMode;
    }

    public long getInviter() {
        return inviter;
    }

    public String getMapId() {
        return mapId;
    }

    public String getMapName() {
        return mapName;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public int getRegion() {
        return region;
    }

    /**
     * A null requestId comes back as "", so callers may concatenate or compare it without a null
     * check. The other String getters return null as stored.
     */
    public String getRequestId() {
        return requestId == null ? "" : requestId;
    }

    public int getResVersion() {
        return resVersion;
    }

    public String getResetIp() {
        return resetIp;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getTargetUserId() {
        return targetUserId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Read as isNewStartMadel and written as setNewStartMadel, following the boolean accessor
     * pattern used with isOnlineType.
     */
    public boolean isNewStartMadel() {
        return isNewStartMadel;
    }

    public boolean isOnlineType() {
        return isOnlineType;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setDispatchToken(String dispatchToken) {
        this.dispatchToken = dispatchToken;
    }

    public void setDispatchUrl(String dispatchUrl) {
        this.dispatchUrl = dispatchUrl;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public void setGameAddr(String gameAddr) {
        this.gameAddr = gameAddr;
    }

    public void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }

    public void setInviter(long inviter) {
        this.inviter = inviter;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    /**
     * Assigns the field directly, because the parameter name does not shadow it.
     */
    public void setNewStartMadel(boolean newStartMadel) {
        isNewStartMadel = newStartMadel;
    }

    public void setOnlineType(boolean onlineType) {
        isOnlineType = onlineType;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setResVersion(int resVersion) {
        this.resVersion = resVersion;
    }

    public void setResetIp(String resetIp) {
        this.resetIp = resetIp;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUserId(long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
