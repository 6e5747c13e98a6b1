/*
 * Background startup task, added only outside sandbox builds, that initialises ProviderManager and
 * then loads the Android ID if it is needed. It runs after LoggerInitTask.
 */
package com.lanlalin.blockmaneditor.startup;

import android.content.Context;

import com.lanlalin.blockmaneditor.utils.DeviceIdHelper;
import com.lanlalin.center.provider.core.ProviderManager;
import com.lanlalin.common.base.app.BaseApplication;
import com.wxy.appstartfaster.b.a_2;

import java.util.ArrayList;
import java.util.List;

public class ProviderInitTask extends a_2 {


    @Override
    public List<Class<? extends a_2>> getDependsTaskList() {
        List<Class<? extends a_2>> dependsTaskList = new ArrayList<>();
        dependsTaskList.add(LoggerInitTask.class);
        return dependsTaskList;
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
        // Both calls get the same application context, and ProviderManager is initialised before
        // DeviceIdHelper runs.
        Context context = BaseApplication.getContext();
        ProviderManager.getInstance().init(context);
        DeviceIdHelper.loadAndroidIdIfNeeded(context);
    }
}
