/*
 * Application-wide lifecycle callbacks that log each activity step under one tag, as the simple
 * class name followed by the step word, e.g. "HomeActivity resumed".
 */
package com.lanlalin.blockmaneditor.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanlalin.common.log.Logger;

/**
 * Writes each activity's life-cycle steps to the log of the process it runs in.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ActivityLifecycle";

    /**
     * Only the simple name is logged, so activities with the same name in different packages give
     * the same line.
     */
    private void track(Activity activity, String step) {
        Logger.d(TAG, activity.getClass().getSimpleName() + " " + step);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        track(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        track(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        track(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        track(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        track(activity, "stopped");
    }

    /**
     * The one callback that logs nothing.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        track(activity, "destroyed");
    }
}
