/*
 * Builds each message once, optionally prefixed with the thread name and caller position, and
 * prints it to logcat. After configFile sets a folder, the same text is also appended to a buffer
 * guarded by the Logger class lock. When the buffer reaches 8192 characters, or on flushAsync, its
 * contents are taken out and queued on a single background thread, which appends them to the
 * current day's file. Until configFile runs, messages reach logcat only.
 */
package com.lanlalin.common.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Logs to logcat and, once configFile has been called, to a daily file per process
 * (prefix_yyyyMMdd.log). File lines are buffered and written on a single background thread when
 * the buffer fills or on flushAsync.
 */
public class Logger {

    public enum TYPE {
        NORMAL, WITH_THREAD
    }

    private static final String DEFAULT_TAG = "Logger";
    /**
     * A line that brings the buffer to 8192 characters or more sends the whole buffer to the
     * writer.
     */
    private static final int BUFFER_LIMIT = 8 * 1024;
    /**
     * 604,800,000 ms; the L suffix keeps the product a long.
     */
    private static final long LOG_KEEP_MILLIS = 7 * 24 * 60 * 60 * 1000L;

    private static TYPE type = TYPE.NORMAL;
    private static boolean withCaller;
    private static File logDir;
    private static String filePrefix;
    private static final StringBuilder buffer = new StringBuilder();
    /**
     * One thread, so file appends run one at a time and off the caller's thread.
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    /**
     * WITH_THREAD adds the thread name to every message; withCaller adds the calling class,
     * method and line.
     */
    public static void config(TYPE type, boolean withCaller) {
        Logger.type = type;
        Logger.withCaller = withCaller;
    }

    /**
     * Files go to logPath, or to cacheDir when logPath cannot be created.
     */
    public static synchronized void configFile(String cacheDir, String namePrefix, String logPath) {
        File dir = new File(logPath);
        // When logPath is neither a folder nor can be made, cacheDir is used without checking that
        // it exists.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = new File(cacheDir);
        }
        // A non-null logDir is what turns on file logging in appendToFile and takeBuffer.
        logDir = dir;
        filePrefix = namePrefix;
    }

    /**
     * Deletes this process's log files in logPath that were last written more than seven days ago.
     */
    public static void removeLog(String logPath, String namePrefix) {
        File[] files = new File(logPath).listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - LOG_KEEP_MILLIS;
        for (File file : files) {
            // The "_" is needed so that prefix "game" matches game_ files but not "gamex_" ones.
            if (file.getName().startsWith(namePrefix + "_") && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }

    public static void flushAsync() {
        // Null when no folder is set or nothing is buffered, so no task is queued.
        String pending = takeBuffer();
        if (pending != null) {
            writer.execute(() -> write(pending));
        }
    }

    public static void v(String msg) {
        log(Log.VERBOSE, DEFAULT_TAG, msg);
    }

    public static void d(String msg) {
        log(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String msg) {
        log(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void i(String tag, Throwable tr) {
        log(Log.INFO, tag, Log.getStackTraceString(tr));
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        log(Log.ERROR, tag, Log.getStackTraceString(tr));
    }

    public static void e(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    private static void log(int priority, String tag, String msg) {
        StringBuilder text = new StringBuilder();
        if (type == TYPE.WITH_THREAD) {
            text.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        // Creating a Throwable for its stack adds work to every logged message.
        if (withCaller) {
            // [0] log, [1] the public Logger method, [2] its caller
            StackTraceElement caller = new Throwable().getStackTrace()[2];
            text.append(caller.getClassName()).append('.').append(caller.getMethodName())
                    .append(':').append(caller.getLineNumber()).append(' ');
        }
        text.append(msg);
        // Logcat always gets the message, whether or not file logging is on.
        Log.println(priority, tag, text.toString());
        appendToFile(priority, tag, text.toString());
    }

    private static void appendToFile(int priority, String tag, String msg) {
        String full;
        // Log may be called from any thread, so the check and append share the class lock.
        synchronized (Logger.class) {
            if (logDir == null) {
                return;
            }
            // Verbose is 2 and error is 6, so error gives index 4, 'E'; a new SimpleDateFormat is
            // made for each line.
            buffer.append(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()))
                    .append(' ').append("VDIWE".charAt(priority - Log.VERBOSE)).append('/').append(tag)
                    .append(": ").append(msg).append('\n');
            if (buffer.length() < BUFFER_LIMIT) {
                return;
            }
            // Taken inside the lock so no line added between copying and clearing is lost.
            full = takeBuffer();
        }
        // Queued after the lock is released.
        writer.execute(() -> write(full));
    }

    /**
     * Same Logger.class monitor as the blocks above; reentrant when called from appendToFile.
     */
    private static synchronized String takeBuffer() {
        if (logDir == null || buffer.length() == 0) {
            return null;
        }
        String pending = buffer.toString();
        buffer.setLength(0);
        return pending;
    }

    private static void write(String text) {
        File file;
        synchronized (Logger.class) {
            // The day is taken at write time, so lines logged just before midnight can land in the
            // next day's file.
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            file = new File(logDir, filePrefix + "_" + day + ".log");
        }
        // Opened in append mode; try-with-resources closes it.
        try (FileWriter fileWriter = new FileWriter(file, true)) {
            fileWriter.write(text);
        } catch (IOException e) {
            // On failure the text is reported only to logcat and is not kept.
            Log.w(DEFAULT_TAG, "write log file failed: " + e.getMessage());
        }
    }
}
