/*
 * Main-thread startup task that acts only in the process whose name equals the package name. There
 * it sets up the update downloader and installs a global RxJava error handler.
 */
package com.lanlalin.blockmaneditor.startup;

import android.app.Application;
import android.util.Log;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.ProcessUtil;
import com.lanlalin.update.UpdateManager;
import com.wxy.appstartfaster.b.a_2;

import io.reactivex.plugins.RxJavaPlugins;

public class RxErrorHandlerTask extends a_2 {
    @Override
    public boolean isRunOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        Application application = BaseApplication.getApp();
        if (application.getApplicationInfo().packageName.equals(ProcessUtil.getProcessName(application))) {
            UpdateManager.initDownloader(application);
            // With a handler installed, undeliverable RxJava errors reach this lambda instead of
            // the thread's uncaught-exception handler. Errors with a message are logged as
            // warnings under tag APP, and those with a null message are dropped silently.
            RxJavaPlugins.setErrorHandler(throwable -> {
                if (throwable.getMessage() != null) {
                    Log.w("APP", throwable.getMessage());
                }
            });
        }
    }
}
