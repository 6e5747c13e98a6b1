/*
 * Main-thread startup task that calls CrashHandler.getInstance with the application and keeps
 * nothing, so it runs only for the effect of that call.
 */
package com.lanlalin.blockmaneditor.startup;

import com.lanlalin.blockmaneditor.CrashHandler;
import com.lanlalin.common.base.app.BaseApplication;
import com.wxy.appstartfaster.b.a_2;

public class EditorInitTask extends a_2 {
    @Override
    public boolean isRunOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        CrashHandler.getInstance(BaseApplication.getApp());
    }
}
