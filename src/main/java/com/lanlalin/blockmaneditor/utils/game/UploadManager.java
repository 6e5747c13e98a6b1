/*
 * Tracks at most one game being uploaded, compared by getId, along with a shared progress value.
 * All three methods are synchronized on the class, so starting, checking and cancelling do not
 * interleave.
 */
package com.lanlalin.blockmaneditor.utils.game;

import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.common.log.Logger;

/**
 * 上传管理器
 */

public class UploadManager {
    /**
     * Written without synchronization and reset to 0 only by a matching cancelUpload.
     */
    public static float uploadProgress = 0.0f; // 上传进度
    private static volatile GameInfo uploadingGame; // 正在上传的游戏

    public static synchronized void cancelUpload(GameInfo gameInfo) {
        // Cancels only when the ids match; any other game leaves the current upload untouched.
        if (gameInfo != null && uploadingGame != null &&
                gameInfo.getId().equals(uploadingGame.getId())) {
            uploadingGame = null;
            uploadProgress = 0.0f;
            Logger.i("cancelUpload: 取消上传，并重置");
        } else {
            Logger.i("cancelUpload: 取消失败");
        }
    }

    /**
     * uploadingGame 被修改和该方法可能同时被调取
     */
    public static synchronized boolean isUploading(GameInfo gameInfo) {
        return gameInfo != null && uploadingGame != null && uploadingGame.getId().equals(gameInfo.getId());
    }

    public static synchronized boolean startUpload(GameInfo gameInfo) {
        // A second start is refused even for the same game until cancelUpload clears the slot.
        if (uploadingGame == null && gameInfo != null) { // 没有正在进行的游戏
            uploadingGame = gameInfo;
            return true;
        }
        return false;
    }
}
