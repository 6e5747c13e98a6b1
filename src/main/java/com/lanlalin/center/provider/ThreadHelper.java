/*
 * Runs posted tasks on a single shared background HandlerThread.
 */
package com.lanlalin.center.provider;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadHelper {
    /**
     * The nested holder means the JVM creates the thread only when runOnBackground first reaches
     * instance, and class initialization keeps it from being created twice.
     */
    static class BackgroundHandlerHolder {
        private static final BackgroundHandlerHolder instance = new BackgroundHandlerHolder();
        private Handler handler;

        private BackgroundHandlerHolder() {
            HandlerThread thread = new HandlerThread("MutiThreadHelper");
            thread.start();
            handler = new Handler(thread.getLooper());
            new Handler(Looper.getMainLooper());
        }

        private void postTask(Runnable task) {
            // Tasks queue on that thread's looper and run one at a time in posting order.
            handler.post(task);
        }
    }

    public static void runOnBackground(Runnable task) {
        BackgroundHandlerHolder.instance.postTask(task);
    }
}
