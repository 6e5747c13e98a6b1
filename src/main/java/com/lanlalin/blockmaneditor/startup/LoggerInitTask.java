/*
 * Main-thread startup task that configures Logger and its log file for the current process.
 * LanguageInitTask and ProviderInitTask list it as a prerequisite, so logging is set before they
 * run.
 */
package com.lanlalin.blockmaneditor.startup;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.MultiThreadHelper;
import com.lanlalin.common.utils.PathHelper;
import com.lanlalin.common.utils.ProcessUtil;
import com.wxy.appstartfaster.b.a_2;

public class LoggerInitTask extends a_2 {
    @Override
    public boolean isRunOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        Logger.config(Logger.TYPE.WITH_THREAD, false);
        String logPath = PathHelper.getAppLogDirectory();
        // The current process name is passed to both configFile and removeLog, so both log setup
        // and log removal are keyed to this process.
        String currentProcess = ProcessUtil.getCurrentProcessName(BaseApplication.getApp().getApplicationContext());
        Logger.configFile(BaseApplication.getApp().getFilesDir().getAbsolutePath(),
                currentProcess, logPath);
        // Log removal is posted through MultiThreadHelper instead of running inline on the main
        // thread this task uses.
        MultiThreadHelper.post(()->Logger.removeLog(logPath, currentProcess));
    }
}
