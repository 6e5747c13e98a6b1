package com.lanlalin.greendao.entity;

/**
 * Reply of the game auth call: which dispatcher to ask, with the token and signature for it. The
 * map name and download URL are filled in afterwards from the dispatcher's map reply.
 */
public class MiniGameToken {

    private String dispUrl;
    private String token;
    private int region;
    private String signature;
    private long timestamp;
    private String mapName;
    private String downloadUrl;

    public String getDispUrl() {
        return dispUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMapName() {
        return mapName;
    }

    public int getRegion() {
        return region;
    }

    public String getSignature() {
        return signature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }
}
