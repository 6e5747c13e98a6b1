package com.lanlalin.blockmaneditor.utils;

import android.os.CountDownTimer;

import com.lanlalin.common.interfaces.OnDataListener;
import com.lanlalin.common.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils2 {

    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    public static Date getDateOffset(int day) {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(GregorianCalendar.DAY_OF_YEAR, day);
        return calendar.getTime();
    }

    public static String getYesterdayDate() {
        Date date = getDateOffset(-1);
        String targetDate = DATE_FORMAT.format(date);
        Logger.d("getLastDayTime: 昨天的日期->" + targetDate);
        return targetDate;
    }

    /**
     * Starts the timer before returning it, so the caller can cancel it; onTick passes the
     * remaining milliseconds, while onFinish passes the original total, because its ms is the
     * method parameter.
     */
    public static CountDownTimer startCountDown(long ms, long gap, OnDataListener<Long> onCountDownListener) {
        return new CountDownTimer(ms, gap) {
            @Override
            public void onFinish() {
                onCountDownListener.onSuccess(ms);
            }

            @Override
            public void onTick(long ms) {
                onCountDownListener.onSuccess(ms);
            }
        }.start();
    }

    /**
     * 将时间戳转换为日期字符串
     *
     * @param timestamp 10/13位的时间戳
     */
    public static String formatTimestamp(long timestamp) {
        String date = "2020-01-01";
        if (timestamp > 0) {
            try {
                // A 10-digit value is taken as seconds, e.g. 1600000000 becomes 1600000000000 ms;
                // 13-digit values pass through, and non-positive input keeps the literal default.
                if (String.valueOf(timestamp).length() == 10) {
                    timestamp *= 1000;
                }
                Date time = new Date(timestamp);
                date = DATE_FORMAT.format(time);
            } catch (Exception e) {
                Logger.e("formatTimestamp: 日期解码出错");
            }
        }
        return date;
    }
}
