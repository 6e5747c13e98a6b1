package com.lanlalin.update.callback;

/**
 * Outcome of UpdateManager.checkVersion.
 */
public interface UpdateCallback {

    /**
     * A newer version is offered.
     *
     * @param isForce the user may not skip it
     * @param content what the new version brings (HTML)
     * @param url     the page to update from (direct link or the store page)
     * @param apkUrl  the APK link
     */
    void onUpdate(boolean isForce, String content, String url, String apkUrl);

    /**
     * No update is needed.
     */
    void onSuccess();

    void onServicesError(int code, String content);

    /**
     * The server asks for a download from the given URL with no version check.
     */
    void onForeDown(String result);
}
