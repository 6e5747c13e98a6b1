/*
 * Extracts the zip described by the unzip settings on AsyncTask's worker, then posts the outcome
 * to a Handler on the main looper. Any IOException, including a refused entry path, becomes a
 * false result. The stopped flag is read on the main thread when the result arrives, so a stop
 * during extraction silences both the listener and startNext.
 */
package com.lanlalin.file.e;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.lanlalin.common.log.Logger;
import com.lanlalin.file.a.b_2;
import com.lanlalin.file.entity.UnzipInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzip step: extracts the zip into the target folder off the main thread, reports the result on
 * the main thread and, when it worked, starts the next step.
 */
public class l extends b_2 {

    private final Handler mainHandler;

    /**
     * Fully qualified because the imported superclass from another package has the same simple
     * name, b_2.
     */
    private final com.lanlalin.file.b.b_2 config;

    public l(Context context, com.lanlalin.file.b.b_2 config) {
        this.mainHandler = new Handler(context.getMainLooper());
        this.config = config;
    }

    @Override
    public void d() {
        stopped = false;
        AsyncTask.execute(() -> {
            UnzipInfo info = config.getUnzipInfo();
            boolean success;
            try {
                // The path is plain concatenation, so fromDir must end with a separator: "dl/" +
                // "pack.zip" gives dl/pack.zip.
                unzip(new File(info.getFromDir() + info.getZipName()), new File(info.getToDir()));
                success = true;
            } catch (IOException e) {
                Logger.e("unzip " + info.getZipName() + " failed: " + e.getMessage());
                success = false;
            }
            // This effectively final copy lets the posted lambda capture the result.
            final boolean result = success;
            mainHandler.post(() -> {
                if (stopped) {
                    return;
                }
                if (config.getListener() != null) {
                    config.getListener().onResult(result);
                }
                if (result) {
                    startNext();
                }
            });
        });
    }

    /**
     * Entries whose path would leave the target folder are refused.
     */
    private void unzip(File zipFile, File toDir) throws IOException {
        // The trailing separator makes the prefix check exact. For toDir /x/out, entry ../out2/a
        // resolves to /x/out2/a, which starts with /x/out but not with /x/out/, so it is refused.
        String rootPath = toDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(toDir, entry.getName());
                // Throwing stops the whole extraction, and entries already written stay on disk.
                if (!target.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parents are made here too, because a file entry may come before its directory
                // entry or without one.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int count;
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((count = zin.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }
}
