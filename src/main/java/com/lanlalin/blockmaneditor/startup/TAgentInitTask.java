/*
 * Background startup task with no dependencies that initialises TAgentEventUtil with the context,
 * an app id string, a store host string and the AppConfUtils.isGarena flag.
 */
package com.lanlalin.blockmaneditor.startup;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.tasks.BaseAppStartTask;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.TAgentEventUtil;

public class TAgentInitTask extends BaseAppStartTask {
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
        TAgentEventUtil.init(BaseApplication.getContext(), "YOUR_TAGENT_APP_ID", "play.google.com", AppConfUtils.isGarena());
    }
}
