/*
 * Represents one income row read from JSON: a user id, a date string and an income amount mapped
 * from "gd_income". The static generator builds placeholder rows without any server data.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class IncomeDetailItem {

    @SerializedName(value = "user_id")
    private long userId;
    @SerializedName(value = "date_str")
    private String dateStr;
    @SerializedName(value = "gd_income")
    private long incomeNum;

    /**
     * Returns exactly pageSize items, each with the same fixed date, user id 0, and an income from
     * 0 to 1999 inclusive drawn by Random.nextInt(2000). A pageSize of 0 or below gives an empty
     * list.
     */
    public static List<IncomeDetailItem> generateTestData(int pageSize) {
        List<IncomeDetailItem> testDatas = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < pageSize; i++) {
            IncomeDetailItem testData = new IncomeDetailItem();
            testData.setDateStr("2020-10-02");
            testData.setIncomeNum(random.nextInt(2000));
            testDatas.add(testData);
        }
        return testDatas;
    }
    public String getDateStr() {
        return dateStr;
    }

    public long getIncomeNum() {
        return incomeNum;
    }

    public long getUserId() {
        return userId;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setIncomeNum(long incomeNum) {
        this.incomeNum = incomeNum;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
