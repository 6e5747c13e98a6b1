/*
 * Reads install timestamps from the package manager to tell a fresh install from an update, and
 * can end the app's own process.
 */
package com.lanlalin.blockmaneditor.utils.migrate;

import android.os.Process;

import com.lanlalin.common.base.app.BaseApplication;

public class AppInstallInfo {

    /**
     * 判断是否是第一次安装
     */
    public static boolean isFirstInstall() {


        String pkName = BaseApplication.getContext().getPackageName();
        long firstInstallTime = 0;
        long lastUpdateTime = 0;
        try {
            firstInstallTime = BaseApplication.getContext().getPackageManager().
                    getPackageInfo(pkName, 0).firstInstallTime;
            lastUpdateTime = BaseApplication.getContext().getPackageManager().
                    getPackageInfo(pkName, 0).lastUpdateTime;

        } catch (Exception e) {

            e.printStackTrace();
        }

        // The two times match only while the package has never been updated; if the lookup throws,
        // both stay 0, so the result is true.
        if(firstInstallTime==lastUpdateTime){

            return true;
        }
        else {

            return false;
        }
    }

    public static void killApp() {

        Process.killProcess(Process.myPid());
    }
}
