// Stands in for RxDownload4's manager functions (RxDownloadManager.kt of
// zlc.season.rxdownload4.manager, not served by any registry).
package zlc.season.rxdownload4.manager;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import zlc.season.rxdownload4.download.downloader.DefaultDispatcher;
import zlc.season.rxdownload4.download.request.RequestImpl;
import zlc.season.rxdownload4.download.storage.SimpleStorage;
import zlc.season.rxdownload4.recorder.RoomRecorder;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.validator.SimpleValidator;
import zlc.season.rxdownload4.watcher.WatcherImpl;

public final class RxDownloadManagerKt {
    private static final Map<String, TaskManager> MANAGERS = new HashMap<>();

    private RxDownloadManagerKt() {
    }

    /**
     * One manager per url for the whole process, so every screen showing the same task sees the
     * same download. This replacement shows no notification and keeps no records, so
     * notificationCreator and recorder change nothing.
     */
    public static synchronized TaskManager manager(Task task, Map<String, String> header, int maxConCount,
                                                   long rangeSize, DefaultDispatcher dispatcher,
                                                   SimpleValidator validator, SimpleStorage storage,
                                                   RequestImpl request, WatcherImpl watcher,
                                                   EmptyNotification notificationCreator, RoomRecorder recorder,
                                                   BasicTaskLimitation taskLimitation) {
        TaskManager manager = MANAGERS.get(task.getUrl());
        if (manager == null) {
            manager = new TaskManager(task, header, maxConCount, rangeSize, dispatcher, validator, storage, request,
                    watcher, taskLimitation);
            MANAGERS.put(task.getUrl(), manager);
        }
        return manager;
    }

    public static Status currentStatus(TaskManager manager) {
        return manager.currentStatus();
    }

    public static Object subscribe(TaskManager manager, Function1<? super Status, Unit> function) {
        return manager.subscribe(function);
    }

    public static void dispose(TaskManager manager, Object tag) {
        manager.dispose(tag);
    }

    public static void start(TaskManager manager) {
        manager.start();
    }

    public static void stop(TaskManager manager) {
        manager.stop();
    }
}
