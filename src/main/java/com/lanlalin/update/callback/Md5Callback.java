package com.lanlalin.update.callback;

/**
 * Result of UpdateManager.verifyMd5.
 */
public interface Md5Callback {

    void onSuccess();

    /**
     * The file's hash differs from the expected one.
     */
    void onMd5Fail();

    /**
     * The hash could not be computed.
     */
    void onCrashFail();
}
