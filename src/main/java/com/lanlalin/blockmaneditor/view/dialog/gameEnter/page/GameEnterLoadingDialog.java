/*
 * Non-cancelable loading dialog for entering a game, with content from a GameEnterViewController.
 * At construction it registers a callback for the game-start-finished message, keyed by its own
 * hashCode. That callback hops to the UI thread and calls workAfterStartGameFinished, which closes
 * the dialog and logs the time elapsed since construction. dismiss removes the registration.
 * Failures appear in a lazily created GameFailedDialog whose button closes this page.
 */
package com.lanlalin.blockmaneditor.view.dialog.gameEnter.page;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmango.GameEnterViewController;
import com.lanlalin.common.dialog.HideNavigationBarDialog;
import com.lanlalin.common.log.Logger;
import com.lanlalin.messager.Messager;

/**
 * 进入游戏加载页
 */
public class GameEnterLoadingDialog extends HideNavigationBarDialog {
    private GameFailedDialog failedDialog;
    private GameEnterViewController viewController;

    public GameEnterLoadingDialog(Context paramContext) {
        super(paramContext);
        setCancelable(false);
        initMessenger();
    }

    private void finishStartGame(long timeStamp){
        workAfterStartGameFinished(timeStamp);
    }

    private void postFinishStartGame(long timeStamp){
        // Posted to the UI thread because finishing dismisses the dialog, which touches its views.
        UiHelper.runOnUiThreadSafe(context, () -> finishStartGame(timeStamp));
    }

    private void onFailedDialogConfirm(View v){
        closeGameResPreparePage();
        failedDialog.dismiss();
    }

    private void showFailedDialog(String message){
        if (failedDialog == null) {
            // 进入游戏地图失败对话框,返回主页
            failedDialog = new GameFailedDialog(context).setOnClickListener(v ->
                    onFailedDialogConfirm(v)
            );
        }
        failedDialog.setText(message).show();
        hideProgressView();
    }

    private void initMessenger(){
        // Captured once here, so the elapsed time logged later runs from dialog construction, not
        // from show.
        final long timeStamp = System.currentTimeMillis();
        Messager.getInstance().registerVoidCallback(hashCode(),
                "token.app.start.game.finish.activity", () -> postFinishStartGame(timeStamp));
    }

    @Override
    public void dismiss() {
        // Unregistered before dismissing, so a later finish message cannot reach this dialog;
        // closeGameResPreparePage also ends up here.
        Messager.getInstance().unregisterByType(hashCode());
        super.dismiss();
    }

    public void closeGameResPreparePage() {
        // Assumes context is an Activity. It dismisses only while that Activity is not finishing
        // and the dialog is showing, so repeated close calls do nothing.
        if (context != null && !((Activity) context).isFinishing() && isShowing()) {
            dismiss();
        }
    }

    public void hideProgressView() {
        viewController.hideProgressView();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        viewController = new GameEnterViewController();
        viewController.init(context);
        viewController.setShowAnimate(true);
        setContentView(viewController.getRoot());
    }

    @Override
    public void onBackPressed() {
        Logger.d("进入游戏预加载页面，onBackPressed: 返回键不处理");
    }

    public void setProcessTip(String text) {
        viewController.setProcessTip(text);
    }

    public void setProgressRatio(int ratio) {
        viewController.setProgressRatio(ratio);
    }

    public void setProgressTip(String tip) {
        viewController.setProgressTip(tip);
    }

    public void showFailedTip(String message) {
        UiHelper.runOnUiThreadSafe(context, () -> showFailedDialog(message));
    }

    public void showProgressView() {
        viewController.showProgressView();
    }

    protected void workAfterStartGameFinished(long timeStamp){
        closeGameResPreparePage();
        Logger.i("enterGameEdit: 进入游戏进程总体耗时-->" + (System.currentTimeMillis() - timeStamp));
    }
}
