/*
 * Callbacks for a zip job: progress, failure, or success with path and count.
 */
package com.lanlalin.blockmango.zip;

public interface IOnNativeZipListener {
    void onSucces(String path, int createItemCount);

    void onFailed();

    void onProgress(float progress);
}
