// Stands in for RxDownload4's SimpleStorage (zlc.season.rxdownload4, not served by any registry):
// where a task's file is kept.
package zlc.season.rxdownload4.download.storage;

import java.io.File;

import zlc.season.rxdownload4.task.Task;

public final class SimpleStorage {
    public static final SimpleStorage INSTANCE = new SimpleStorage();

    private SimpleStorage() {
    }

    /** The save name, or the last part of the url when the task has none, inside the save path. */
    public File file(Task task) {
        String name = task.getSaveName();
        if (name == null || name.isEmpty()) {
            String url = task.getUrl();
            int query = url.indexOf('?');
            name = (query < 0 ? url : url.substring(0, query));
            name = name.substring(name.lastIndexOf('/') + 1);
        }
        return new File(task.getSavePath(), name);
    }
}
