// Stands in for RxDownload4's Progress (zlc.season.rxdownload4, not served by any registry):
// bytes downloaded so far and the total size of one task, with the task's url.
package zlc.season.rxdownload4;

public class Progress {
    private final String url;
    private final long downloadSize;
    private final long totalSize;

    public Progress(String url, long downloadSize, long totalSize) {
        this.url = url;
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public String getUrl() {
        return url;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /** Percent done with one decimal, 0 while the total size is unknown. */
    public double percent() {
        if (totalSize <= 0) {
            return 0;
        }
        return Math.round(downloadSize * 1000.0 / totalSize) / 10.0;
    }

    @Override
    public String toString() {
        return "Progress{" + downloadSize + "/" + totalSize + "}";
    }
}
