/*
 * Background startup task with no dependencies that registers a single ActivityLifecycleTracker on
 * the application, which then gets lifecycle callbacks for activities from this point on.
 */
package com.lanlalin.blockmaneditor.startup;

import com.lanlalin.blockmaneditor.utils.ActivityLifecycleTracker;
import com.lanlalin.common.base.app.BaseApplication;
import com.wxy.appstartfaster.b.a_2;

public class LifecycleCallbackTask extends a_2 {
    @Override
    public boolean isRunOnMainThread() {
        return false;
    }

    @Override
    public boolean needWait() {
        return true;
    }

    @Override
    public void run() {
        BaseApplication.getApp().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }
}
