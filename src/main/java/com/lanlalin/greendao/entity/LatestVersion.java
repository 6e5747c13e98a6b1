package com.lanlalin.greendao.entity;

import java.util.List;

/**
 * Reply of the app version check. status 0 sends the user to the store, 1 to url directly and 2
 * starts a forced download of url. newVersionCode 0 means no update is offered.
 */
public class LatestVersion {

    private int status;
    private String url;
    private String apkUrl;
    private int newVersionCode;
    private int smallerThanVersion;
    private int forceUpdateMinVersionCode;
    private int forceUpdateMaxVersionCode;
    private List<String> needTobeForceUpdateVersions;
    private String content;
    private long createdTimestamp;

    public String getApkUrl() {
        return apkUrl;
    }

    /**
     * Every caller reads the text as HTML, where plain line breaks collapse, so unless plainText
     * is set the line breaks come back as <br /> tags.
     */
    public String getContent(boolean plainText) {
        if (plainText || content == null) {
            return content;
        }
        return content.replace("\n", "<br />");
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public int getForceUpdateMaxVersionCode() {
        return forceUpdateMaxVersionCode;
    }

    public int getForceUpdateMinVersionCode() {
        return forceUpdateMinVersionCode;
    }

    public List<String> getNeedTobeForceUpdateVersions() {
        return needTobeForceUpdateVersions;
    }

    public int getNewVersionCode() {
        return newVersionCode;
    }

    public int getSmallerThanVersion() {
        return smallerThanVersion;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
