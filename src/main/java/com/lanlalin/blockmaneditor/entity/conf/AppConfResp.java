/*
 * Holds app configuration from the server: two download links and two package names, each exposed
 * through a getter and a setter.
 */
package com.lanlalin.blockmaneditor.entity.conf;

import com.google.gson.annotations.SerializedName;

public class AppConfResp {

    /**
     * Every field starts as an empty string, so a key missing from the JSON leaves the getter
     * returning an empty string rather than null; a key sent as null still stores null.
     */
    @SerializedName("sandbox_url")
    private String sandboxUrl = "";

    /**
     * This JSON key differs from the field name, so renaming the field keeps the mapping but
     * editing the key string breaks it.
     */
    @SerializedName("cubo_partner_url")
    private String garenaUrl = "";

    @SerializedName("sandbox_package_name")
    private String sandboxPackageName = "";

    @SerializedName("cubo_package_name")
    private String garenaPackageName = "";

    /**
     * sandbox下载链接
     */
    public String getSandboxUrl() {
        return sandboxUrl;
    }

    /**
     * gcube下载链接
     */
    public String getGarenaUrl() {
        return garenaUrl;
    }

    /**
     * sandbox包名名
     */
    public String getSandboxPackageName() {
        return sandboxPackageName;
    }

    /**
     * gcube包名
     */
    public String getGarenaPackageName() {
        return garenaPackageName;
    }

    public void setGarenaPackageName(String garenaPackageName) {
        this.garenaPackageName = garenaPackageName;
    }

    public void setGarenaUrl(String garenaUrl) {
        this.garenaUrl = garenaUrl;
    }

    public void setSandboxPackageName(String sandboxPackageName) {
        this.sandboxPackageName = sandboxPackageName;
    }

    public void setSandboxUrl(String sandboxUrl) {
        this.sandboxUrl = sandboxUrl;
    }
}
