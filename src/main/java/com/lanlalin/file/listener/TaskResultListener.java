package com.lanlalin.file.listener;

/**
 * Told on the main thread whether a verify or unzip step succeeded.
 */
public interface TaskResultListener {
    void onResult(boolean success);
}
