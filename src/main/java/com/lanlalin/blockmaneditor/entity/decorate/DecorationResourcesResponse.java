/*
 * Holds metadata for a decoration resource bundle: file count, total size, hash, download URL,
 * version and an update flag, each with a plain getter and setter and no other logic.
 */
package com.lanlalin.blockmaneditor.entity.decorate;

public class DecorationResourcesResponse {

    /**
     * fileCount : 9
     * fileSize : 935825
     * hash : 47401183be3c8ab8acb1716ac1508b67
     * version : 253
     */

    private long fileCount;
    /**
     * A long size lets totals past the int limit of about 2.1 billion still fit.
     */
    private long fileSize;
    private String hash;
    private String url;
    private int version;
    /**
     * Starts false until setNeedUpdate sets it; the numbers start at 0, and hash and url start at
     * null.
     */
    private boolean needUpdate;

    public long getFileCount() {
        return fileCount;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getHash() {
        return hash;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setFileCount(long fileCount) {
        this.fileCount = fileCount;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
