// Stands in for RxDownload4's Pending status (zlc.season.rxdownload4.manager, not served by any
// registry): waiting for a free download slot.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Pending extends Status {
    public Pending(Progress progress) {
        super(progress);
    }
}
