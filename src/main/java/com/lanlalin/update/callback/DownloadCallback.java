package com.lanlalin.update.callback;

/**
 * Progress and end of a file download by UpdateManager.downloadApk.
 */
public interface DownloadCallback {

    /**
     * @param current bytes so far
     * @param total   bytes in all
     * @param text    "so far/total" in readable sizes
     */
    void progress(long current, long total, String text);

    void complete();

    void failure(Throwable throwable);
}
