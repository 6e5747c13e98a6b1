package com.lanlalin.blockmaneditor.entity.lang;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the language map list: the language key (e.g. "pt_BR") and its display name.
 */
public class LangMapInfo {

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
