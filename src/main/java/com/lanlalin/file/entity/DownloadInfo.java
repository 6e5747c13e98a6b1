/*
 * Holds one download request: the URL, expected size, save name and folder, a free payload of type
 * T, and flags. Setters return this for chaining, typed as the raw DownloadInfo, and the
 * constructor fills in the defaults.
 */
package com.lanlalin.file.entity;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.CommonHelper;

public class DownloadInfo<T> {

    //download url
    private String url;

    //file size
    private long size;
    //file name, default file name from url
    private String saveName;
    //file dir, default is download dir
    private String savePath;
    //other info
    private T t;
    //if use range download
    private Boolean rangeFlag;
    //enable notification
    private Boolean enableNotification;
    //file exists can overwrite
    private Boolean overwrite;
    //download auto
    private Boolean autoStart;

    public Boolean getAutoStart() {
        return autoStart;
    }

    public Boolean getEnableNotification() {
        return enableNotification;
    }

    public Boolean getOverwrite() {
        return overwrite;
    }

    public Boolean getRangeFlag() {
        return rangeFlag;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * A size of 0 means unknown; RxDownloadStrategy then uses the plain download call instead of
     * the ranged one.
     */
    public long getSize() {
        return size;
    }

    /**
     * Returns the payload given to setT, or null until it is set.
     */
    public T getT() {
        return t;
    }

    public String getUrl() {
        return url;
    }

    public DownloadInfo setAutoStart(Boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    public DownloadInfo setEnableNotification(Boolean enableNotification) {
        this.enableNotification = enableNotification;
        return this;
    }

    public DownloadInfo setOverwrite(Boolean overwrite) {
        this.overwrite = overwrite;
        return this;
    }

    public DownloadInfo setRangeFlag(Boolean rangeFlag) {
        this.rangeFlag = rangeFlag;
        return this;
    }

    public DownloadInfo setSaveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    public DownloadInfo setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadInfo setSize(long size) {
        this.size = size;
        return this;
    }

    public DownloadInfo setT(T t) {
        this.t = t;
        return this;
    }

    public DownloadInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Needs BaseApplication.getContext() to be usable at construction time, since the default save
     * folder is computed here.
     */
    public DownloadInfo() {
        // url and saveName start empty; an empty saveName is later replaced from the URL by
        // RxDownloadStrategy.
        this.url = "";
        this.saveName = "";
        this.savePath = CommonHelper.getApkOrSoDownloadPath(BaseApplication.getContext());
        // rangeFlag alone stays null, so its getter can return null while the other three flags
        // start as false.
        this.rangeFlag = null;

        this.overwrite = false;
        this.enableNotification = false;
        this.autoStart = false;
    }



}
