// Stands in for RxDownload4's Failed status (zlc.season.rxdownload4.manager, not served by any
// registry): the download stopped on an error.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Failed extends Status {
    private final Throwable throwable;

    public Failed(Progress progress, Throwable throwable) {
        super(progress);
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
