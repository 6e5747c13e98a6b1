/*
 * Background startup task with no dependencies that calls SystemHelper.getAAID once and discards
 * the returned value.
 */
package com.lanlalin.blockmaneditor.startup;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.tasks.BaseAppStartTask;
import com.lanlalin.common.utils.SystemHelper;

public class DeviceIdTask extends BaseAppStartTask {
    @Override
    public boolean isRunOnMainThread() {
        return false;
    }

    @Override
    public void run() {
        SystemHelper.getAAID(BaseApplication.getContext());
    }
}
