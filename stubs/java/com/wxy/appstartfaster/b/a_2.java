// Stands in for AppStartTask of the AppStartFaster library (not served), under the shrunk name
// the start-up tasks use: a start-up task run by com.lanlalin.common.appstart.AppStartTaskDispatcher.
package com.wxy.appstartfaster.b;

import java.util.List;

public abstract class a_2 {

    public abstract void run();

    public abstract boolean isRunOnMainThread();

    /**
     * Tasks that must finish before this one starts; none by default.
     */
    public List<Class<? extends a_2>> getDependsTaskList() {
        return null;
    }

    /**
     * Whether AppStartTaskDispatcher.await() waits for this task.
     */
    public boolean needWait() {
        return false;
    }
}
