/*
 * Task that, when started, picks a downloader by the builder's tag and relays the downloader's
 * callbacks to the builder's own listener. Before each relay it sets the task state: 2 on
 * progress, 4 on completion and -1 on error. After completion it may also run cancelSubscription.
 */
package com.lanlalin.file.download;

import com.lanlalin.file.base.DownloadTask;
import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.listener.DownloadListener;

public class RxDownloadDispatcher extends DownloadTask {
    private DownloadBuilder builder;
    private BaseDownloader strategy;

    public RxDownloadDispatcher(DownloadBuilder builder) {
        this.builder = builder;
    }

    /**
     * Starts the parent task, if there is one.
     */
    private void cancelSubscription(){
        if(getParent() != null){
            getParent().start();
        }
    }

    private void dispatch(final DownloadBuilder builder) {
        String tag = builder.getTag();
        // A null tag makes this String switch throw NullPointerException; any tag other than
        // "RxDownload4" leaves strategy unset and starts nothing.
        switch (tag) {
            case "RxDownload4":
                strategy = new RxDownloadStrategy();
                strategy.download(builder, new DownloadListener() {
                    @Override
                    public void onComplete(Progress progress) {
                        setState(4);
                        builder.getListener().onComplete(progress);
                        // Read again after the caller's listener has run, so the parent starts
                        // only if the state is still 4 at that point.
                        if(getState() == 4){
                            cancelSubscription();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setState(-1);
                        builder.getListener().onError(throwable);
                    }

                    @Override
                    public void onNext(Progress progress) {
                        setState(2);
                        builder.getListener().onNext(progress);
                    }
                });
                break;
        }
    }

    @Override
    public void start() {
        dispatch(builder);
    }
}
