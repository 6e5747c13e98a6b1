/*
 * Finds the name of the current process and uses it to tell process roles apart, and can end the
 * app's processes. getCurrentProcessName matches this pid against ActivityManager's running
 * process list; isCertainProcess, isGameProcess and isMainProcess rely on it. getProcessName
 * instead asks the framework through reflection. On API 28 and later it calls
 * Application.getProcessName; earlier it walks internal fields, and only that earlier result is
 * kept in sProcessName. getProcessSpecificName builds a per-process name from getProcessName.
 * killAppProcess ends the EditorServices process and then the main process.
 */
package com.lanlalin.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class ProcessUtil {

    /**
     * Set only on the pre-API-28 reflection path, and only when that path has run. On API 28 and
     * later the name is looked up again on every call.
     */
    private static String sProcessName;
    /**
     * 根据当前进程id获取进程名
     */
    @Nullable
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String currentProcName = "";
        ActivityManager manager = (ActivityManager) context.getApplicationContext().
            getSystemService(Context.ACTIVITY_SERVICE);
        // Returns the "special machine" marker when the service or the process list is
        // unavailable. Returns an empty string when no entry has this pid; if several match, the
        // last one wins.
        if (manager == null) {
            return "special machine";
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
            manager.getRunningAppProcesses();
        if (appProcesses == null) {
            return "special machine";
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : appProcesses) {
            if (procInfo != null) {
                if (procInfo.pid == pid) {
                    currentProcName = procInfo.processName;
                }
            }
        }
        return currentProcName;
    }

    @Nullable
    public static String getProcessName(final Context context) {
        if (sProcessName != null) return sProcessName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getProcessNameAPI28();
        }
        Context appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            return sProcessName = getProcessNameViaReflection((Application) appContext);
        }
        return null;
    }

    @Nullable
    private static String getProcessNameAPI28() {
        try {
            @SuppressLint("PrivateApi")
            final Method getProcessNameMethod = Application.class.getMethod("getProcessName");
            // The target method is static, so the receiver passed to invoke is null. Any failure
            // falls through and returns null.
            return (String) getProcessNameMethod.invoke(null);
        } catch (Exception ignore) {/**/}
        return null;
    }
    @Nullable
    private static String getProcessNameViaReflection(final Application application) {
        // Follows Application.mLoadedApk, then mActivityThread, then calls getProcessName(). A
        // missing member or any exception along the way returns null.
        try {
            @SuppressLint("PrivateApi")
            final Field mLoadedApkField = application.getClass().getField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            final Object mLoadedApk = mLoadedApkField.get(application);
            final Field mActivityThreadField = mLoadedApk.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            final Object mActivityThread = mActivityThreadField.get(mLoadedApk);
            final Method getProcessNameMethod = mActivityThread.getClass().getDeclaredMethod("getProcessName");
            return (String) getProcessNameMethod.invoke(mActivityThread);
        } catch (Exception ignore) {/**/}
        return null;
    }
    /**
     * 获取特定进程的名称，主进程的名称则与自身传进来的一致
     * @param baseName 进程基础名称
     * @param context 上下文
     * @return 基础名称
     */
    public static String getProcessSpecificName(String baseName,Context context){
        String packageName = context.getPackageName();
        String procName = getProcessName(context);
        // With package "com.x", baseName "log" and process "com.x:editor", the result is
        // "log_editor". A differing name without a colon is appended whole. A null or empty name,
        // or one equal to the package, leaves baseName unchanged.
        String realBaseName = baseName;
        if (!TextUtils.isEmpty(procName)) {
            if (!packageName.equals(procName)) {
                String tmpProcName = procName.contains(":") ? procName.split(":")[1] : procName;
                realBaseName+="_"+tmpProcName;
            }
        }
        return realBaseName;
    }


    public static boolean isCertainProcess(@NonNull Context context, String name){
        String cp = getCurrentProcessName(context);
        // name must be non-null. The "special machine" and empty-string results compare equal only
        // to those exact strings.
        return name.equals(cp);
    }
    public static boolean isGameProcess(@NonNull Context context){
        return isCertainProcess(context,"com.lanlalin.blockymods.BlockmanGo");
    }
    public static boolean isMainProcess(@NonNull Context context){
        String cp = getCurrentProcessName(context);
        String pkg = context.getApplicationContext().getPackageName();
        return pkg.equals(cp);
    }

    public static void killAppProcess(Activity context) {
        if (context == null) {
            return;
        }
        // Stays 0 when no entry matches the package name, so the final kill is skipped.
        int myPid = 0;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
            if (TextUtils.equals(process.processName, context.getPackageName() + ".EditorServices")) {
                android.os.Process.killProcess(process.pid);
            }

            // The EditorServices kill happens inside the loop, before the main process kills
            // itself after the loop. If the main process is the caller, killing it ends execution,
            // so the other process is handled first.
            if (TextUtils.equals(process.processName, context.getPackageName())) {
                myPid = process.pid;
            }
        }

        if (myPid > 0) {
            android.os.Process.killProcess(myPid);
        }
    }

    public static void killAppProcessDelay(Activity context) {
        // Runs killAppProcess on the main looper one second (1000 ms) after the call.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> ProcessUtil.killAppProcess(context), 1000);
    }
}
