/*
 * Decides whether a local game can be opened in the editor, and opens it. launchEdit first runs
 * checkGameResReady, which refuses with a toast while the game is downloading (GameTransferState),
 * uploading (UploadManager) or has no local content. Next, when the game settings report no latest
 * modification but a map/patchDir folder is left over, it asks the user to delete that folder and,
 * if the delete succeeds, calls launchEdit again. openEditor records success, runs
 * GameEditorResPrepare.quickStart and marks the online-test tip as triggered. Each refusal is
 * reported through EventRouter and GameFileHelper.reportEditFail.
 */
package com.lanlalin.blockmaneditor.utils.game;

import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.utils.FileUtils;
import com.lanlalin.blockmaneditor.utils.TipGuideUtils;
import com.lanlalin.blockmaneditor.view.dialog.common.TitleContentDialog;
import com.lanlalin.blockmaneditor.view.dialog.gameEnter.page.GameEditorResPrepare;
import com.lanlalin.center.helper.TipToast;
import com.lanlalin.common.listener.OnDialogClickListener;
import com.lanlalin.common.log.Logger;
import com.lanlalin.editor.analytics.EventRouter;
import com.lanlalin.lang.LangHelper;

import java.io.File;

public class GameEditLauncher {

    public static void launchEdit(final Context context, final GameInfo gameInfo) {
        // checkGameResReady runs only when both arguments are non-null; a null argument goes to
        // the failure branch with no toast.
        if (null != context && null != gameInfo && checkGameResReady(context, gameInfo)) {
            // 最新修改不存在但残留补丁包目录时，提示用户清除后再进入编辑
            if (!GameFileHelper.readGameSettingConfig(gameInfo).isLatestModifiedExist) {
                final String patchDirPath = GamePathUtils.joinPath(gameInfo.getLocalPathName(), "/map/patchDir");
                final File patchDir = new File(patchDirPath);
                if (patchDir.exists()) {
                    final TitleContentDialog dialog = new TitleContentDialog(context, LangHelper.getString(R.string.app_game_list_tip_clear_online_res_edit));
                    dialog.setOnClickListener(new OnDialogClickListener() {
                        @Override
                        public void onSure() {
                            if (FileUtils.deleteRecursively(patchDir)) {
                                Logger.e("onSure: 删除补丁包文件成功-->\n" + patchDirPath);
                                // The folder is gone now, so the retry passes this dialog and
                                // reaches openEditor once the resource checks pass again.
                                launchEdit(context, gameInfo);
                            } else {
                                Logger.e("onSure: 删除补丁包文件失败-->\n" + patchDirPath);
                            }
                            // The dialog closes after a failed delete too; the editor is then not
                            // opened.
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();

                    // The failure is reported as soon as the dialog appears, whatever the user
                    // picks; a later successful retry also sends enteredit_successful.
                    EventRouter.onEventPrimary(context, "enteredit_fail");
                    GameFileHelper.reportEditFail(context);
                    // Returning here also skips the click_mygame_edit event below; a confirmed
                    // retry sends it from its own call.
                    return;
                }
            }

            openEditor(context, gameInfo);
        } else {
            EventRouter.onEventPrimary(context, "enteredit_fail");
            GameFileHelper.reportEditFail(context);
        }
        // Sent after a successful open and after a failed resource check, but not when the patch
        // dialog path returned early.
        EventRouter.onEventSecondary(context, "click_mygame_edit");
    }

    private static void openEditor(Context context, GameInfo gameInfo) {
        EventRouter.onEventPrimary(context, "enteredit_successful");

        GameEditorResPrepare resPrepare = new GameEditorResPrepare(context, gameInfo);
        resPrepare.quickStart();
        TipGuideUtils.markOnlineTestTriggered(context);
    }

    /**
     * The first failing check shows its toast and returns false, so a game that is both
     * downloading and uploading only shows the download tip.
     */
    public static boolean checkGameResReady(Context context, GameInfo gameInfo) {
        if (GameTransferState.isTransferring(gameInfo)) {
            // 正在下载
            TipToast.showPositiveToast(context, R.string.app_game_list_tip_downloading);
            return false;
        }

        if (UploadManager.isUploading(gameInfo)) {
            // 正在上传中 提示 不能编辑
            TipToast.showPositiveToast(context, R.string.app_game_list_tip_uploading);
            return false;
        }


        if (!GameFileHelper.hasLocalContent(gameInfo)) {
            // 有 fileUrl 后 走这逻辑
            if (!TextUtils.isEmpty(gameInfo.getFileUrl())) {
                TipToast.showPositiveToast(context, R.string.app_game_list_download_tip);
            } else {
                TipToast.showPositiveToast(context, R.string.app_game_list_tip_game_res_lost);
            }
            return false;
        }

        return true;
    }

}
