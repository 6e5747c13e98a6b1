/*
 * Fluent holder of download settings: each setter stores its value and returns the same builder so
 * calls can be chained, and the getters read the values back. Config, listener and download infos
 * stay null until set. Tag, thread count and callback thread have defaults, and only the tag can
 * be changed here; priority comes from TaskSettings as 2.
 */
package com.lanlalin.file.builder;

import com.lanlalin.center.entity.DownloadConfig;
import com.lanlalin.file.base.TaskSettings;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.listener.DownloadListener;

public class DownloadBuilder extends TaskSettings {
    /**
     * 下载配置信息
     */
    private DownloadConfig config;

    /**
     * 下载监听器
     */
    private DownloadListener listener;

    /**
     * 下载任务的tag
     */

    private String tag = "RxDownload4";

    /**
     * 所有的下载参数
     */
    private DownloadInfo[] downloadInfos;

    /**
     * 下载任务设置的线程数量
     */
    private int threadCount = 2;

    /**
     * 回调线程：1 主线程，2 IO线程
     */
    private int scheduleType = 1;

    public DownloadConfig getConfig() {
        return config;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public String getTag() {
        return tag;
    }

    public DownloadInfo[] getDownloadInfos() {
        return downloadInfos;
    }

    public int getThreadCount() {
        // Always 2, since no setter exists for it.
        return threadCount;
    }

    public int getScheduleType() {
        return scheduleType;
    }


    public DownloadBuilder setConfig(DownloadConfig config) {
        this.config = config;
        return this;
    }

    public DownloadBuilder setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public DownloadBuilder setDownloadInfos(DownloadInfo... downloadInfos) {
        // The varargs array is stored as passed, so a caller that hands in its own array keeps
        // sharing it with this builder.
        this.downloadInfos = downloadInfos;
        return this;
    }
}
