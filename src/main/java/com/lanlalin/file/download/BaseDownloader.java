/*
 * Base for download strategies: subclasses implement download, and the Subscription field holds
 * the current stream so its cancel can be called from the stream's callbacks.
 */
package com.lanlalin.file.download;

import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.listener.DownloadListener;

import org.reactivestreams.Subscription;

public abstract class BaseDownloader {

    private Subscription subscription;

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public abstract void download(DownloadBuilder builder, DownloadListener listener);
}
