/*
 * Vibrates for a positive duration in milliseconds and cancels on zero or less. The system
 * vibrator is cached in a static field, and cancelling clears that field, so the next vibration
 * fetches it again.
 */
package com.lanlalin.gameblocky.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper {

    private static Vibrator vibrator;

    public static void vibrate(Context context, int playMills) {
        if (playMills > 0) {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(playMills);
        } else {
            if (vibrator != null) {
                vibrator.cancel();
                vibrator = null;
            }
        }
    }
}
