/*
 * Holds one user's red point state: needsRedPoint is true only when the record is unviewed and
 * showed income, and isSameSession compares the stored key with the current
 * DateUtils2.getYesterdayDate() value.
 */
package com.lanlalin.blockmaneditor.utils.game.income;

import com.lanlalin.blockmaneditor.utils.DateUtils2;

/**
 * 收入红点的记录
 * sessionKey 取 {@link DateUtils2#getYesterdayDate()} 的值
 */
public class IncomeRedPointRecord {

    public String sessionKey;


    public String userId;


    public boolean viewed = false;


    public boolean noIncome = true;

    /**
     * 判断记录是否属于当前的Session
     *
     * @return boolean
     */
    public boolean isSameSession() {
        return DateUtils2.getYesterdayDate().equals(sessionKey);
    }

    public boolean needsRedPoint() {
        return !viewed && !noIncome;
    }
}
