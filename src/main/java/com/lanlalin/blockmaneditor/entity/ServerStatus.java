/*
 * Holds a stopped flag and a URL. getUrl turns an unset URL into an empty string, while the setter
 * stores null exactly as given.
 */
package com.lanlalin.blockmaneditor.entity;

public class ServerStatus {
    private boolean stopped;

    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
