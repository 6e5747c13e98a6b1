/*
 * Holds the access URL, object name and URL returned for an upload request, parsed from JSON with
 * Gson.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.Gson;

public class FileUploadResponse {

    private String access_url;

    private String object_name;

    private String url;


    /**
     * Creates a Gson per call. Each field stays null when its snake_case key is missing from the
     * JSON.
     */
    public static FileUploadResponse objectFromData(String str) {
        return new Gson().fromJson(str, FileUploadResponse.class);
    }

    public String getAccess_url() {
        return access_url;
    }

    public String getObject_name() {
        return object_name;
    }

    public String getUrl() {
        return url;
    }

    public void setAccess_url(String access_url) {
        this.access_url = access_url;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
