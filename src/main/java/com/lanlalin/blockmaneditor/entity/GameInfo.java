/*
 * Holds one game's record both as it arrives in JSON and as it is kept in the local GAME_INFO
 * table. The @SerializedName annotations let Gson fill fields from snake_case keys. GameInfoDao
 * writes nineteen of these fields to columns through the getters and rebuilds instances through
 * the full constructor or the setters. The id field holds the row key. is_only_test and
 * test_game_id have no column, so a record read back from the table has them at false and null.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GameInfo implements Serializable {

    /**
     * Fixes the Java serialization identity of the class. Changing it makes instances serialized
     * before the change fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1111L;

    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("created")
    private long created;
    @SerializedName("desc")
    private String desc;
    @SerializedName("file_md5")
    private String fileMd5;
    @SerializedName("file_url")
    private String fileUrl;
    @SerializedName("game_id")
    private String gameId;
    @SerializedName("icon_url")
    private String iconUrl;
    /**
     * The annotation spelling must match the incoming JSON key exactly, or this value stays at 0
     * after parsing; the getter, setter and DAO column reuse the same spelling.
     */
    @SerializedName("lastest_version_status")
    private int lastestVersionStatus;
    @SerializedName("online_version_status")
    private int onlineVersionStatus;
    @SerializedName("name")
    private String name;
    @SerializedName("res_version")
    private int resVersion;
    @SerializedName("reset_rank")
    private long resetRank;
    @SerializedName("uid")
    private long uid;
    @SerializedName("version_id")
    private String versionId;
    /**
     * GameInfoDao stores this as one TEXT column through its StringListConverter. The getter and
     * setter pass the list by reference, so a caller that mutates the returned list changes this
     * object too.
     */
    @SerializedName("types")
    private List<String> types;

    /**
     * Boxed so that null can mean the row has no key yet. GameInfoDao treats a null id as not
     * inserted, leaves _id unbound so SQLite picks a key, and then writes that key back through
     * setId.
     */
    private Long id;
    /**
     * Has no column in GameInfoDao, so this flag and test_game_id are never saved to or read from
     * the table.
     */
    private boolean is_only_test;
    private String test_game_id;
    private String localPathName;
    private String localIconPathName;
    private String localCoverPathName;

    /**
     * The parameter order is the column order GameInfoDao.readEntity passes, from id at column 0
     * to localCoverPathName at column 18. Reordering parameters here needs the same change there,
     * or values land in the wrong fields without any error for same-typed neighbours.
     */
    public GameInfo(Long id, String gameId, String name, String coverUrl, String iconUrl, String fileUrl,
            String fileMd5, String desc, long resetRank, long created, long uid, String versionId,
            int resVersion, int lastestVersionStatus, int onlineVersionStatus, List<String> types,
            String localPathName, String localIconPathName, String localCoverPathName) {
        this.id = id;
        this.gameId = gameId;
        this.name = name;
        this.coverUrl = coverUrl;
        this.iconUrl = iconUrl;
        this.fileUrl = fileUrl;
        this.fileMd5 = fileMd5;
        this.desc = desc;
        this.resetRank = resetRank;
        this.created = created;
        this.uid = uid;
        this.versionId = versionId;
        this.resVersion = resVersion;
        this.lastestVersionStatus = lastestVersionStatus;
        this.onlineVersionStatus = onlineVersionStatus;
        this.types = types;
        this.localPathName = localPathName;
        this.localIconPathName = localIconPathName;
        this.localCoverPathName = localCoverPathName;
    }

    /**
     * Builds an empty instance for callers that fill fields afterwards, such as JSON parsing.
     * Primitives start at zero or false and references at null.
     */
    public GameInfo() {
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public long getCreated() {
        return this.created;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getFileMd5() {
        return this.fileMd5;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public String getGameId() {
        return this.gameId;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public Long getId() {
        return this.id;
    }

    public int getLastestVersionStatus() {
        return this.lastestVersionStatus;
    }

    public String getLocalCoverPathName() {
        return this.localCoverPathName;
    }

    public String getLocalIconPathName() {
        return this.localIconPathName;
    }

    public String getLocalPathName() {
        return this.localPathName;
    }

    public String getName() {
        return this.name;
    }

    public int getOnlineVersionStatus() {
        return this.onlineVersionStatus;
    }

    public int getResVersion() {
        return this.resVersion;
    }

    public long getResetRank() {
        return this.resetRank;
    }

    public String getTest_game_id() {
        return this.test_game_id;
    }

    public List<String> getTypes() {
        return this.types;
    }

    public long getUid() {
        return this.uid;
    }

    public String getVersionId() {
        return this.versionId;
    }

    /**
     * Stays false unless set, including on every record rebuilt by GameInfoDao.
     */
    public boolean isIs_only_test() {
        return this.is_only_test;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_only_test(boolean is_only_test) {
        this.is_only_test = is_only_test;
    }

    public void setLastestVersionStatus(int lastestVersionStatus) {
        this.lastestVersionStatus = lastestVersionStatus;
    }

    public void setLocalCoverPathName(String localCoverPathName) {
        this.localCoverPathName = localCoverPathName;
    }

    public void setLocalIconPathName(String localIconPathName) {
        this.localIconPathName = localIconPathName;
    }

    public void setLocalPathName(String localPathName) {
        this.localPathName = localPathName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineVersionStatus(int onlineVersionStatus) {
        this.onlineVersionStatus = onlineVersionStatus;
    }

    public void setResVersion(int resVersion) {
        this.resVersion = resVersion;
    }

    public void setResetRank(long resetRank) {
        this.resetRank = resetRank;
    }

    public void setTest_game_id(String test_game_id) {
        this.test_game_id = test_game_id;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
}
