/*
 * Background startup task that acts only in the game process. It initialises EngineEnv, then
 * registers DefaultDialogProvider as the DialogProvider factory, so dialog requests from the
 * engine are served by this app's dialogs. It declares no dependencies.
 */
package com.lanlalin.blockmaneditor.startup;

import com.lanlalin.blockmaneditor.dialog.DefaultDialogProvider;
import com.lanlalin.blockmango.EngineEnv;
import com.lanlalin.center.helper.DialogProvider;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.ProcessUtil;
import com.wxy.appstartfaster.b.a_2;

public class EngineInitTask extends a_2 {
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
        if (ProcessUtil.isGameProcess(BaseApplication.getContext())) {
            EngineEnv.init(BaseApplication.getContext());
            DialogProvider.getInstance().setDialogFactory(new DefaultDialogProvider());
        }
    }
}
