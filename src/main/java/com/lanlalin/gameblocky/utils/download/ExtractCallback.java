/*
 * Receives ZipExtractThread's progress, success, or a numeric error type.
 */
package com.lanlalin.gameblocky.utils.download;

public interface ExtractCallback {

    void progress(long extractedCount, long totalEntries);

    void success();

    /**
     * The types used are 1 for a missing or empty archive, 2 for out of memory, 3 for an I/O
     * failure and 4 for a checksum mismatch.
     */
    void error(int errorType);
}
