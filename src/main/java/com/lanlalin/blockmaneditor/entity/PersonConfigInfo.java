/*
 * Holds withdrawal settings: the days of the month when cash can be requested, a conversion ratio,
 * a service charge ratio and a start/end day range. isSequenceDay inspects the day list once and
 * caches its answer. When the days run consecutively, it also fills the start and end fields.
 * getDateIntervalDesc depends on that answer and renders either "start号-end号" or every day joined
 * by a separator that depends on the locale. A static helper converts an amount by dividing it by
 * a ratio.
 */
package com.lanlalin.blockmaneditor.entity;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lanlalin.blockmaneditor.utils.game.GameFileHelper;
import com.lanlalin.common.log.Logger;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class PersonConfigInfo {
    /**
     * 每月提现多少号
     */
    private List<Integer> applyCashDates;
    /**
     * 提现换算比例
     */
    @SerializedName(value = "cash2GdRatio")
    private float withdrawConvertRatio;

    /**
     * Unless set directly, these are filled only by isSequenceDay, and only when the days are
     * consecutive.
     */
    private int withdrawWorkIntervalStart;
    private int withdrawWorkIntervalEnd;
    /**
     * 提成比例
     */
    @SerializedName(value = "serviceChargeRatio")
    private float incomeExtractRatio;

    /**
     * Caches the result of isSequenceDay; the second flag records that the check has run. Later
     * changes to applyCashDates are therefore never re-evaluated.
     */
    private boolean isSequenceDay = false;
    private boolean isCheckDaySequently = false;


    /**
     * Divides value by ratio to two decimal places with half-down rounding, then truncates to an
     * int. Going through Double.toString gives BigDecimal the short decimal form, so 0.1 stays
     * 0.1. For example, value 100 with ratio 3 gives 33.33, which is returned as 33. A zero ratio
     * is logged and returns 0 instead of throwing ArithmeticException.
     */
    public static int getWithdrawConvertRatioAfterCompute(double value, double ratio){
        BigDecimal source = new BigDecimal(Double.toString(value));
        BigDecimal target = new BigDecimal("0");
        if(ratio == 0){
            Logger.e("getWithdrawConvertRatioAfterCompute: 兑换比例出错，为0");
        }else{
            target = source.divide(new BigDecimal(Double.toString(ratio)), 2, BigDecimal.ROUND_HALF_DOWN);
        }
        return target.intValue();
    }
    public List<Integer> getApplyCashDates() {
        return applyCashDates;
    }

    /**
     * For example, days [3,4,5] give "3号-5号", and [1,15] give "1号、15号" under a Chinese locale or
     * "1号,15号" otherwise. A null or empty list gives an empty result.
     */
    public String getDateIntervalDesc(Context context){
        StringBuilder stringBuilder = new StringBuilder("");
        // On its first run, isSequenceDay also sorts applyCashDates in place when it holds two or
        // more days, so the list below appears in ascending order.
        if(isSequenceDay()){
            stringBuilder.append(getWithdrawWorkIntervalStart());
            stringBuilder.append("号");
            stringBuilder.append("-");
            stringBuilder.append(getWithdrawWorkIntervalEnd());
            stringBuilder.append("号");
        }else{
            List<Integer> days = getApplyCashDates();
            if(days != null && days.size() > 0){
                int size = days.size();
                if(size == 1){
                    stringBuilder.append(days.get(0));
                    stringBuilder.append("号");
                }else{
                    String chineseDotStr = "、";
                    String englishDotStr = ",";
                    String dotStr =GameFileHelper.isChineseLocale()? chineseDotStr:englishDotStr;

                    for (int i = 0; i < size - 1; i++) {
                        stringBuilder.append(days.get(i));
                        stringBuilder.append("号");
                        stringBuilder.append(dotStr);
                    }
                    stringBuilder.append(days.get(size - 1));
                    stringBuilder.append("号");
                }
            }

        }

        return stringBuilder.toString();
    }

    public float getIncomeExtractRatio() {
        return incomeExtractRatio;
    }

    public float getWithdrawConvertRatio() {
        return withdrawConvertRatio;
    }

    public int getWithdrawWorkIntervalEnd() {
        return withdrawWorkIntervalEnd;
    }

    public int getWithdrawWorkIntervalStart() {
        return withdrawWorkIntervalStart;
    }

    /**
     * Null, empty and single-day lists are not sequences. Otherwise each neighbour must be exactly
     * one greater than the one before. [5,3,4] sorts to [3,4,5] and gives true with start 3 and
     * end 5. [1,2,4] fails at 2 and 4, and duplicates fail as well, since [2,2,3] breaks at 2+1≠2.
     */
    public boolean isSequenceDay() {
        if(isCheckDaySequently){
            return isSequenceDay;
        }
        isCheckDaySequently = true;
        if(applyCashDates == null || applyCashDates.size() == 0){
            isSequenceDay = false;
            return isSequenceDay;
        }

        if(applyCashDates.size() == 1){
            isSequenceDay = false;
            return isSequenceDay;
        }

        // Sorting first means the order the days arrive in does not matter. It reorders the list
        // object held by this instance, so anyone else holding that list also sees the new order.
        Collections.sort(applyCashDates);

        int size =  applyCashDates.size();
        for (int i = 0; i < size - 1 ; i++) {
            int one = applyCashDates.get(i);
            int target = applyCashDates.get(i + 1);

            if(one + 1 != target){
                isSequenceDay = false;
                return isSequenceDay;
            }


        }
        isSequenceDay = true;
        setWithdrawWorkIntervalStart(applyCashDates.get(0));
        setWithdrawWorkIntervalEnd(applyCashDates.get(size -1));
        return isSequenceDay;
    }

    public void setApplyCashDates(List<Integer> applyCashDates) {
        this.applyCashDates = applyCashDates;
    }

    public void setIncomeExtractRatio(float incomeExtractRatio) {
        this.incomeExtractRatio = incomeExtractRatio;
    }

    public void setWithdrawConvertRatio(float withdrawConvertRatio) {
        this.withdrawConvertRatio = withdrawConvertRatio;
    }

    public void setWithdrawWorkIntervalEnd(int withdrawWorkIntervalEnd) {
        this.withdrawWorkIntervalEnd = withdrawWorkIntervalEnd;
    }

    public void setWithdrawWorkIntervalStart(int withdrawWorkIntervalStart) {
        this.withdrawWorkIntervalStart = withdrawWorkIntervalStart;
    }
}
