// Stands in for RxDownload4's Normal status (zlc.season.rxdownload4.manager, not served by any
// registry): not started yet.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Normal extends Status {
    public Normal(Progress progress) {
        super(progress);
    }
}
