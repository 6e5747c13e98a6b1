/*
 * Main-thread startup task that gives LangManager a storage and a file loader, each built by a
 * LangSetup factory, and then loads the local languages.
 */
package com.lanlalin.blockmaneditor.startup;

import com.lanlalin.blockmaneditor.utils.LangSetup;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.tasks.BaseAppStartTask;
import com.wxy.appstartfaster.b.a_2;

import java.util.ArrayList;
import java.util.List;

public class LanguageInitTask extends BaseAppStartTask {
    @Override
    public List<Class<? extends a_2>> getDependsTaskList() {
        // Runs after LoggerInitTask and MmkvInitTask. AccountInfoTask in turn depends on this
        // task, so account setup sees languages already initialised.
        List<Class<? extends a_2>> classes = new ArrayList<>();
        classes.add(LoggerInitTask.class);
        classes.add(MmkvInitTask.class);
        return classes;
    }

    @Override
    public boolean isRunOnMainThread() {
        return true;
    }

    @Override
    public boolean needWait() {
        return true;
    }

    @Override
    public void run() {
        com.lanlalin.lang.LangManager.getInstance().init(BaseApplication.getContext(),
                LangSetup.langStorage.create(), LangSetup.langFileLoader.create());
        // Placed after init, so LangManager already holds its storage and loader when the local
        // languages are loaded.
        LangSetup.loadLocalLangs();
    }
}
