// Stands in for RxDownload4's download functions (RxDownload.kt of zlc.season.rxdownload4, not
// served by any registry): a Flowable that downloads one task over HTTP and emits its progress.
package zlc.season.rxdownload4;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import okhttp3.Response;
import zlc.season.rxdownload4.download.downloader.DefaultDispatcher;
import zlc.season.rxdownload4.download.request.RequestImpl;
import zlc.season.rxdownload4.download.storage.SimpleStorage;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.validator.SimpleValidator;
import zlc.season.rxdownload4.watcher.WatcherImpl;

public final class RxDownloadKt {
    private static final int DEFAULT_MAX_CONCURRENCY = 3;
    private static final long DEFAULT_RANGE_SIZE = 5L * 1024 * 1024;
    /** Asks for the whole file as a range: a 206 answer tells that the server serves ranges. */
    private static final Map<String, String> RANGE_CHECK_HEADER = Collections.singletonMap("Range", "bytes=0-");

    private RxDownloadKt() {
    }

    public static Map<String, String> getRANGE_CHECK_HEADER() {
        return RANGE_CHECK_HEADER;
    }

    public static Flowable<Progress> download(Task task) {
        return download(task, RANGE_CHECK_HEADER, DEFAULT_MAX_CONCURRENCY, DEFAULT_RANGE_SIZE);
    }

    public static Flowable<Progress> download(Task task, Map<String, String> header, int maxConCount, long rangeSize) {
        return download(task, header, maxConCount, rangeSize, DefaultDispatcher.INSTANCE, SimpleValidator.INSTANCE,
                SimpleStorage.INSTANCE, RequestImpl.INSTANCE, WatcherImpl.INSTANCE);
    }

    /**
     * Emits progress while the file downloads and completes once it is saved. A file already on
     * disk with the announced size is not fetched again. Runs on the subscribing thread.
     */
    public static Flowable<Progress> download(Task task, Map<String, String> header, int maxConCount, long rangeSize,
                                              DefaultDispatcher dispatcher, SimpleValidator validator,
                                              SimpleStorage storage, RequestImpl request, WatcherImpl watcher) {
        return Flowable.create(emitter -> {
            try {
                watcher.watch(task);
                try {
                    File file = storage.file(task);
                    try (Response response = request.get(task.getUrl(), header)) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " for " + task.getUrl());
                        }
                        long total = dispatcher.totalSize(response);
                        if (validator.validate(file, total)) {
                            emitter.onNext(new Progress(task.getUrl(), total, total));
                        } else {
                            dispatcher.download(task, header, response, file, maxConCount, rangeSize, request, emitter);
                        }
                    }
                } finally {
                    watcher.unwatch(task);
                }
                if (!emitter.isCancelled()) {
                    emitter.onComplete();
                }
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }, BackpressureStrategy.LATEST);
    }
}
