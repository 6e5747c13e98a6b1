/*
 * Runs work off the main thread on a single background HandlerThread and hands results back to the
 * main looper. The static methods forward to one Helper instance that owns both handlers.
 * Runnables and AsyncRun tasks share that one thread, so they run one after another in posting
 * order. An AsyncRun first runs onExecute on the background thread, then onSuccess or onError on
 * the main thread.
 */
package com.lanlalin.common.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class MultiThreadHelper {
    public interface AsyncRun<T> {
        T onExecute();

        void onSuccess(T t);

        void onError(Throwable t);
    }

    static class Helper {
        /**
         * Built when Helper is first loaded, so the background thread starts on the first call to
         * any static post method and is never stopped.
         */
        private static final Helper instance = new Helper();
        private Handler handler;
        private Handler mainHandler;

        private Helper() {
            HandlerThread thread = new HandlerThread("MutiThreadHelper");
            thread.start();
            handler = new Handler(thread.getLooper());
            mainHandler = new Handler(Looper.getMainLooper());
        }

        @SuppressWarnings("unchecked")
        private void runAndDeliver(final AsyncRun run) {
            try {
                final Object result = run.onExecute();
                mainHandler.post(() -> run.onSuccess(result));
            } catch (final Exception e) {
                e.printStackTrace();
                mainHandler.post(() -> run.onError(e));
            }
        }

        private void post(Runnable runnable) {
            handler.post(runnable);
        }

        private void postOnMainThread(Runnable runnable) {
            mainHandler.post(runnable);
        }

        private <T> void post(AsyncRun<T> asyncRun) {
            handler.post(() -> runAndDeliver(asyncRun));
        }

        private void postOnMainThread(Runnable runnable, long delayMillis){
            mainHandler.postDelayed(runnable,delayMillis);
        }
    }

    public static void post(Runnable runnable) {
        Helper.instance.post(runnable);
    }

    public static void postOnMainThread(Runnable runnable) {
        Helper.instance.postOnMainThread(runnable);
    }

    /**
     * The delay is converted to milliseconds, so a time of 2 with SECONDS posts the runnable 2000
     * ms later.
     */
    public static void postOnMainThreadDelay(final Runnable runnable, long time, TimeUnit timeUnit){
        Helper.instance.postOnMainThread(runnable, timeUnit.toMillis(time));
    }

    /**
     * 使用该方法回调会把结果发送到主线程
     */
    public static <T> void post(AsyncRun<T> asyncRun) {
        Helper.instance.post(asyncRun);
    }
}
