// Stands in for RxDownload4's Deleted status (zlc.season.rxdownload4.manager, not served by any
// registry): file removed.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Deleted extends Status {
    public Deleted(Progress progress) {
        super(progress);
    }
}
