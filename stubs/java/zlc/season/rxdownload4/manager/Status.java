// Stands in for RxDownload4's Status (zlc.season.rxdownload4.manager, not served by any registry):
// the state of a managed download with its last progress.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public abstract class Status {
    private final Progress progress;

    Status(Progress progress) {
        this.progress = progress;
    }

    public Progress getProgress() {
        return progress;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + progress + ")";
    }
}
