// Stands in for RxDownload4's Started status (zlc.season.rxdownload4.manager, not served by any
// registry): request sent.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Started extends Status {
    public Started(Progress progress) {
        super(progress);
    }
}
