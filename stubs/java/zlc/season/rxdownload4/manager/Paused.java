// Stands in for RxDownload4's Paused status (zlc.season.rxdownload4.manager, not served by any
// registry): stopped by the user.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Paused extends Status {
    public Paused(Progress progress) {
        super(progress);
    }
}
