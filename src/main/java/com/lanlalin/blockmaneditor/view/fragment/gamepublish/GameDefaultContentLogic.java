/*
 * Fills the game-description field from the game's own setting.json without blocking the UI
 * thread. solve() is the entry point: it records a start time and queues loadDefaultContent on a
 * background AsyncTask. That method reads and parses the file, lets checkChequeredFlag scan each
 * level's settings for an end-point plugin, and posts the resulting description back to the
 * EditText on the UI thread. The constructor-supplied context, game info and EditText are the only
 * shared state.
 */
package com.lanlalin.blockmaneditor.view.fragment.gamepublish;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.EditText;

import com.lanlalin.blockmaneditor.entity.GameInfo;
import com.lanlalin.blockmaneditor.entity.defaultContent.GameDefaultContent;
import com.lanlalin.blockmaneditor.entity.defaultContent.GameOverCondition;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.blockmaneditor.utils.game.TextFileUtils;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.log.Logger;

import java.io.File;

public class GameDefaultContentLogic {
    private Context context;
    private GameInfo gameInfo;
    private EditText exGameDesc;

    public GameDefaultContentLogic(Context context, GameInfo gameInfo, EditText exGameDesc) {
        this.context = context;
        this.gameInfo = gameInfo;
        this.exGameDesc = exGameDesc;
    }

    private void showDescription(String description) {
        exGameDesc.setText(description);
    }

    /**
     * Runs on the background thread; a missing or empty setting.json returns early, so no text is
     * shown and the timing line is not logged.
     */
    private void loadDefaultContent(long time) {
        File file = new File(gameInfo.getLocalPathName(), "setting.json");
        if (!file.exists()) return;
        String text = TextFileUtils.readTextFile(BaseApplication.getContext(), file.getAbsolutePath());
        if (TextUtils.isEmpty(text)) return;

        GameDefaultContent content = GameDefaultContent.parseJson(text);
        // Called before getContent, so the parsed object already carries the flag when the
        // description is built; a null parse result is ignored there and here.
        checkChequeredFlag(gameInfo.getLocalPathName(), content);
        if (content != null) {
            String gameDesc = content.getContent(context);
            // The EditText may only be touched on the UI thread, so the update is posted rather
            // than applied directly.
            UiHelper.runOnUiThreadSafe(context, () -> showDescription(gameDesc));
        }
        Logger.e("initDefaultContent: 显示默认的描述,耗时->" + (System.currentTimeMillis() - time));
    }

    /**
     * Can only switch the flag on: if no level has an end point, an existing condition is left as
     * parsed and none is created.
     */
    private static void checkChequeredFlag(String localPathName, GameDefaultContent content) {
        if (content == null) return;
        GameOverCondition gameOverCondition = content.getGameOverCondition();
        boolean chequeredFlag = processChequeredFlag(localPathName);
        if (!chequeredFlag) {
            Logger.e("processChequeredFlag: 未设置终点旗");
            return;
        }
        if (gameOverCondition == null) {
            gameOverCondition = new GameOverCondition();
            gameOverCondition.setChequeredFlag(chequeredFlag);
            content.setGameOverCondition(gameOverCondition);
        } else {
            gameOverCondition.setChequeredFlag(chequeredFlag);
        }
    }

    /**
     * Walks map/<level>/setting.json under the game folder and returns true at the first file
     * whose raw text contains the JSON-escaped string myplugin\/endPoint. Any exception, or no
     * match, yields false.
     */
    private static boolean processChequeredFlag(String localPathName) {
        try {
            File file = new File(localPathName);
            File mapFile = new File(file, "map");
            // list() returns null when map is not a directory, which this guard handles before
            // iterating.
            if (mapFile.exists() && mapFile.list() != null && mapFile.list().length > 0) {
                for (String levelName : mapFile.list()) {
                    File currentLevel = new File(mapFile, levelName);
                    if (currentLevel.exists() && currentLevel.list() != null && currentLevel.list().length > 0) {
                        File settingJson = new File(currentLevel, "setting.json");
                        if (settingJson.exists()) {
                            String settingContent = TextFileUtils
                                    .readTextFile(BaseApplication.getContext(), settingJson.getAbsolutePath());
                            if (!TextUtils.isEmpty(settingContent) && settingContent.contains("myplugin\\/endPoint")) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void solve() {
        long time = System.currentTimeMillis();
        // The time is taken before queueing, so the logged duration includes any wait in
        // AsyncTask's shared serial executor.
        AsyncTask.execute(() -> loadDefaultContent(time));
    }
}
