package com.lanlalin.file.b;

import com.lanlalin.file.entity.VerifyInfo;
import com.lanlalin.file.listener.TaskResultListener;

/**
 * Settings of a verify step: which file must have which MD5, and who hears the result.
 */
public class c_2 {

    private VerifyInfo verifyInfo;

    private TaskResultListener listener;

    public void a(VerifyInfo verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public void a(TaskResultListener listener) {
        this.listener = listener;
    }

    public VerifyInfo getVerifyInfo() {
        return verifyInfo;
    }

    public TaskResultListener getListener() {
        return listener;
    }
}
