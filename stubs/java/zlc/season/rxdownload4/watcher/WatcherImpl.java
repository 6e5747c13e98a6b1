// Stands in for RxDownload4's WatcherImpl (zlc.season.rxdownload4, not served by any registry):
// refuses a second download of a url while one is running.
package zlc.season.rxdownload4.watcher;

import java.util.HashSet;
import java.util.Set;

import zlc.season.rxdownload4.task.Task;

public final class WatcherImpl {
    public static final WatcherImpl INSTANCE = new WatcherImpl();

    private final Set<String> urls = new HashSet<>();

    private WatcherImpl() {
    }

    public synchronized void watch(Task task) {
        if (!urls.add(task.getUrl())) {
            throw new IllegalStateException("Task [" + task.getUrl() + "] is already downloading");
        }
    }

    public synchronized void unwatch(Task task) {
        urls.remove(task.getUrl());
    }
}
