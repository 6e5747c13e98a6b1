package com.lanlalin.file.b;

import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.listener.DownloadListener;

/**
 * Settings of a download step: what to download and who hears its progress.
 */
public class a_2 {

    private DownloadInfo downloadInfo;

    private DownloadListener listener;

    public void a(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void a(DownloadListener listener) {
        this.listener = listener;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public DownloadListener getListener() {
        return listener;
    }
}
