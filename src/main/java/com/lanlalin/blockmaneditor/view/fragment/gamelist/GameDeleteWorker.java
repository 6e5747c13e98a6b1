/*
 * Deletes a game after the user confirms. showDeleteDialog refuses while the game is downloading
 * or uploading, then shows a confirmation dialog. On confirm, a loading view appears and the
 * server is asked to delete the game, but only when it has a gameId. Then the files, the list
 * entry and the database record are removed on a background thread. After that a list-refresh
 * message is sent, and the worker waits for the refresh-finished message before it removes the
 * dialog and shows a success toast. The loading controller and the finished flag are instance
 * state shared by these steps.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamelist;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.entity.DeleteResponse;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.utils.FileUtils;
import com.lanlalin.blockmaneditor.utils.game.GameTransferState;
import com.lanlalin.blockmaneditor.utils.game.UploadManager;
import com.lanlalin.blockmaneditor.utils.game.local.LocalGameListManager;
import com.lanlalin.blockmaneditor.view.dialog.common.TitleContentDialog;
import com.lanlalin.blockmaneditor.view.widget.LoadingViewController;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.listener.OnDialogClickListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;

import java.io.File;

public class GameDeleteWorker {

    /**
     * 删除本地游戏资源（在后台线程执行）
     *
     * @param gameItem      游戏数据对象
     * @param context       上下文对象
     * @param contentDialog 内容确认对话框
     */
    private void deleteLocalGame(GameInfo gameItem, Context context, TitleContentDialog contentDialog) {
        // The game folder, the icon and the cover are removed one at a time. A failure on one is
        // logged inside deleteGameResFile and does not stop the next.
        deleteGameResFile(gameItem.getLocalPathName());
        deleteGameResFile(gameItem.getLocalIconPathName());
        deleteGameResFile(gameItem.getLocalCoverPathName());
        // The game leaves the in-memory local list before its database row is cleared below.
        LocalGameListManager.removeLocalGame(gameItem);
        try {
            // Errors from the database step are swallowed, so the success tip still follows.
            clearLocolGameInfo(gameItem, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tipDeleteSuccess(gameItem, context, contentDialog);
    }

    /**
     * Hides the loading view and then dismisses the dialog. Both the cancel path and the end paths
     * use it.
     */
    private void clearAllDialog(TitleContentDialog contentDialog) {
        hideLoadingView(); //移除正在删除的等待动画效果
        contentDialog.dismiss();  //移除对话框
    }

    private void clearLocolGameInfo(GameInfo gameItem, Context context) {
        if (gameItem == null) return; //防止异常情况
        // A record is looked up first by server gameId and then by local id. A match on either one
        // deletes the same GameInfo, and the early return stops a second delete.
        if (!TextUtils.isEmpty(gameItem.getGameId()) && GameInfoStore.getInstance().findByGameId(gameItem.getGameId()) != null) {
            GameInfoStore.getInstance().deleteGameInfos(gameItem);
            return;
        }
        if (gameItem.getId() != null && GameInfoStore.getInstance().findById(gameItem.getId()) != null) {
            GameInfoStore.getInstance().deleteGameInfos(gameItem);
        }
    }

    /**
     * Once true, it stays true for this worker, so onRefreshFinished acts only on the first
     * refresh-finished message it gets.
     */
    private boolean isDeleteFinishedSuccessed = false;

    private void onRefreshFinished(long time, TitleContentDialog contentDialog, final Context context) {
        if (isDeleteFinishedSuccessed) return;
        isDeleteFinishedSuccessed = true;
        // The worker unregisters so that later list refreshes do not call this handler again.
        Messenger.getDefault().unregister(this, "token.app.game.list.fresh.finished");
        Logger.d("tipDeleteSuccess: 删除之后，刷新列表耗时->" + (System.currentTimeMillis() - time));
        clearAllDialog(contentDialog);
        // The toast is posted to the UI thread, and it is skipped when the activity is finishing.
        if (context != null && !((Activity) context).isFinishing())
            ((Activity) context).runOnUiThread(() -> TipToast.showPositiveToast(context, R.string.app_game_delte_success));
    }


    private void deleteGameResFile(String fileName) {
        try {
            if (!TextUtils.isEmpty(fileName)) {
                File file = new File(fileName);
                // A missing path is skipped. Paths that exist are deleted recursively, so a whole
                // game folder goes in one call.
                if (file.exists())
                    FileUtils.deleteRecursively(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("deleteGameResFile: 删除游戏资源出错->" + fileName);
        }
    }

    private LoadingViewController loadingViewController;

    /**
     * File and database work runs through AsyncTask.execute, off the calling thread.
     */
    private void deleteLocolGameRes(final Context context, TitleContentDialog contentDialog, final GameInfo gameInfo) {
        Logger.i("deleteGame: 删除本地游戏资源");
        AsyncTask.execute(() -> {
            deleteLocalGame(gameInfo, context, contentDialog);
        });
    }

    private void deleteRemoteGameInfo(final Context context, final TitleContentDialog contentDialog, final GameInfo gameInfo) {
        showLoadingView(context);
        // Only games with a server gameId need the remote delete. Local-only games skip straight
        // to the local cleanup at the end of this method.
        if (!TextUtils.isEmpty(gameInfo.getGameId())) {   //已经上传到服务端
            GameRequests.deleteMyGame2(gameInfo.getGameId(), new OnResponseListener<DeleteResponse>() {
                @Override
                public void onSuccess(DeleteResponse deleteResponse) {
                    Logger.i("deleteGame: 服务端返回删除游戏成功");
                    // Local files are removed only after the server confirms. On a server error
                    // the local copy stays.
                    deleteLocolGameRes(context, contentDialog, gameInfo);
                }

                @Override
                public void onError(int code, String message) {
                    Logger.e("onError: 向服务端提出删除操作失败");
                    clearAllDialog(contentDialog);
                    // Code 400204 logs first and then falls through to the 400004 branch, so both
                    // codes show the user-id-mismatch toast. Any other code goes to ErrorMessages.
                    switch (code) {
                        case 400204:
                            Logger.e("onError: 删除了别人的游戏");
                        case 400004:
                            TipToast.showNegativeToast(context, R.string.app_online_tip_userid_not_match);
                            break;
                        default:
                            ErrorMessages.showErrorTip(context, code);
                            break;
                    }
                }

                @Override
                public void onServerError(int code, String errorMessage) {
                    Logger.e("onServerError: 向服务端提出删除操作失败");
                    clearAllDialog(contentDialog);
                    ErrorMessages.showHttpErrorTip(context, code);
                }
            });
            return;
        }
        Logger.i("deleteGame: 直接删除本地游戏资源");
        deleteLocolGameRes(context, contentDialog, gameInfo);
    }

    private void hideLoadingView() {
        if (loadingViewController != null) {
            loadingViewController.removeLoadingView();
        }
        loadingViewController = null;
    }

    /**
     * One controller is reused for each show; hideLoadingView sets it back to null, so the next
     * show builds a new one.
     */
    private void showLoadingView(Context context) {
        if (loadingViewController == null) {
            loadingViewController = new LoadingViewController((Activity) context);
        }
        loadingViewController.showLoadingView();
    }


    private void tipDeleteSuccess(final GameInfo gameInfo, final Context context, final TitleContentDialog contentDialog) {
        // The refresh is sent first, and the start time is kept so onRefreshFinished can log how
        // long the list took to reload.
        Messenger.getDefault().send(gameInfo, "token.app.game.list.fresh"); //刷新列表
        long time = System.currentTimeMillis();
        // This worker is registered as the receiver of the refresh-finished token, and the token
        // is what leads to onRefreshFinished.
        Messenger.getDefault().register(this, "token.app.game.list.fresh.finished", () -> onRefreshFinished(time, contentDialog, context));
    }

    /**
     * 判断是否需要取消删除操作
     *
     * @param context 上下文对象
     * @param gameInfo 游戏数据对象
     * @return true 需要取消删除操作，false不需要取消操作
     */
    private boolean validateDeleteTask(Context context, GameInfo gameInfo) {
        // The download check comes before the upload check, so a game in both states shows the
        // downloading tip.
        if (GameTransferState.isTransferring(gameInfo)) {
            if(context!=null){
                TipToast.showPositiveToast(context, R.string.app_game_list_tip_downloading);
            }
            return true;
        } else if (UploadManager.isUploading(gameInfo)) {
            if(context!=null){
                TipToast.showPositiveToast(context, R.string.app_game_list_tip_uploading);
            }
            return true;
        }
        return false;
    }

    /**
     * 显示确认删除游戏的对话框
     * @param context 上下文
     * @param gameInfo 游戏数据对象
     */
    public void showDeleteDialog(final Context context, final GameInfo gameInfo) {
        // validateDeleteTask returns true to cancel, so a busy game never gets a dialog.
        if (validateDeleteTask(context, gameInfo)) return;
        EventRouter.onEventPrimary(context, "click_mygame_delete");
        final TitleContentDialog contentDialog = new TitleContentDialog(context, LangHelper.getString(R.string.app_game_delte_tip2));
        contentDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onSure() {
                deleteRemoteGameInfo(context, contentDialog, gameInfo);
                EventRouter.onEventPrimary(context, "deletegame_confirm_delete");
            }

            @Override
            public void onCancel() {
                // Cancel only closes the dialog; nothing has been deleted at this point.
                clearAllDialog(contentDialog);
                EventRouter.onEventPrimary(context, "deletegame_cancel_delete");
            }
        }).show();
    }
}
