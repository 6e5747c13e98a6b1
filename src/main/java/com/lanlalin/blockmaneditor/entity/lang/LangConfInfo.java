/*
 * Gson model of a language-pack config entry. SerializedName maps the snake_case JSON keys onto
 * camelCase fields, and the class only stores the values without checking them.
 */
package com.lanlalin.blockmaneditor.entity.lang;

import com.google.gson.annotations.SerializedName;

public class LangConfInfo {
    /**
     * created and fileSize are boxed Integers, so a key missing from the JSON leaves null rather
     * than 0.
     */
    @SerializedName("created")
    private Integer created;
    @SerializedName("engine_version")
    private String engineVersion;
    @SerializedName("file_md5")
    private String fileMd5;
    @SerializedName("file_size")
    private Integer fileSize;
    @SerializedName("file_url")
    private String fileUrl;
    @SerializedName("id")
    private String id;

    public Integer getCreated() {
        return created;
    }

    public void setCreated(Integer created) {
        this.created = created;
    }

    public String getEngineVersion() {
        return engineVersion;
    }

    public void setEngineVersion(String engineVersion) {
        this.engineVersion = engineVersion;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
