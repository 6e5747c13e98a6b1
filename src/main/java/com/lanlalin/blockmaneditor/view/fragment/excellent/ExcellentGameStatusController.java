/*
 * Keeps a process-wide flag, isAllowVisible, that mirrors the allowPlay value of the game config
 * fetched through GameRequests. checkAndRefreshConfig requests the config only until one request
 * succeeds, and needRefresh clears that mark so the next check fetches again. Errors and null
 * results leave the flag as it was and only log or return.
 */
package com.lanlalin.blockmaneditor.view.fragment.excellent;

import androidx.databinding.ObservableField;

import com.lanlalin.blockmaneditor.entity.ExcellentGameConfig;
import com.lanlalin.blockmaneditor.web.ErrorMessages;
import com.lanlalin.blockmaneditor.web.game.GameRequests;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.log.Logger;

/**
 * 优秀游戏活动状态总控
 */
public class ExcellentGameStatusController {
    /**
     * Static, so every observer shares one value; it starts false until a config arrives.
     */
    public static ObservableField<Boolean> isAllowVisible = new ObservableField<>(false);

    private boolean isConfigLoadedSuccessed = false;

    private static ExcellentGameStatusController instance = null;

    private ExcellentGameStatusController() {
    }

    public static ExcellentGameStatusController getInstance() {
        // Created on the first call and kept for the rest of the process.
        if (instance == null) {
            instance = new ExcellentGameStatusController();
        }
        return instance;
    }

    public void checkAndRefreshConfig() {
        if (!isConfigLoadedSuccessed) {
            getConfig();
        }
    }

    public void needRefresh() {
        isConfigLoadedSuccessed = false;
    }

    private void getConfig() {
        GameRequests.getExcellentGameConfig2(new OnResponseListener<ExcellentGameConfig>() {
            @Override
            public void onError(int code, String msg) {
                isConfigLoadedSuccessed = false;
                Logger.e("onError: 获取优秀游戏配置信息失败->" + ErrorMessages.getErrorTip(BaseApplication.getContext(), code));
            }

            @Override
            public void onServerError(int code, String msg) {
                isConfigLoadedSuccessed = false;
                Logger.e("onServerError: 获取优秀游戏配置信息失败->" + msg);
            }

            @Override
            public void onSuccess(ExcellentGameConfig result) {
                // A null result leaves the loaded mark false, so the next check requests the
                // config again.
                if (result == null) {
                    return;
                }
                isConfigLoadedSuccessed = true;
                if (result.isAllowPlay() != isAllowVisible.get()) {
                    isAllowVisible.set(result.isAllowPlay());
                }
            }
        });
    }
}
