/*
 * Holds an account balance read from the JSON key "balanced", and also exposes it scaled down by
 * 100.
 */
package com.lanlalin.blockmaneditor.entity;

import com.google.gson.annotations.SerializedName;

public class AccountInfo {

    @SerializedName("balanced")
    private long availableNum;

    /**
     * Divides the stored count by 100.0, so 1234 gives 12.34 and 5 gives 0.05. The zero branch
     * returns the same 0 that the division would give.
     */
    public double getAvaiableNumByDecimal() {
        if (availableNum == 0) {
            return 0;
        } else {
            return availableNum / 100.0;
        }
    }

    public long getAvailableNum() {
        return availableNum;
    }

    public void setAvailableNum(long availableNum) {
        this.availableNum = availableNum;
    }
}
