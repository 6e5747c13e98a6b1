/*
 * Callback through which ResourceExtractor reports copy completion, copy failure and a running
 * progress count.
 */
package com.lanlalin.gameblocky.utils;

public interface CopyCallback {
    void copyDone();

    void copyFailed();

    void copyProgress(int copyProgress, int copyMax, int step);
}
