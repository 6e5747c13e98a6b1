/*
 * Carries a resource URL, its MD5 string and an update flag as plain mutable properties; update
 * defaults to false and the strings to null.
 */
package com.lanlalin.greendao.entity;

public class ResCheckEntity {

    private String url;
    private String md5;

    private boolean update;

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
