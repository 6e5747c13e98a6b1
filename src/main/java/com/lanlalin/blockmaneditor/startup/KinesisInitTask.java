/*
 * Background startup task that initialises the KinesisUploader singleton with the application
 * through init2.
 */
package com.lanlalin.blockmaneditor.startup;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.tasks.BaseAppStartTask;
import com.lanlalin.libamplifykinesis.KinesisUploader;
import com.wxy.appstartfaster.b.a_2;

import java.util.ArrayList;
import java.util.List;

public class KinesisInitTask extends BaseAppStartTask {

    /**
     * Depending on AccountInfoTask means the uploader starts only after the stored account info is
     * loaded. It also runs after that task's own prerequisites, LanguageInitTask and MmkvInitTask.
     */
    @Override
    public List<Class<? extends a_2>> getDependsTaskList() {
        List<Class<? extends a_2>> classes = new ArrayList<>();
        classes.add(AccountInfoTask.class);
        return classes;
    }

    @Override
    public boolean isRunOnMainThread() {
        return false;
    }

    @Override
    public void run() {
        KinesisUploader.getInstance().init2(BaseApplication.getApp());
    }
}
