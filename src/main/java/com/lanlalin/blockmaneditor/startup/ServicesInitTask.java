/*
 * Background startup task with no dependencies that initialises the CenterService singleton with
 * the application context, with no process check.
 */
package com.lanlalin.blockmaneditor.startup;

import com.lanlalin.center.services.CenterService;
import com.lanlalin.common.base.app.BaseApplication;
import com.wxy.appstartfaster.b.a_2;

public class ServicesInitTask extends a_2 {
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
        CenterService.getInstance().init(BaseApplication.getContext());
    }
}
