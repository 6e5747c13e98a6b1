/*
 * Persists the resource pipeline's state for DecorateResDownloader: download and unzip flags for
 * the basic, incremental and extra packages, plus the extra and increment versions, each read and
 * written through SharedUtils under a fixed key so they survive restarts. The boolean getters
 * return false and the increment version returns 0 for a key that was never written. needCheckRes
 * alone lives only in memory: it starts true in each process, finishPrepareRes turns it false, and
 * no method sets it back. Every accessor is synchronized on the single instance.
 */
package com.lanlalin.blockmaneditor.view.fragment.decorate.util;

import android.content.Context;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.SharedUtils;

public class DecorateResManager {
    /**
     * 下载
     */
    private static String TAG_DOWNLOAD_BASIC = "tag_download_basic";
    private static String TAG_DOWNLOAD_BASIC_INC = "tag_download_basic_inc";
    private static String TAG_DOWNLOAD_EXTRA = "tag_download_extra";

    /**
     * 解压
     */
    private static String TAG_UNZIP_BASIC = "tag_unzip_basic";
    private static String TAG_UNZIP_BASIC_INC = "tag_unzip_basic_inc";
    private static String TAG_UNZIP_EXTRA = "tag_unzip_extra";

    /**
     * 剩余资源的更新版本
     */
    private static String TAG_EXTRA_RES_VERSION = "tag_extra_res_ver";

    /**
     * 基础增量下载完成后 的版本记录
     */
    private static String TAG_BASIC_INC_UPDATE_VERSION = "tag_basic_inc_ver";

    private static DecorateResManager instance;

    public static DecorateResManager getInstance() {
        if ( instance == null ) {
            instance = new DecorateResManager();
        }

        return instance;
    }

    /**
     * 资源是否需要检测，一次检测则说明是否准备好资源
     */
    private boolean needCheckRes = true;
    private Context context;

    private DecorateResManager() {
        context = BaseApplication.getContext();
    }

    public synchronized boolean isNeedPrepareRes() {
        return needCheckRes;
    }

    public synchronized boolean isBasicIncDownloaded() {
        return SharedUtils.getBoolean(context, TAG_DOWNLOAD_BASIC_INC, false);
    }

    public synchronized boolean isBasicDownloaded() {
        return SharedUtils.getBoolean(context, TAG_DOWNLOAD_BASIC, false);
    }

    public synchronized boolean isExtraDownloaded() {
        return SharedUtils.getBoolean(context, TAG_DOWNLOAD_EXTRA, false);
    }

    public synchronized boolean isBasicUnzip() {
        return SharedUtils.getBoolean(context, TAG_UNZIP_BASIC, false);
    }

    public synchronized boolean isBasicIncUnzip() {
        return SharedUtils.getBoolean(context, TAG_UNZIP_BASIC_INC, false);
    }

    public synchronized boolean isExtraUnzip() {
        return SharedUtils.getBoolean(context, TAG_UNZIP_EXTRA, false);
    }

    public synchronized void finishPrepareRes() {
        needCheckRes = false;
    }

    /**
     * Takes a flag because the downloader clears it before a new download and sets it when that
     * download completes.
     */
    public synchronized void setBasicDownloadStatus(boolean flag) {
        SharedUtils.putBoolean(context, TAG_DOWNLOAD_BASIC, flag);
    }

    public synchronized void setBasicIncDownloaded(boolean flag) {
        SharedUtils.putBoolean(context, TAG_DOWNLOAD_BASIC_INC, flag);
    }

    public synchronized void setExtraDownloaded() {
        SharedUtils.putBoolean(context, TAG_DOWNLOAD_EXTRA, true);
    }

    public synchronized void setBasicIncUnzip() {
        SharedUtils.putBoolean(context, TAG_UNZIP_BASIC_INC, true);
    }

    public synchronized void setBasicUnzip() {
        SharedUtils.putBoolean(context, TAG_UNZIP_BASIC, true);
    }

    public synchronized void setExtraUnzip() {
        SharedUtils.putBoolean(context, TAG_UNZIP_EXTRA, true);
    }

    /**
     * Holds the server-reported version of the unpacked extra package; the downloader resets it to
     * 0 after an engine change.
     */
    public synchronized void setExtraResVersion(long ver) {
        SharedUtils.putLong(context, TAG_EXTRA_RES_VERSION, ver);
    }

    public synchronized long getExtraResVersion() {
        return SharedUtils.getLong(context, TAG_EXTRA_RES_VERSION);
    }

    /**
     * An int, matching the int IncVersion field of the remote version file.
     */
    public synchronized void setBasicIncUpdateVersion(int ver) {
        SharedUtils.putInt(context, TAG_BASIC_INC_UPDATE_VERSION, ver);
    }

    /**
     * Returns 0 when nothing was stored, so any positive remote increment counts as new.
     */
    public synchronized int getBasicIncUpdateVersion() {
        return SharedUtils.getInt(context, TAG_BASIC_INC_UPDATE_VERSION, 0);
    }

}
