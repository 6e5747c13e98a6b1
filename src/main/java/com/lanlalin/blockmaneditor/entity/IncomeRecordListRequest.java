/*
 * Builds an income query holding a date range and a category code of 0, 1 or 2. The factories set
 * the end date to today and the begin date dayDiff minus one days earlier. One shared static
 * formatter writes both dates as yyyy-MM-dd, so today counts as the last day of the range.
 */
package com.lanlalin.blockmaneditor.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class IncomeRecordListRequest {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_GAME = 1;
    public static final int TYPE_ONLINE = 2;

    /**
     * Source retention only, so nothing checks the ints it marks and any int value passes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestType {

    }

    /**
     * Formats using the device's default locale and time zone.
     */
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static IncomeRecordListRequest lastSevenDay(@RequestType int type) {

        return newInstance(type, 7);
    }

    public static IncomeRecordListRequest lastThirtyDay(@RequestType int type) {

        return newInstance(type, 30);
    }

    /**
     * Throws IllegalArgumentException unless dayDiff is at least 2. For example, with dayDiff 7 on
     * day D the calendar moves back 6 days, so the begin date is D-6 and the end date is D, seven
     * calendar days inclusive.
     */
    public static IncomeRecordListRequest newInstance(@RequestType int type, int dayDiff) {
        if (dayDiff <= 1) {
            throw new IllegalArgumentException("时间间隔至少一天");
        }

        IncomeRecordListRequest request = new IncomeRecordListRequest();
        request.setCategory(type);

        Date endDate = new Date();
        request.setEndDateStr(simpleDateFormat.format(endDate));

        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        // Adding to DAY_OF_YEAR lets Calendar cross month and year boundaries, so moving back from
        // the 3rd by 6 days lands in the previous month.
        calendar.add(Calendar.DAY_OF_YEAR, 1 - dayDiff);
        Date beginDate = calendar.getTime();
        request.setBeginDateStr(simpleDateFormat.format(beginDate));
        return request;
    }

    private String beginDateStr;
    private String endDateStr;
    private @RequestType int category;

    public String getBeginDateStr() {
        return beginDateStr;
    }

    public int getCategory() {
        return category;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public void setBeginDateStr(String beginDateStr) {
        this.beginDateStr = beginDateStr;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }
}
