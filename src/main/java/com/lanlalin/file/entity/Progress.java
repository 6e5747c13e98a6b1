package com.lanlalin.file.entity;

import java.util.Locale;

/**
 * Progress of a download: bytes done of the total, time taken (ms) and rate (bytes per ms).
 */
public class Progress {

    private String url;

    private long downloadSize;

    private long totalSize;

    private long downloadTime;

    private double downloadRate;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    /**
     * Boxed, so callers may call longValue() on it.
     */
    public Long getTotalSize() {
        return totalSize;
    }

    public void setSize(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setDownloadRate(double downloadRate) {
        this.downloadRate = downloadRate;
    }

    /**
     * For example 450 of 1200 bytes gives "37.50%". An unknown total gives "0.00%".
     */
    public String percentStr() {
        double percent = totalSize > 0 ? downloadSize * 100.0 / totalSize : 0;
        return String.format(Locale.US, "%.2f%%", percent);
    }
}
