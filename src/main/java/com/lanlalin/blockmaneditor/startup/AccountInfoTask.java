/*
 * Startup task that loads the stored account info and then sets AccountHandler as the
 * CenterManager listener, so later account events update AccountCenter. It runs off the main
 * thread, after LanguageInitTask and MmkvInitTask, and acts only in the game or main process.
 */
package com.lanlalin.blockmaneditor.startup;

import com.lanlalin.blockmaneditor.account.AccountHandler;
import com.lanlalin.center.CenterManager;
import com.lanlalin.center.entity.AccountCenter;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.tasks.BaseAppStartTask;
import com.lanlalin.common.utils.ProcessUtil;
import com.wxy.appstartfaster.b.a_2;

import java.util.ArrayList;
import java.util.List;

public class AccountInfoTask extends BaseAppStartTask {
    @Override
    public List<Class<? extends a_2>> getDependsTaskList() {
        // KinesisInitTask depends on this task, so it also runs after these two.
        List<Class<? extends a_2>> classes = new ArrayList<>();
        classes.add(LanguageInitTask.class);
        classes.add(MmkvInitTask.class);
        return classes;
    }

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
        if (ProcessUtil.isGameProcess(BaseApplication.getContext()) || ProcessUtil.isMainProcess(BaseApplication.getContext())) {
            AccountCenter.getAccountInfo();
            CenterManager.getInstance().setListener(new AccountHandler());
        }
    }
}
