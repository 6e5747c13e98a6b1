/*
 * Starts an owner-side online test of the current game from the editor. The constructor builds an
 * OwnerOnlineTestLogic bound to GameFileHelper.currentGameInfo. onlineTestOnEditor shows the
 * resource-prepare page first and then calls onlineTest(true). The anonymous subclass logs
 * failures after the base setSerialTaskFailed handling.
 */
package com.lanlalin.blockmaneditor.view.dialog.onlineTest;

import android.app.Activity;

import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.common.log.Logger;

public class OwnerOnlineTestOnEditor {
    Activity context;
    OwnerOnlineTestLogic ownerOnlineTestLogic;

    public OwnerOnlineTestOnEditor(Activity activity) {
        context = activity;
        initData();
    }

    private void initData() {
        GameInfo currentGameInfo = GameFileHelper.currentGameInfo;
        // currentGameInfo is read once here, so a game selected later is not seen by this
        // instance.
        ownerOnlineTestLogic = new OwnerOnlineTestLogic(context, currentGameInfo) {
            @Override
            protected void setSerialTaskFailed(String msg) {
                super.setSerialTaskFailed(msg);
                Logger.e("setSerialTaskFailed: 通知游戏进程，处理游戏内联机试玩失败的逻辑 " + msg);
            }
        };
    }

    public void onlineTestOnEditor() {
        showLoadingBg();
        ownerOnlineTestLogic.onlineTest(true);
    }

    private void hideLoadingBg() {
        Logger.i("hideLoadingBg: 取消加载loading");
        ownerOnlineTestLogic.hideGameEnterDialog();
    }

    private void showLoadingBg() {
        Logger.i("showLoadingBg: 加载app模块背景");
        ownerOnlineTestLogic.showGameResPreparePage();
    }
}
