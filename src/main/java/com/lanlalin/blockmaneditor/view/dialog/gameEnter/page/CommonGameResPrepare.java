/*
 * Drives a full-screen loading dialog shown while game resources are prepared, and gives
 * subclasses hooks to show progress, tips and failures. showGameResPreparePage creates the dialog
 * lazily on the main thread. hideGameEnterDialog releases it and nulls the shared dialog field.
 * The progress and tip methods dereference that field, so a show call must come first. When the
 * dialog reports that the game started, its anonymous subclass forwards to startGameFinished,
 * which subclasses override.
 */
package com.lanlalin.blockmaneditor.view.dialog.gameEnter.page;

import android.content.Context;
import android.os.Looper;

import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.view.dialog.gameEnter.logic.IGameEnter;

/**
 * 校验资源预加载
 */
public class CommonGameResPrepare implements IGameEnter {
    protected Context context;
    protected GameEnterLoadingDialog dialog;

    public CommonGameResPrepare(Context context) {
        this.context = context;
    }

    @Override
    public void quickStart() { }

    private void dismissDialog(){
        if (dialog != null) {
            dialog.closeGameResPreparePage();
            // Cleared so the next showGameResPreparePage builds a fresh dialog instead of reusing
            // a dismissed one.
            dialog = null;
        }
    }

    private void onHideDelayed(Boolean item){
        hideGameEnterDialog();
    }

    private void showLoadingOnUiThread(){
        showLoadingBg();
    }

    private void showLoadingBg() {
        if (dialog == null) {
            dialog = new GameEnterLoadingDialog(context) {
                @Override
                protected void workAfterStartGameFinished(long timeStamp) {
                    // Super runs first, so the dialog closes itself and logs its timing before
                    // startGameFinished runs.
                    super.workAfterStartGameFinished(timeStamp);
                    startGameFinished();
                }
            };
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideGameEnterDialog() {
        UiHelper.runOnUiThreadSafe(context, this::dismissDialog);
    }

    protected void hideLoadingDialogDelay(long second) {
        UiHelper.delayAction(context, second, this::onHideDelayed);
    }

    public void hideProgressView() {
        dialog.hideProgressView();
    }

    public void setProcessTip(String text) {
        dialog.setProcessTip(text);
    }


    protected void setProgressRatio(int ratio) {
        dialog.setProgressRatio(ratio);
    }

    protected void setProgressTip(String tip) {
        dialog.setProgressTip(tip);
    }


    protected void showFailedTip(String message) {
        dialog.showFailedTip(message);
    }

    public void showGameResPreparePage() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            showLoadingBg();
        } else {
            // 非主线程时切回主线程展示加载页
            UiHelper.runOnUiThreadSafe(context, this::showLoadingOnUiThread);
        }
    }

    protected void startGameFinished() {

    }

    public void showProgressView() {
        dialog.showProgressView();
    }
}
