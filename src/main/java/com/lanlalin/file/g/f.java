package com.lanlalin.file.g;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.lanlalin.common.log.Logger;
import com.lanlalin.common.utils.MD5Util;
import com.lanlalin.file.a.b_2;
import com.lanlalin.file.b.c_2;
import com.lanlalin.file.entity.VerifyInfo;

import java.io.File;

/**
 * Verify step: compares the file's MD5 with the expected code off the main thread, reports the
 * result on the main thread and, when it matches, starts the next step.
 */
public class f extends b_2 {

    private final Handler mainHandler;

    private final c_2 config;

    public f(Context context, c_2 config) {
        this.mainHandler = new Handler(context.getMainLooper());
        this.config = config;
    }

    @Override
    public void d() {
        stopped = false;
        AsyncTask.execute(() -> {
            VerifyInfo info = config.getVerifyInfo();
            File file = new File(info.getFileDir() + info.getFileName());
            boolean passed = file.exists() && info.getCode() != null
                    && info.getCode().equalsIgnoreCase(MD5Util.getFileMD5String(file));
            Logger.d("verify " + file.getPath() + " -> " + passed);
            mainHandler.post(() -> {
                if (stopped) {
                    return;
                }
                if (config.getListener() != null) {
                    config.getListener().onResult(passed);
                }
                if (passed) {
                    startNext();
                }
            });
        });
    }
}
