// Stands in for RxDownload4's SimpleValidator (zlc.season.rxdownload4, not served by any
// registry): tells whether a file already on disk is the complete download.
package zlc.season.rxdownload4.validator;

import java.io.File;

public final class SimpleValidator {
    public static final SimpleValidator INSTANCE = new SimpleValidator();

    private SimpleValidator() {
    }

    /** A file is taken as complete when it exists with exactly the size the server announces. */
    public boolean validate(File file, long totalSize) {
        return totalSize > 0 && file.isFile() && file.length() == totalSize;
    }
}
