/*
 * Crash recorder: the first getInstance installs it process-wide and keeps the handler that was
 * there before. On an uncaught exception it logs the exception and writes a file with the process
 * name, the thread name and the stack trace. It then passes the exception on to the kept handler.
 */
package com.lanlalin.blockmaneditor;

import android.app.Application;

import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.PathHelper;
import com.lanlalin.common.utils.ProcessUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes every uncaught exception to a file in the crash directory (LanlaLin/crash), then hands it
 * to the handler that was installed before, so the process still ends as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private final Application app;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Application app) {
        this.app = app;
        // Read before the next line installs this object; in the other order the kept handler
        // would be this object, and uncaughtException would call itself without end.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Only the first call builds and installs the handler; the app passed to later calls is
     * ignored.
     */
    public static synchronized CrashHandler getInstance(Application app) {
        if (instance == null) {
            instance = new CrashHandler(app);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.e("CrashHandler", throwable);
        saveCrashFile(thread, throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void saveCrashFile(Thread thread, Throwable throwable) {
        // Names go down to the second, so two crashes in the same second share one file, and
        // FileWriter overwrites it.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File dir = new File(PathHelper.getRootPathCash());
        dir.mkdirs();
        File file = new File(dir, "crash_" + time + ".log");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            writer.println("process: " + ProcessUtil.getCurrentProcessName(app));
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
