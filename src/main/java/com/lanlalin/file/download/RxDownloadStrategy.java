/*
 * Downloads all DownloadInfos of a builder as one RxJava Flowable, either in parallel or in
 * sequence, and folds the per-URL progress into one Progress for the listener. download resets the
 * timing fields, builds one stream per info, subscribes on the io scheduler and delivers on the
 * scheduler the builder chose. Once every stream has reported, each onNext compares the current
 * rate with the peak rate, and a steep drop cancels the stream and calls download again.
 */
package com.lanlalin.file.download;

import com.lanlalin.center.entity.DownloadConfig;
import com.lanlalin.common.log.Logger;
import com.lanlalin.file.builder.DownloadBuilder;
import com.lanlalin.file.entity.DownloadInfo;
import com.lanlalin.file.entity.Progress;
import com.lanlalin.file.listener.DownloadListener;
import com.lanlalin.file.util.FileNameUtil;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RxDownloadStrategy extends BaseDownloader {

    private int lastPercent;
    private long startTime;
    /**
     * Completed size at the moment every stream had first reported; rates are measured from this
     * size, and it stays 0 until then.
     */
    private long startSize;
    private double currentRate;
    private boolean sizeRecorded;
    private double maxRate;
    /**
     * Time at which maxRate was last raised; a reconnect needs this peak to be no older than the
     * configured slow period.
     */
    private long maxRateTime;
    /**
     * Not reset by download, so it counts reconnects over the life of this instance and caps them
     * at the configured limit.
     */
    private int reconnectCount;

    private Map<String, zlc.season.rxdownload4.Progress> taskMap;

    @Override
    public void download(final DownloadBuilder builder, final DownloadListener listener) {
        taskMap = new HashMap<>();

        startTime = System.currentTimeMillis();
        maxRateTime = startTime;
        maxRate = 0;
        startSize = 0L;
        sizeRecorded = false;
        currentRate = 0;

        builder.setConfig(DownloadConfig.newInstance());
        Scheduler downloadThread;
        // Type 1 and any unknown value deliver callbacks on the Android main thread; only 2 uses
        // the io scheduler.
        switch (builder.getScheduleType()) {
            case 1:
                downloadThread = AndroidSchedulers.mainThread();
                break;
            case 2:
                downloadThread = Schedulers.io();
                break;
            default:
                downloadThread = AndroidSchedulers.mainThread();
                break;
        }

        final List disposeTasks = new ArrayList<>();
        if (builder.getDownloadInfos() == null || builder.getDownloadInfos().length == 0) {
            listener.onError(new Throwable("DownloadBuilder.getInfo() == null || DownloadBuilder.getInfo().length == 0"));
            return;
        }
        for (DownloadInfo downloadInfo : builder.getDownloadInfos()) {
            // An empty name is replaced by the last URL segment, though FileNameUtil can itself
            // return an empty string.
            if (downloadInfo.getSaveName().isEmpty()) {
                downloadInfo.setSaveName(FileNameUtil.getFileName(downloadInfo.getUrl()));
            }
            zlc.season.rxdownload4.task.Task task = new zlc.season.rxdownload4.task.Task(downloadInfo.getUrl(), downloadInfo.getSaveName(), downloadInfo.getSaveName(), downloadInfo.getSavePath());

            // With a known size the ranged overload gets a count of 5 and (size + 5) / 5, which
            // times 5 always exceeds the size, e.g. 1000 gives 201 and 5 × 201 = 1005.
            if (downloadInfo.getSize() != 0) {
                int thread = 5;

                disposeTasks.add(zlc.season.rxdownload4.RxDownloadKt.download(task, zlc.season.rxdownload4.RxDownloadKt.getRANGE_CHECK_HEADER(), thread, (downloadInfo.getSize() + thread) / thread));
            } else {
                disposeTasks.add(zlc.season.rxdownload4.RxDownloadKt.download(task));
            }
        }

        Flowable download;
        // merge runs all streams at once and interleaves their progress; concat, used for any
        // other count, runs them in list order.
        if (builder.getThreadCount() == 2) {
            download = Flowable.merge(disposeTasks);
        } else {
            download = Flowable.concat(disposeTasks);
        }

        lastPercent = 0;
        download.subscribeOn(Schedulers.io())
                .observeOn(downloadThread)
                .subscribe(new Subscriber<zlc.season.rxdownload4.Progress>() {
                    private Progress progress = new Progress();

                    @Override
                    public void onNext(zlc.season.rxdownload4.Progress taskProgress) {
                        // Keyed by URL, so two infos with the same URL share one entry and the map
                        // then never reaches disposeTasks.size().
                        taskMap.put(taskProgress.getUrl(), taskProgress);

                        long completedSize = 0L;
                        // Only streams that have reported are summed, so the percent can fall: 500
                        // of 1000 is 50, then a new 0 of 1000 gives 500 of 2000, 25.
                        long totalSize = 0L;
                        for (zlc.season.rxdownload4.Progress entry : taskMap.values()) {
                            totalSize += entry.getTotalSize();
                            completedSize += entry.getDownloadSize();
                        }
                        progress.setUrl(taskProgress.getUrl());
                        progress.setSize(completedSize, totalSize);
                        long currentTimeMillis = System.currentTimeMillis();
                        long downloadTime = currentTimeMillis - startTime;
                        progress.setDownloadTime(downloadTime);
                        // Size per millisecond since startTime, with a zero elapsed time treated
                        // as 1 ms, then rounded half-up to two decimals.
                        double downloadRate = ((double) (completedSize - startSize)) / ((double) (downloadTime == 0L ? 1L : downloadTime));
                        BigDecimal bigDecimal = new BigDecimal(downloadRate);
                        downloadRate = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        progress.setDownloadRate(downloadRate);

                        // A zero totalSize gives 0 percent. For example, 450 of 1200 gives 37.
                        int percent = totalSize == 0L ? 0 : (int) ((completedSize * 100) / totalSize);
                        if (lastPercent != percent) {
                            lastPercent = percent;
                            listener.onNext(progress);
                        }
                        // Fires on every call where the sums are equal, so 0 of 0 reports each
                        // time, and going from 999 to 1000 of 1000 sends the same Progress twice.
                        if (completedSize == totalSize) {
                            listener.onNext(progress);
                        }

                        // Speed checks start once every task has reported progress
                        if(taskMap.size() == disposeTasks.size()){
                            if (!sizeRecorded) {
                                sizeRecorded = true;
                                startSize = completedSize;
                            }
                            // Same formula as downloadRate, so the two differ only on the call
                            // that records startSize, where downloadRate still used 0.
                            currentRate = ((double) (completedSize - startSize)) / ((double) (downloadTime == 0L ? 1L : downloadTime));
                            bigDecimal = new BigDecimal(currentRate);
                            currentRate = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            if (currentRate > maxRate) {
                                maxRate = currentRate;
                                maxRateTime = currentTimeMillis;
                            }
                            // A zero currentRate gives Infinity when maxRate is positive and NaN
                            // when both are 0, and NaN fails the comparison. Example: a peak of
                            // 2.0 and a current rate of 0.5 give 4, which passes a multiple of 3.
                            if (maxRate / currentRate > builder.getConfig().getRateMultiple()
                                    && currentTimeMillis - maxRateTime <= builder.getConfig().getSlowPeriod()
                                    && reconnectCount < builder.getConfig().getReconnectCount()) {
                                reconnectCount++;
                                getSubscription().cancel();
                                Logger.d("testDownload recount", reconnectCount+"");
                                // The new call subscribes again, and its onSubscribe replaces the
                                // shared Subscription; the old subscriber still finishes this
                                // onNext and logs.
                                download(builder, listener);
                            }
                        }
                        Logger.d(progress.getUrl().substring(progress.getUrl().lastIndexOf("/") + 1) + " Progress",
                                progress.percentStr() + " , startDownloadSize : " + startSize + " , downloadSize : " + completedSize
                                        + " , time : " + downloadTime + " , rate : " + currentRate + " , averageRate : " + downloadRate);

                    }

                    @Override
                    public void onSubscribe(Subscription s) {
                        setSubscription(s);
                        s.request(Long.MAX_VALUE);
                        Logger.d("testDownload onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onError(Throwable e) {
                        getSubscription().cancel();
                        listener.onError(e);
                        Logger.d("testDownload onError", e!=null&&e.getMessage()!=null?e.getMessage():"onError");
                    }

                    @Override
                    public void onComplete() {
                        getSubscription().cancel();
                        // Passes the last combined Progress, which is still a fresh empty one if
                        // onNext never ran.
                        listener.onComplete(progress);
                        Logger.d("testDownload onComplete", "onComplete");
                    }
                });
    }
}
