package com.lanlalin.blockmaneditor.o;

/**
 * Told how many bytes of a request body have been written so far.
 */
public interface ProgressListener<T> {

    void onLoading(long total, long current);
}
