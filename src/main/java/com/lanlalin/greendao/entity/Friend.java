/*
 * Plain holder for one FRIEND row. FriendDao builds it through the all-fields constructor when
 * reading a row and reads it back through the getters when binding. It uses the setters to refill
 * an existing instance or to store a new row id.
 */
package com.lanlalin.greendao.entity;

/**
 * A friend of the account, stored in FRIEND. partyStatus and gameCareerTotalData are kept there as
 * JSON. AccountCenter.getMyInfo builds one for the account itself.
 */
public class Friend {

    /**
     * Boxed so it can be null. FriendDao leaves a null id unbound on insert, so SQLite assigns the
     * row id, and updateKeyAfterInsert then stores that id here.
     */
    private Long id;
    /**
     * The primitives, this one included, go to NOT NULL columns, so an unset value is saved as 0
     * rather than as NULL.
     */
    private long userId;
    private long friendId;
    private String alias;
    private String details;
    private String msg;
    private String nickName;
    private String picUrl;
    private int status;
    /**
     * Kept and stored as text; nothing here parses it.
     */
    private String expireDate;
    private int vip;
    private int sex;
    /**
     * Written to the table as 1 or 0 and read back as true for any nonzero value, the same as
     * inGame.
     */
    private boolean online;
    private long tribeId;
    private String tribeName;
    private int tribeRole;
    private boolean inGame;
    private String gameId;
    private int gameVersion;
    private String gameName;
    private String gamePicUrl;
    /**
     * Turned into a string by FriendPartyStatusConverter on write and back on read. A null here
     * leaves the column NULL and reads back as null.
     */
    private FriendPartyStatus partyStatus;
    /**
     * Converted the same way through UserGameCareerTotalDataConverter, with the same null
     * handling.
     */
    private UserGameCareerTotalData gameCareerTotalData;

    /**
     * The parameter order follows the column order, because FriendDao.readEntity passes cursor
     * columns 0 to 22 by position. Adding or reordering a field needs the same change there, in
     * bindValues and in the table definition.
     */
    public Friend(Long id, long userId, long friendId, String alias, String details, String msg,
            String nickName, String picUrl, int status, String expireDate, int vip, int sex,
            boolean online, long tribeId, String tribeName, int tribeRole, boolean inGame,
            String gameId, int gameVersion, String gameName, String gamePicUrl,
            FriendPartyStatus partyStatus, UserGameCareerTotalData gameCareerTotalData) {
        this.id = id;
        this.userId = userId;
        this.friendId = friendId;
        this.alias = alias;
        this.details = details;
        this.msg = msg;
        this.nickName = nickName;
        this.picUrl = picUrl;
        this.status = status;
        this.expireDate = expireDate;
        this.vip = vip;
        this.sex = sex;
        this.online = online;
        this.tribeId = tribeId;
        this.tribeName = tribeName;
        this.tribeRole = tribeRole;
        this.inGame = inGame;
        this.gameId = gameId;
        this.gameVersion = gameVersion;
        this.gameName = gameName;
        this.gamePicUrl = gamePicUrl;
        this.partyStatus = partyStatus;
        this.gameCareerTotalData = gameCareerTotalData;
    }

    public String getAlias() {
        return alias;
    }

    public String getDetails() {
        return details;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public long getFriendId() {
        return friendId;
    }

    public UserGameCareerTotalData getGameCareerTotalData() {
        return gameCareerTotalData;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGamePicUrl() {
        return gamePicUrl;
    }

    public int getGameVersion() {
        return gameVersion;
    }

    public Long getId() {
        return id;
    }

    /**
     * FriendDao.bindValues calls the boolean getters by these get-prefixed names, here and in
     * getOnline.
     */
    public boolean getInGame() {
        return inGame;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean getOnline() {
        return online;
    }

    public FriendPartyStatus getPartyStatus() {
        return partyStatus;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public long getTribeId() {
        return tribeId;
    }

    public String getTribeName() {
        return tribeName;
    }

    public int getTribeRole() {
        return tribeRole;
    }

    public long getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public void setGameCareerTotalData(UserGameCareerTotalData gameCareerTotalData) {
        this.gameCareerTotalData = gameCareerTotalData;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGamePicUrl(String gamePicUrl) {
        this.gamePicUrl = gamePicUrl;
    }

    public void setGameVersion(int gameVersion) {
        this.gameVersion = gameVersion;
    }

    /**
     * FriendDao calls this after an insert with the new row id, and when it refills an entity from
     * a cursor.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setInGame(boolean inGame) {
        this.inGame = inGame;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setPartyStatus(FriendPartyStatus partyStatus) {
        this.partyStatus = partyStatus;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTribeId(long tribeId) {
        this.tribeId = tribeId;
    }

    public void setTribeName(String tribeName) {
        this.tribeName = tribeName;
    }

    public void setTribeRole(int tribeRole) {
        this.tribeRole = tribeRole;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
