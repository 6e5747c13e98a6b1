// Stands in for RxDownload4's TaskManager (zlc.season.rxdownload4.manager, not served by any
// registry): runs one task's download and tells its subscribers every status change on the main
// thread.
package zlc.season.rxdownload4.manager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import zlc.season.rxdownload4.Progress;
import zlc.season.rxdownload4.RxDownloadKt;
import zlc.season.rxdownload4.download.downloader.DefaultDispatcher;
import zlc.season.rxdownload4.download.request.RequestImpl;
import zlc.season.rxdownload4.download.storage.SimpleStorage;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.validator.SimpleValidator;
import zlc.season.rxdownload4.watcher.WatcherImpl;

public class TaskManager {
    private final Task task;
    private final Map<String, String> header;
    private final int maxConCount;
    private final long rangeSize;
    private final DefaultDispatcher dispatcher;
    private final SimpleValidator validator;
    private final SimpleStorage storage;
    private final RequestImpl request;
    private final WatcherImpl watcher;
    private final BasicTaskLimitation taskLimitation;
    private final Map<Object, Function1<? super Status, Unit>> subscribers = new LinkedHashMap<>();
    private Status status;
    private Disposable disposable;

    /**
     * Unlike the library's TaskManager, which also takes a notification creator and a task
     * recorder, this constructor takes neither, so no status change here is ever shown as a
     * notification or written to a record.
     */
    TaskManager(Task task, Map<String, String> header, int maxConCount, long rangeSize, DefaultDispatcher dispatcher,
                SimpleValidator validator, SimpleStorage storage, RequestImpl request, WatcherImpl watcher,
                BasicTaskLimitation taskLimitation) {
        this.task = task;
        this.header = header;
        this.maxConCount = maxConCount;
        this.rangeSize = rangeSize;
        this.dispatcher = dispatcher;
        this.validator = validator;
        this.storage = storage;
        this.request = request;
        this.watcher = watcher;
        this.taskLimitation = taskLimitation;
        this.status = new Normal(new Progress(task.getUrl(), 0, 0));
    }

    synchronized Status currentStatus() {
        return status;
    }

    /** The new subscriber gets the current status at once; the returned tag ends the subscription. */
    synchronized Object subscribe(Function1<? super Status, Unit> function) {
        Object tag = new Object();
        subscribers.put(tag, function);
        Status current = status;
        AndroidSchedulers.mainThread().scheduleDirect(() -> function.invoke(current));
        return tag;
    }

    synchronized void dispose(Object tag) {
        subscribers.remove(tag);
    }

    void start() {
        synchronized (this) {
            if (status instanceof Pending || status instanceof Started || status instanceof Downloading) {
                return;
            }
        }
        if (taskLimitation.acquire(this)) {
            run();
        } else {
            synchronized (this) {
                emit(new Pending(status.getProgress()));
            }
        }
    }

    void stop() {
        boolean wasRunning;
        synchronized (this) {
            if (status instanceof Pending) {
                taskLimitation.remove(this);
                wasRunning = false;
            } else if (disposable != null) {
                disposable.dispose();
                disposable = null;
                wasRunning = true;
            } else {
                return;
            }
            emit(new Paused(status.getProgress()));
        }
        if (wasRunning) {
            startNext(taskLimitation.release(this));
        }
    }

    private synchronized void run() {
        emit(new Started(status.getProgress()));
        disposable = RxDownloadKt.download(task, header, maxConCount, rangeSize, dispatcher, validator, storage,
                request, watcher)
                .subscribeOn(Schedulers.io())
                .subscribe(this::onProgress, this::onFailed, this::onCompleted);
    }

    private synchronized void onProgress(Progress progress) {
        if (disposable != null && !disposable.isDisposed()) {
            emit(new Downloading(progress));
        }
    }

    private void onFailed(Throwable throwable) {
        synchronized (this) {
            disposable = null;
            emit(new Failed(status.getProgress(), throwable));
        }
        startNext(taskLimitation.release(this));
    }

    private void onCompleted() {
        synchronized (this) {
            disposable = null;
            emit(new Completed(status.getProgress()));
        }
        startNext(taskLimitation.release(this));
    }

    private static void startNext(TaskManager next) {
        if (next != null) {
            next.run();
        }
    }

    private void emit(Status newStatus) {
        status = newStatus;
        List<Function1<? super Status, Unit>> targets = new ArrayList<>(subscribers.values());
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            for (Function1<? super Status, Unit> target : targets) {
                target.invoke(newStatus);
            }
        });
    }
}
