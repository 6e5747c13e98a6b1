/*
 * Callbacks for a download: each progress update, the final Progress, or the failure.
 */
package com.lanlalin.file.listener;

import com.lanlalin.file.entity.Progress;

public interface DownloadListener {
    void onComplete(Progress progress);

    void onError(Throwable throwable);

    void onNext(Progress progress);
}
