/*
 * Builds a localized, human-readable game description from a JSON config. parseJson reads the
 * midway-join flag, the team array and the game-over object into an instance. getContent then
 * joins localized fragments in a fixed order: opening, team or solo, midway join, then win
 * conditions. Team mode comes from the size of the team array, and the win-condition text comes
 * from GameOverCondition.getContent. All text is resolved through LangHelper, so the output
 * follows the current app language.
 */
package com.lanlalin.blockmaneditor.entity.defaultContent;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.common.log.Logger;
import com.lanlalin.lang.LangHelper;

/**
 * 描述：游戏内容描述生成类
 */
public class GameDefaultContent {
    private static final String CANJOINMIDWAY = "canJoinMidway";
    private static final String TEAM = "team";
    private static final String GAMEOVERCONDITION = "gameOverCondition";
    private static final String CHEQUEREDFLAG = "chequeredFlag";
    private static final String VARS = "vars";

    private boolean canJoinMidway;
    private boolean isTeamwork;
    private int teamNum;
    private GameOverCondition gameOverCondition;

    public GameDefaultContent() {
    }

    public GameDefaultContent(boolean canJoinMidway,boolean isTeamwork, int teamNum, GameOverCondition gameOverCondition) {
        this.canJoinMidway = canJoinMidway;
        this.isTeamwork = isTeamwork;
        this.teamNum = teamNum;
        this.gameOverCondition = gameOverCondition;
    }

    /**
     * Appends, in order, the opening phrase, the team or solo phrase, and the midway-join phrase
     * filled with the allow or deny word. When the condition yields text, that text and the
     * closing suffix follow; an empty or null description appends the no-condition phrase instead.
     * A null condition only logs, so the sentence ends after the midway part.
     */
    public String getContent(Context context) {
        StringBuilder stringBuilder = new StringBuilder();

        //可否中途加入
        stringBuilder.append(LangHelper.getString(R.string.app_game_publish_desc_prefix));
        String teamDesc = composeTeamDesc(context);
        stringBuilder.append(teamDesc);

        String prefix = LangHelper.getString(R.string.app_game_publish_desc_cut_int_format);
        if(canJoinMidway){
            stringBuilder.append(String.format(prefix, LangHelper.getString(R.string.app_game_publish_desc_cut_int_allow)));
        }else{
            stringBuilder.append(String.format(prefix, LangHelper.getString(R.string.app_game_publish_desc_cut_int_deny)));
        }

        //获胜条件

        if(gameOverCondition == null){
            Logger.e("getContent: 胜利条件为空");
        }else{
            String desc=gameOverCondition.getContent(context);
            if(!TextUtils.isEmpty(desc)) {
                // A description ending in the doubled character 时时 loses its last character, so
                // only one remains before the suffix is added.
                if(desc.endsWith("时时")){
                    desc=desc.substring(0,desc.length()-1);
                }
                stringBuilder.append(desc);
                stringBuilder.append(LangHelper.getString(R.string.app_game_publish_desc_suffix));

            }else{
                stringBuilder.append(LangHelper.getString(R.string.app_game_publish_desc_win_condition_none));
            }

        }

        return stringBuilder.toString();
    }

    private String composeTeamDesc(Context context) {
        String desc;
        // A team game with a count of zero falls back to the solo phrase; for example, teamwork
        // with three teams formats the team string with "3".
        if (isTeamwork && teamNum != 0) {
            desc = String.format(LangHelper.getString(R.string.app_game_publish_desc_team), String.valueOf(teamNum));
        } else {
            desc = LangHelper.getString(R.string.app_game_publish_desc_alone);
        }
        return desc;
    }

    /**
     * Never returns null. Fields set before a parse error keep their values, and any exception,
     * such as one from a null or non-object input, is logged while the remaining fields stay at
     * false, 0 or null.
     */
    public static GameDefaultContent parseJson(String json) {
        GameDefaultContent gameDefaultContent = new GameDefaultContent();
        Gson gson = new Gson();
        try {
            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);

            //是否可加入中途
            JsonElement canJoinMidway = jsonObject.get(CANJOINMIDWAY);
            if (canJoinMidway != null) {
                gameDefaultContent.setCanJoinMidway(canJoinMidway.getAsBoolean());
            }

            //是否为团队游戏
            JsonElement team = jsonObject.get(TEAM);
            // The team count is the size of the team array, e.g. three entries give teamwork with
            // teamNum 3. An empty, missing or non-array value means solo, and teamNum stays 0.
            if (team != null && team.isJsonArray()) {
                int size = team.getAsJsonArray().size();
                if (size == 0) {
                    gameDefaultContent.setTeamwork(false);
                } else {
                    gameDefaultContent.setTeamwork(true);
                    gameDefaultContent.setTeamNum(size);
                }
            } else {
                Logger.e("parseJson: 没有拿到 team 字段");
                gameDefaultContent.setTeamwork(false);
            }

            //获胜条件
            JsonElement jsonElement = jsonObject.get(GAMEOVERCONDITION);
            GameOverCondition gameOverCondition = null;
            // A win condition that is absent or not a JSON object leaves the field null, which
            // getContent later only logs.
            if (jsonElement != null && jsonElement.isJsonObject()) {
                gameOverCondition = gson.fromJson(jsonElement, GameOverCondition.class);
            }
            gameDefaultContent.setGameOverCondition(gameOverCondition);
        } catch (Exception e) {
            Logger.e("游戏默认描述时: 解析json出错");
        }
        return gameDefaultContent;
    }

    public GameOverCondition getGameOverCondition() {
        return gameOverCondition;
    }

    public int getTeamNum() {
        return teamNum;
    }

    public boolean isCanJoinMidway() {
        return canJoinMidway;
    }

    public boolean isTeamwork() {
        return isTeamwork;
    }

    public void setCanJoinMidway(boolean canJoinMidway) {
        this.canJoinMidway = canJoinMidway;
    }

    public void setGameOverCondition(GameOverCondition gameOverCondition) {
        this.gameOverCondition = gameOverCondition;
    }

    public void setTeamNum(int teamNum) {
        this.teamNum = teamNum;
    }

    public void setTeamwork(boolean teamwork) {
        isTeamwork = teamwork;
    }


}
