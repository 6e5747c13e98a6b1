/*
 * Converts between dp, sp and pixels and reports the screen size. Each call reads the current
 * display metrics from the context's resources.
 */
package com.lanlalin.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Unit conversions and screen size, from the context's display metrics.
 */
public class SizeUtil {

    public static float dp2px(Context context, float dp) {
        // dp is multiplied by density: 10 dp on a screen of density 2.0 gives 20 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float px2dp(Context context, float px) {
        // The inverse of dp2px: 30 px at density 3.0 gives 10 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float sp2px(Context context, float sp) {
        // sp scales by scaledDensity, which also follows the user's font size, so the result can
        // differ from dp2px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getDeviceWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // These are the display metrics the app's resources report, which may leave out the system
        // bars.
        return metrics.widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
