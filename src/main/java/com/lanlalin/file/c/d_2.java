/*
 * Runs one download through an RxDownloadStrategy using the a_2 settings. d() builds the request,
 * starts a new strategy and passes progress, errors and completion on to the listener, which may
 * be absent. Only completion calls startNext, so a failed download ends the chain at this step.
 * e() cancels the running subscription before the inherited handling, and a() removes the saved
 * file.
 */
package com.lanlalin.file.c;

import com.lanlalin.file.a.b_2;
import com.lanlalin.file.b.a_2;
import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.download.RxDownloadStrategy;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.listener.DownloadListener;
import com.lanlalin.file.util.FileNameUtil;

import java.io.File;

/**
 * Download step: fetches the file of its DownloadInfo and, when done, starts the next step.
 */
public class d_2 extends b_2 {

    private final a_2 config;

    private RxDownloadStrategy strategy;

    public d_2(a_2 config) {
        this.config = config;
    }

    @Override
    public void d() {
        stopped = false;
        final DownloadListener listener = config.getListener();
        DownloadBuilder builder = new DownloadBuilder().setDownloadInfos(config.getDownloadInfo());
        // A new strategy each run replaces the last one, so e() cancels only the latest
        // subscription.
        strategy = new RxDownloadStrategy();
        strategy.download(builder, new DownloadListener() {
            @Override
            public void onComplete(Progress progress) {
                if (listener != null) {
                    listener.onComplete(progress);
                }
                // Runs after the listener, so the listener sees completion before the next step
                // begins.
                startNext();
            }

            @Override
            public void onError(Throwable throwable) {
                // No startNext here, so an error ends the chain.
                if (listener != null) {
                    listener.onError(throwable);
                }
            }

            @Override
            public void onNext(Progress progress) {
                if (listener != null) {
                    listener.onNext(progress);
                }
            }
        });
    }

    /**
     * Deletes the downloaded file. An empty save name means the name taken from the URL.
     */
    @Override
    public void a() {
        DownloadInfo info = config.getDownloadInfo();
        String name = info.getSaveName().isEmpty() ? FileNameUtil.getFileName(info.getUrl()) : info.getSaveName();
        // With no name at all, new File(savePath, "") would point at the folder itself, so nothing
        // is deleted.
        if (name.isEmpty()) {
            return;
        }
        File file = new File(info.getSavePath(), name);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void e() {
        // Both are checked, so calling e() before any d() only runs the inherited handling.
        if (strategy != null && strategy.getSubscription() != null) {
            strategy.getSubscription().cancel();
        }
        super.e();
    }
}
