package com.lanlalin.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Current time in UTC, formatted.
 */
public class TimeUtil {

    public static final String DEFAULT_DATE_NO_SEPRATOR_FORMAT = "yyyyMMddHHmmss";

    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current UTC time in a format of digits only, read as a number: with the default format
     * 2024-03-05 08:09:10 gives 20240305080910.
     */
    public static long getUtcTimeSecond(String format) {
        return Long.parseLong(formatUtcNow(format));
    }

    public static String getCurrentTimeUTC() {
        return formatUtcNow(DEFAULT_DATE_FORMAT);
    }

    private static String formatUtcNow(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date());
    }
}
