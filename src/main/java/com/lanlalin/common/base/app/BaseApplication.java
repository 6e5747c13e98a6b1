package com.lanlalin.common.base.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lanlalin.common.BuildConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the app's Application: gives static access to the running application and a shared
 * thread pool, and reads the build settings kept in the manifest's application meta-data.
 */
public class BaseApplication extends Application {

    /**
     * Manifest meta-data: the app version code sent to the servers, and the Kinesis stream.
     */
    private static final String META_APP_VERSION = "APP_VERSION";
    private static final String META_KINESIS_STREAM = "KINESIS_STREAM_NAME";

    private static BaseApplication app;
    private static final ExecutorService threadPool = Executors.newCachedThreadPool();

    public static BaseApplication getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    public static ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        app = this;
    }

    /**
     * 0 when the manifest has no version meta-data.
     */
    public int getMetaDataAppVersion() {
        return getMetaData().getInt(META_APP_VERSION);
    }

    /**
     * Null when the manifest names no stream; the tracker then uses its default stream.
     */
    public String getKinesisStreamName() {
        return getMetaData().getString(META_KINESIS_STREAM);
    }

    public boolean isGarenaChannel() {
        return BuildConfig.isGarena;
    }

    private Bundle getMetaData() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Bundle.EMPTY;
    }
}
