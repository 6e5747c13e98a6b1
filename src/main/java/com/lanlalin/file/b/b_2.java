package com.lanlalin.file.b;

import com.lanlalin.file.entity.UnzipInfo;
import com.lanlalin.file.listener.TaskResultListener;

/**
 * Settings of an unzip step: which zip goes where, and who hears the result.
 */
public class b_2 {

    private UnzipInfo unzipInfo;

    private TaskResultListener listener;

    public void a(UnzipInfo unzipInfo) {
        this.unzipInfo = unzipInfo;
    }

    public void a(TaskResultListener listener) {
        this.listener = listener;
    }

    public UnzipInfo getUnzipInfo() {
        return unzipInfo;
    }

    public TaskResultListener getListener() {
        return listener;
    }
}
