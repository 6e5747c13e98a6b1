/*
 * Static notify helpers for a DownloadListener; neither reads its arguments, so calls leave the
 * listener untouched.
 */
package com.lanlalin.file.listener;

import com.lanlalin.file.entity.Progress;

public final class DownloadListeners {

    // Does nothing.
    public static void notifyProgress(DownloadListener downloadListener, Progress progress) {
    }

    // Does nothing.
    public static void notifyError(DownloadListener downloadListener, Throwable throwable) {

    }
}
