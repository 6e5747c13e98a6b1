/*
 * Main-thread startup task, added only in sandbox builds, that picks the sandbox server URLs in
 * every process except the main one.
 */
package com.lanlalin.blockmaneditor.startup;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.AppConfUtils;
import com.lanlalin.common.utils.ProcessUtil;
import com.wxy.appstartfaster.b.a_2;

public class SandboxServerInitTask extends a_2 {

    @Override
    public boolean isRunOnMainThread() {
        return true;
    }

    @Override
    public void run() {
        if (ProcessUtil.isMainProcess(BaseApplication.getContext())) {
            return;
        }
        AppConfUtils.loadTempOffline();
        // loadTempOffline runs first; then isSwitchServer picks the alternate URL set, and
        // otherwise the default sandbox URLs apply.
        if(AppConfUtils.isSwitchServer()){
            AppConfUtils.sandBoxUseGarenaUrl();
        }else {
            AppConfUtils.sandBoxUseDefault();
        }
    }
}
