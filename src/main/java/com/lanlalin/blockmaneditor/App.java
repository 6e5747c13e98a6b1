package com.lanlalin.blockmaneditor;

import android.app.Activity;

import com.lanlalin.blockmaneditor.entity.conf.AppConfResp;
import com.lanlalin.blockmaneditor.startup.StartupInitializer;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.SharedUtils;

import java.lang.ref.WeakReference;

/**
 * The application of every process: runs the start-up tasks and keeps the remote app config and
 * the activity that last said it is in front.
 */
public class App extends BaseApplication {

    /**
     * Time the application started, read by the splash to size its wait.
     */
    public static long launchTime;

    private AppConfResp appConf;

    private WeakReference<Activity> currentActivity;

    @Override
    public void onCreate() {
        launchTime = System.currentTimeMillis();
        super.onCreate();
        TipToast.setAppContext(this);
        StartupInitializer.initAppStartTasks();
        GameRequestHandler.getInstance().init(this);
        // Read by the game process when it asks a dispatcher for a room.
        SharedUtils.putMultiProcessString(this, "app.version.code", String.valueOf(getMetaDataAppVersion()));
    }

    public AppConfResp getAppConf() {
        return appConf;
    }

    public void setAppConf(AppConfResp appConf) {
        this.appConf = appConf;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
