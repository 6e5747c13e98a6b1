/*
 * Function for retryWhen: each error that arrives becomes a timer, and the timer's tick makes
 * retryWhen resubscribe after the delay, until the count passes maxRetries.
 */
package com.lanlalin.common.base.web;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * For retryWhen: resubscribes after delayMs, at most maxRetries times, then passes the last error
 * on.
 */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int delayMs;
    /**
     * Counted across all errors and never reset, so one instance allows maxRetries retries in
     * total; with 2, the third error is passed on.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delayMs) {
        this.maxRetries = maxRetries;
        this.delayMs = delayMs;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                if (++retryCount <= maxRetries) {
                    return Observable.timer(delayMs, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
