/*
 * Plain holder for a download URL string and an integer resource version, set and read without
 * checks; unset, they are null and 0.
 */
package com.lanlalin.blockmaneditor.entity;

public class GameResInfo {
    private String durl;
    private int resVersion;

    public String getDurl() {
        return durl;
    }

    public int getResVersion() {
        return resVersion;
    }

    public void setDurl(String durl) {
        this.durl = durl;
    }

    public void setResVersion(int resVersion) {
        this.resVersion = resVersion;
    }
}
