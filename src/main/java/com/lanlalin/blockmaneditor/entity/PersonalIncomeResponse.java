/*
 * Holds three long income totals (current month, last day and overall), read and written through
 * accessors without checks; unset totals stay 0.
 */
package com.lanlalin.blockmaneditor.entity;

public class PersonalIncomeResponse {
    private long currentMonthGdIncome;
    private long lastDayGdIncome;
    private long totalGdIncome;

    public long getCurrentMonthGdIncome() {
        return currentMonthGdIncome;
    }

    public long getLastDayGdIncome() {
        return lastDayGdIncome;
    }

    public long getTotalGdIncome() {
        return totalGdIncome;
    }

    public void setCurrentMonthGdIncome(long currentMonthGdIncome) {
        this.currentMonthGdIncome = currentMonthGdIncome;
    }

    public void setLastDayGdIncome(long lastDayGdIncome) {
        this.lastDayGdIncome = lastDayGdIncome;
    }

    public void setTotalGdIncome(long totalGdIncome) {
        this.totalGdIncome = totalGdIncome;
    }

}
