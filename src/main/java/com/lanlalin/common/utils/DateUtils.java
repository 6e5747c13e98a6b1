package com.lanlalin.common.utils;

import com.lanlalin.common.interfaces.OnDataListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DateUtils {

    /**
     * Calls the listener on the main thread once the delay has passed.
     */
    public static void timerDelay(long delay, TimeUnit unit, OnDataListener<Long> listener) {
        Observable.timer(delay, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, Throwable::printStackTrace);
    }

    /**
     * Turns a timestamp in seconds into milliseconds; one already in milliseconds (13 digits or
     * more) is returned as is.
     */
    public static long completMilliseconds(long timestamp) {
        return timestamp < 1000000000000L ? timestamp * 1000 : timestamp;
    }

    /**
     * Formats a millisecond timestamp in the device's time zone and locale.
     */
    public static String timeStamp2Date(long timestamp, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(timestamp));
    }
}
