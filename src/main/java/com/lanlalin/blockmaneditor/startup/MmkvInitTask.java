/*
 * Background startup task that runs MmkvUtils.loadOldData. LanguageInitTask and AccountInfoTask
 * list it as a dependency, so they run only after this load.
 */
package com.lanlalin.blockmaneditor.startup;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.MmkvUtils;
import com.wxy.appstartfaster.b.a_2;

public class MmkvInitTask extends a_2 {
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
        MmkvUtils.loadOldData(BaseApplication.getContext());
    }
}
