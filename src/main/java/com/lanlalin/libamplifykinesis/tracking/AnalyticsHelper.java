/*
 * Offers static one-call analytics logging on top of a single lazily created KinesisEventTracker.
 * getTracker builds it on first use with double-checked locking, and every log method fetches it
 * through getTracker and forwards the call with "app" as the third argument. isEnabled is
 * consulted only by isTracking, so the log methods leave any enabled check to the tracker itself.
 */
package com.lanlalin.libamplifykinesis.tracking;

import android.content.Context;

import com.lanlalin.libamplifykinesis.KinesisEventTracker;

public class AnalyticsHelper {
    /**
     * Volatile so that a thread skipping the synchronized block still sees a fully constructed
     * tracker.
     */
    private static volatile EventTracker tracker;

    public static boolean isTracking() {
        if (getTracker() != null) {
            return tracker.isEnabled();
        }

        return false;
    }

    public static EventTracker getTracker() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a tracker.
        if (tracker == null) {
            synchronized (AnalyticsHelper.class) {
                if (tracker == null) {
                    tracker = new KinesisEventTracker();
                }
            }
        }
        return tracker;
    }

    public static void logLabelEvent(Context context, String eventName) {
        if (getTracker() != null) {
            tracker.logLabelEvent(context, eventName, "app");
        }
    }

    public static void logOnEvent(Context context, String eventName) {
        if (getTracker() != null) {
            tracker.onEvent(context, eventName, "app");
        }
    }

    public static void logValueEvent(Context context, String eventName, String value) {
        if (getTracker() != null) {
            tracker.logValueEvent(context, eventName , "app", value);
        }
    }

    public static void logParamEvent(Context context, String eventName) {
        if (getTracker() != null) {
            tracker.logParamEvent(context, eventName, "app");
        }
    }

    public static void startSession(Context context) {
        if (getTracker() != null) {
            tracker.startSession(context);
        }
    }
}
