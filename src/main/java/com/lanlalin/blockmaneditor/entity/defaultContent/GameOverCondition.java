/*
 * Holds game-over settings filled by Gson and turns them into one localized win-condition
 * sentence. The three nested beans mirror the timeOver, attainScore and killCount JSON objects,
 * each with an enable flag and a value. getContent reads them together with the noCondition,
 * otherAllDie and chequeredFlag booleans. It appends one localized fragment per active condition,
 * each followed by a separator, then trims the last separator and wraps the result in the
 * condition format string.
 */
package com.lanlalin.blockmaneditor.entity.defaultContent;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlalin.blockmaneditor.R;
import com.lanlalin.blockmaneditor.utils.UiHelper;
import com.lanlalin.lang.LangHelper;

public class GameOverCondition {
    /**
     * noCondition : false
     * chequeredFlag : false
     * timeOver : {"enable":true,"value":"score"}
     * attainScore : {"enable":false,"value":0}
     * killCount : {"enable":true,"value":30}
     * otherAllDie : false
     */

    private boolean noCondition;
    private boolean chequeredFlag;
    private TimeOverBean timeOver;
    private AttainScoreBean attainScore;
    private KillCountBean killCount;
    private boolean otherAllDie;

    /**
     * Field names double as JSON keys here, since no SerializedName annotations are used.
     */
    public static GameOverCondition objectFromData(String str) {
        Gson gson = new Gson();
        return gson.fromJson(str, GameOverCondition.class);
    }

    public AttainScoreBean getAttainScore() {
        return attainScore;
    }

    public void setNoCondition(boolean noCondition) {
        this.noCondition = noCondition;
    }

    public boolean isChequeredFlag() {
        return chequeredFlag;
    }

    public boolean isNoCondition() {
        return noCondition;
    }


    public boolean isOtherAllDie() {
        return otherAllDie;
    }

    public void setChequeredFlag(boolean chequeredFlag) {
        this.chequeredFlag = chequeredFlag;
    }



    public void setOtherAllDie(boolean otherAllDie) {
        this.otherAllDie = otherAllDie;
    }

    public KillCountBean getKillCount() {
        return killCount;
    }

    public TimeOverBean getTimeOver() {
        return timeOver;
    }

    public void setAttainScore(AttainScoreBean attainScore) {
        this.attainScore = attainScore;
    }

    public void setKillCount(KillCountBean killCount) {
        this.killCount = killCount;
    }

    public void setTimeOver(TimeOverBean timeOver) {
        this.timeOver = timeOver;
    }

    public static class TimeOverBean {
        /**
         * enable : true
         * value : score
         */

        private boolean enable;
        /**
         * getContent recognizes only the values score and killCount, in any letter case; any other
         * text adds no fragment.
         */
        private String value;//score, killCount

        public static TimeOverBean objectFromData(String str) {

            return new Gson().fromJson(str, TimeOverBean.class);
        }

        public String getValue() {
            return value;
        }

        /**
         * Case-insensitive match, so KILLCOUNT also counts; a null value gives false.
         */
        public boolean isKillCount() {
            return "killCount".equalsIgnoreCase(value);
        }

        public boolean isScore() {
            return "score".equalsIgnoreCase(value);
        }


        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class AttainScoreBean {
        /**
         * enable : false
         * value : 0
         */


        private boolean enable;
        private int value;

        public static AttainScoreBean objectFromData(String str) {

            return new Gson().fromJson(str, AttainScoreBean.class);
        }

        public int getValue() {
            return value;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public static class KillCountBean {
        /**
         * enable : true
         * value : 30
         */

        private boolean enable;
        private int value;

        public static KillCountBean objectFromData(String str) {

            return new Gson().fromJson(str, KillCountBean.class);
        }

        public int getValue() {
            return value;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * 获胜条件描述生成
     */
    public String getContent(Context context) {
        // Returns null, meaning no win-condition text, when noCondition is set and the chequered
        // flag is not. With both set, building continues and every other active condition is still
        // listed.
        if(noCondition && !chequeredFlag){
            return null;
        }
        StringBuilder sb=new StringBuilder();
        String separate=LangHelper.getString(R.string.app_game_publish_desc_win_condition_interval);
        // Non-Chinese languages pad the separator with a space on each side, and the padded length
        // is what gets trimmed at the end.
        if(!UiHelper.isChinese()){
            separate=" "+separate+" ";
        }
        String condition=LangHelper.getString(R.string.app_game_publish_desc_win_condition);

        if(attainScore!=null){
            if(attainScore.isEnable()){
                // An enabled score target of zero or less is skipped, so only a positive target
                // appears in the text; the kill count below follows the same rule.
                if(attainScore.getValue()>0){
                    sb.append(String.format(LangHelper.getString(R.string.app_game_publish_desc_win_condition_point),attainScore.getValue()));
                    sb.append(separate);
                }
            }
        }
        if(killCount!=null){
            if(killCount.isEnable()){
                if(killCount.getValue()>0){
                    sb.append(String.format(LangHelper.getString(R.string.app_game_publish_desc_win_condition_killcount),killCount.getValue()));
                    sb.append(separate);
                }
            }
        }
        if(timeOver!=null){
            if(timeOver.isEnable()){
                if(!TextUtils.isEmpty(timeOver.value)){
                    // For an enabled time-over ending, score selects the point_end string and
                    // killCount selects the killcount_end string.
                    if(timeOver.isScore()){
                        appendStr(sb,context,R.string.app_game_publish_desc_win_condition_point_end,separate);
                    }else if(timeOver.isKillCount()){
                        appendStr(sb,context,R.string.app_game_publish_desc_win_condition_killcount_end,separate);
                    }
                }
            }
        }
        if(otherAllDie){
            appendStr(sb,context,R.string.app_game_publish_desc_win_condition_all_die,separate);
        }
        if(chequeredFlag){
            appendStr(sb,context,R.string.app_game_publish_desc_win_condition_arrive_destion,separate);
        }
        String desc = sb.toString();
        // Each fragment ends with one separator, so a length no greater than one separator means
        // nothing was appended and null is returned. Otherwise the trailing separator is cut:
        // fragments A and B give A, sep, B, sep, which becomes A, sep, B.
        if(desc.length()<=separate.length()){
            return null;
        }else{
            desc=desc.substring(0,desc.length()-separate.length());
        }
        return String.format(condition,desc);
    }

    /**
     * Appends the localized string for the given resource id plus the separator, keeping each
     * fragment's trailing separator for getContent to trim.
     */
    private void appendStr(StringBuilder sb, Context context, int winConditionPointEnd, String separate) {
        sb.append(LangHelper.getString(winConditionPointEnd));
        sb.append(separate);
    }
}
