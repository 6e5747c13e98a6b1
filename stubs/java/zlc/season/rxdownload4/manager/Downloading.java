// Stands in for RxDownload4's Downloading status (zlc.season.rxdownload4.manager, not served by any
// registry): data arriving.
package zlc.season.rxdownload4.manager;

import zlc.season.rxdownload4.Progress;

public class Downloading extends Status {
    public Downloading(Progress progress) {
        super(progress);
    }
}
