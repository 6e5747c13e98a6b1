/*
 * Shows and hides one LoadingDialog per Activity, running the show and dismiss calls on the UI
 * thread. The dialog is created lazily and set to null after dismissal, so the next show builds a
 * new one.
 */
package com.lanlalin.blockmaneditor.view.widget;

import android.app.Activity;
import android.app.Dialog;

import com.lanlalin.blockmaneditor.view.dialog.LoadingDialog;
import com.lanlalin.common.log.Logger;

/**
 * 全屏加载管理控制器，一个Activity中对应显示一个Loading View
 *
 */
public class LoadingViewController {

    private Dialog loadingDialog;
    private Activity activity;

    public LoadingViewController(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示loadingView
     */
    public void showLoadingView() {
        // With no activity both show and hide do nothing.
        if (activity == null) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        Logger.i("LoadingViewController", "showLoadingView: 显示loading实际操作");
        // The isShowing check runs on the calling thread before the show is posted.
        if (!loadingDialog.isShowing())
            activity.runOnUiThread(this::showDialog);
    }

    private void showDialog() {
        loadingDialog.show();
    }

    /**
     * 隐藏LoadingView
     */
    public void removeLoadingView() {
        if (activity == null) return;
        activity.runOnUiThread(this::dismissLoadingView);
    }

    private void dismissLoadingView() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                // Dropping the reference makes the next showLoadingView create a new dialog.
                loadingDialog = null;
                Logger.i("LoadingViewController", "removeLoadingView: 隐藏loading实际操作");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
