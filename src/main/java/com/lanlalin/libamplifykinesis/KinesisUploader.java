/*
 * Runs a timer that fires once a minute after the AWS mobile client has initialized, and on each
 * tick it starts an analytics session while tracking is on. init2 does nothing unless tracking is
 * enabled and the app is running in its main process. Only one timer subscription is kept: a new
 * one disposes the old one, a tick with tracking off disposes it for good, and an error or
 * completion restarts the timer.
 */
package com.lanlalin.libamplifykinesis;

import android.app.Application;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.MultiThreadHelper;
import com.lanlalin.common.utils.ProcessUtil;
import com.lanlalin.libamplifykinesis.tracking.AnalyticsHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class KinesisUploader {

    /**
     * Disposable of the running interval, or null when no timer is running.
     */
    private Disposable subscription;

    private KinesisUploader() {
    }

    public static KinesisUploader getInstance() {
        return KinesisUploaderHolder.instance;
    }

    private static class KinesisUploaderHolder {
        private static final KinesisUploader instance = new KinesisUploader();
    }

    private void disposeSubscription() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    private void restartTimer() {
        disposeSubscription();
        startUploadTimer();
    }

    private void startUploadTimer() {
        // interval first emits after 60 s rather than at once, on RxJava's computation scheduler;
        // observeOn moves the handling onto io threads.
        Observable.interval(60000L, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Replaces any earlier subscription, so a repeated onResult does not leave
                        // two timers running.
                        if (subscription != null) {
                            subscription.dispose();
                        }
                        subscription = disposable;
                    }

                    @Override
                    public void onNext(Long along) {
                        // With tracking switched off the timer stops, and nothing here starts it
                        // again.
                        if (!AnalyticsHelper.isTracking()) {
                            disposeSubscription();
                        } else {
                            // The session start is posted through MultiThreadHelper rather than
                            // run on the io thread.
                            MultiThreadHelper.post(() -> AnalyticsHelper.startSession(BaseApplication.getApp()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both terminal events go through restartTimer, which disposes the old
                        // subscription before subscribing again.
                        restartTimer();
                    }

                    @Override
                    public void onComplete() {
                        restartTimer();
                    }
                });
    }

    public void init2(Application application) {
        if (!AnalyticsHelper.isTracking()) return;

        //只在主要程序中初始化
        if (!ProcessUtil.isMainProcess(application)) return;

        AnalyticsHelper.getTracker().init(application);
        AWSMobileClient.getInstance().initialize(BaseApplication.getApp(), new Callback<UserStateDetails>() {
            @Override
            public void onResult(UserStateDetails result) {
                startUploadTimer();
            }

            @Override
            public void onError(Exception e) {
                // An init failure only prints the error, and no timer starts.
                e.printStackTrace();
            }
        });
    }
}
