/*
 * Carries one friend's party state as a plain mutable value with twelve fields. The constructor
 * sets all of them at once, and each field then has its own getter and setter that pass the value
 * through unchanged. Nothing here checks the values, so null String fields and any int values,
 * including cur above max, are kept as given; callers that need limits must apply them themselves.
 */
package com.lanlalin.greendao.entity;

/**
 * The party a friend is in, stored in FRIEND_PARTY_STATUS and, inside a friend, as JSON through
 * FriendPartyStatusConverter.
 */
public class FriendPartyStatus {

    private int captainId;
    private String chatGroupId;
    private int cur;
    private int max;
    private int engineVersion;
    private String gameId;
    private String psid;
    private int teamCount;
    private String teamId;
    private int teamMemberCount;
    private String title;
    private int teamType;

    /**
     * Arguments follow the field order, captainId first and teamType last. Several neighbours
     * share a type (cur, max and engineVersion are all int; gameId and psid are both String), so a
     * call with arguments in the wrong order still compiles and quietly stores values in the wrong
     * fields.
     */
    public FriendPartyStatus(int captainId, String chatGroupId, int cur, int max,
            int engineVersion, String gameId, String psid, int teamCount, String teamId,
            int teamMemberCount, String title, int teamType) {
        this.captainId = captainId;
        this.chatGroupId = chatGroupId;
        this.cur = cur;
        this.max = max;
        this.engineVersion = engineVersion;
        this.gameId = gameId;
        this.psid = psid;
        this.teamCount = teamCount;
        this.teamId = teamId;
        this.teamMemberCount = teamMemberCount;
        this.title = title;
        this.teamType = teamType;
    }

    /**
     * Getters and setters are listed alphabetically rather than in field order, and none of them
     * derives or converts anything.
     */
    public int getCaptainId() {
        return captainId;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public int getCur() {
        return cur;
    }

    public int getEngineVersion() {
        return engineVersion;
    }

    public String getGameId() {
        return gameId;
    }

    public int getMax() {
        return max;
    }

    public String getPsid() {
        return psid;
    }

    public int getTeamCount() {
        return teamCount;
    }

    public String getTeamId() {
        return teamId;
    }

    public int getTeamMemberCount() {
        return teamMemberCount;
    }

    public int getTeamType() {
        return teamType;
    }

    public String getTitle() {
        return title;
    }

    public void setCaptainId(int captainId) {
        this.captainId = captainId;
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    public void setEngineVersion(int engineVersion) {
        this.engineVersion = engineVersion;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamMemberCount(int teamMemberCount) {
        this.teamMemberCount = teamMemberCount;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
