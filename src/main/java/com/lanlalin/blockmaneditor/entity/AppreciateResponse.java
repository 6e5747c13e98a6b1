/*
 * Wraps a total praise count parsed from JSON with Gson.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AppreciateResponse {

    /**
     * 总点赞数
     */
    @SerializedName("praise_num")
    private long praiseNum;

    /**
     * Builds a new Gson on each call and maps "praise_num" into praiseNum. A key missing from the
     * JSON leaves the count at 0.
     */
    public static AppreciateResponse objectFromData(String str) {
        return new Gson().fromJson(str, AppreciateResponse.class);
    }

    public long getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(long praiseNum) {
        this.praiseNum = praiseNum;
    }
}
