/*
 * Enters the editor for one local game. quickStart shows the loading page with a text tip instead
 * of a progress bar, launches the editor, then schedules the page to hide with a delay of 5. Once
 * the dialog reports the game started, startGameFinished refreshes the game's created time, saves
 * it and marks the local game list for reloading.
 */
package com.lanlalin.blockmaneditor.view.dialog.gameEnter.page;

import android.content.Context;

import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.db.GameInfoStore;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.blockmaneditor.utils.game.local.LocalGameListManager;
import com.lanlalin.lang.LangHelper;

/**
 * 创作空间 进入游戏
 */
public class GameEditorResPrepare extends CommonGameResPrepare {
    private GameInfo gameInfo;

    public GameEditorResPrepare(Context context, GameInfo gameInfo) {
        super(context);
        this.gameInfo = gameInfo;
    }

    @Override
    public void quickStart() {
        showGameResPreparePage();
        hideProgressView();
        setProcessTip(LangHelper.getString(R.string.game_list_tip_enter_game_edit));
        GameFileHelper.launchEditor(context, this.gameInfo);
        hideLoadingDialogDelay(5);
    }

    @Override
    protected void startGameFinished(){
        if (gameInfo == null) {
            return;
        }

        GameFileHelper.updateCreatedTime(gameInfo);
        GameInfoStore.getInstance().save(gameInfo);
        LocalGameListManager.resetLoaded();
    }
}
