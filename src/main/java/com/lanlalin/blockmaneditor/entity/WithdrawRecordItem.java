/*
 * Describes one withdrawal record row: title, transfer note, display time, amount text, payment
 * time, user id and gd amount, with getters and setters. generateTestData fabricates filler rows
 * without any server data.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WithdrawRecordItem {

    private String title;
    private String transferTip;
    private String time;
    private String transferNum;
    private long paidTime;

    private long userId;

    /**
     * The JSON key gd fills gdNum; the other fields have no annotation and match keys by their own
     * names.
     */
    @SerializedName("gd")
    private long gdNum;

    /**
     * Returns a new list of number rows whose titles carry the loop index from 0 to number-1,
     * while time, tip and amount are the same fixed text in every row; zero or a negative count
     * gives an empty list.
     */
    public static List<WithdrawRecordItem> generateTestData(int number) {

        List<WithdrawRecordItem> mRecordList = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < number; ++i) {
            WithdrawRecordItem item = new WithdrawRecordItem();
            item.setTitle("标题-" + i);
            item.setTime("2020-10-14 22:36");
            item.setTransferTip("转入账号12345678");
            item.setTransferNum("+3000");
            // The clock is read once per row, so rows built in one call can differ by a few
            // milliseconds; userId and gdNum stay 0.
            item.setPaidTime(System.currentTimeMillis());
            mRecordList.add(item);
        }
        return mRecordList;
    }

    public long getGdNum() {
        return gdNum;
    }

    public long getPaidTime() {
        return paidTime;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTransferNum() {
        return transferNum;
    }

    public String getTransferTip() {
        return transferTip;
    }

    public long getUserId() {
        return userId;
    }

    public void setGdNum(long gdNum) {
        this.gdNum = gdNum;
    }

    public void setPaidTime(long paidTime) {
        this.paidTime = paidTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransferNum(String transferNum) {
        this.transferNum = transferNum;
    }

    public void setTransferTip(String transferTip) {
        this.transferTip = transferTip;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
