// Stands in for RxDownload4's Completed status (zlc.season.rxdownload4.manager, not served by any
// registry): file saved.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Completed extends Status {
    public Completed(Progress progress) {
        super(progress);
    }
}
