/*
 * Background startup task with no dependencies that initialises the Messager singleton with the
 * application; needWait returns true.
 */
package com.lanlalin.blockmaneditor.startup;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.messager.Messager;
import com.wxy.appstartfaster.b.a_2;

public class MessagerInitTask extends a_2 {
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
        Messager.getInstance().init(BaseApplication.getApp());
    }
}
