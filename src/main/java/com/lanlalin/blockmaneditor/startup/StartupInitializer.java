/*
 * Registers the startup tasks with AppStartTaskDispatcher, starts them and waits on the result.
 * Each task names its prerequisites in getDependsTaskList. For example, KinesisInitTask follows
 * AccountInfoTask, which follows LanguageInitTask and MmkvInitTask, which in turn follows
 * LoggerInitTask.
 */
package com.lanlalin.blockmaneditor.startup;

import com.lanlalin.common.appstart.AppStartTaskDispatcher;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.AppConfUtils;

public class StartupInitializer {

    public static void initAppStartTasks() {
        AppStartTaskDispatcher.getInstance()
                .setShowLog(true)
                .setContext(BaseApplication.getContext())
                .addAppStartTask(new LoggerInitTask())
                .addAppStartTask(new MmkvInitTask())
                .addAppStartTask(new LanguageInitTask())
                .addAppStartTask(new AccountInfoTask())
                .addAppStartTask(new LifecycleCallbackTask())
                .addAppStartTask(new RxErrorHandlerTask())
                .addAppStartTask(new ServicesInitTask())
                .addAppStartTask(new KinesisInitTask())
                .addAppStartTask(new EngineInitTask())
                .addAppStartTask(new MessagerInitTask())
                .addAppStartTask(new TAgentInitTask())
                .addAppStartTask(new DeviceIdTask())
                .addAppStartTask(new EditorInitTask());

        // Exactly one of SandboxServerInitTask and ProviderInitTask is added, chosen by isSandbox,
        // so a sandbox build skips provider and Android ID setup.
        if (AppConfUtils.isSandbox()) {
            AppStartTaskDispatcher.getInstance().addAppStartTask(new SandboxServerInitTask());
        } else {
            AppStartTaskDispatcher.getInstance().addAppStartTask(new ProviderInitTask());
        }
        // await is called on the started dispatcher before this method returns, so the caller
        // waits here for the dispatched tasks instead of continuing at once.
        AppStartTaskDispatcher.getInstance().start().await();
    }
}
