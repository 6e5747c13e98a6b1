/*
 * Request body that describes a game to be created. It covers names and URLs, the uploaded file's
 * MD5, edit duration and test count, type ids, per-file change codes, player count limits, and the
 * archive's file count and size. Snake_case fields map to JSON keys by their own names. The
 * camelCase fields carry SerializedName so they are written under the server's keys.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class GameCreateRequest {

    /**
     * Cover image location, sent as cover_url.
     */
    private String cover_url;

    private String desc;

    /**
     * A long value. It is written as 0 if it was never set.
     */
    private long editor_duration;

    /**
     * Expected to hold the MD5 of the uploaded file whose location goes in file_url.
     */
    private String file_md5;

    private String file_url;

    private String game_id;

    private String icon_url;

    private String name;

    /**
     * An int primitive. It is always written to JSON, as 0 when unset, unlike null reference
     * fields.
     */
    private int test_times;

    private String template_id;

    /**
     * Game type ids as boxed Integers, serialized as a JSON array of numbers.
     */
    private List<Integer> types;

    /**
     * Serialized as a JSON object, with each file name string as a key and its integer code as the
     * value.
     */
    private Map<String, Integer> change_files;

    /**
     * Written as max_player_members. It defaults to 0 if never set.
     */
    @SerializedName("max_player_members")
    private int maxPlayerNum;

    /**
     * Written as min_player_members. Both limits are plain ints, and no check here keeps min at or
     * below max.
     */
    @SerializedName("min_player_members")
    private int minPlayerNum;

    /**
     * 压缩包内文件数量
     */
    @SerializedName("file_count")
    private long zipFileCount;

    /**
     * 压缩包总大小
     */
    @SerializedName("file_size")
    private long zipFileSize;

    /**
     * Returns the map that is stored. No copy is made.
     */
    public Map<String, Integer> getChange_files() {
        return change_files;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDesc() {
        return desc;
    }

    public long getEditor_duration() {
        return editor_duration;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getMaxPlayerNum() {
        return maxPlayerNum;
    }

    public int getMinPlayerNum() {
        return minPlayerNum;
    }

    public String getName() {
        return name;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public int getTest_times() {
        return test_times;
    }

    /**
     * Returns the stored list itself, so changes to it alter this request.
     */
    public List<Integer> getTypes() {
        return types;
    }

    public long getZipFileCount() {
        return zipFileCount;
    }

    public long getZipFileSize() {
        return zipFileSize;
    }

    public void setChange_files(Map<String, Integer> change_files) {
        this.change_files = change_files;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEditor_duration(long editor_duration) {
        this.editor_duration = editor_duration;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setMaxPlayerNum(int maxPlayerNum) {
        this.maxPlayerNum = maxPlayerNum;
    }

    public void setMinPlayerNum(int minPlayerNum) {
        this.minPlayerNum = minPlayerNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public void setTest_times(int test_times) {
        this.test_times = test_times;
    }

    /**
     * Stores the caller's list reference. Later changes by the caller show up in this request.
     */
    public void setTypes(List<Integer> types) {
        this.types = types;
    }

    public void setZipFileCount(long zipFileCount) {
        this.zipFileCount = zipFileCount;
    }

    public void setZipFileSize(long zipFileSize) {
        this.zipFileSize = zipFileSize;
    }
}
