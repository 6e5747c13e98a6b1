// Stands in for the sign-in SDK's logger (com.zalsabex.sdk.helper.BBLogger, a service SDK that no
// registry serves): debug lines only once GGPlatform.GGEnableDebugLog() was called, errors always.
package com.zalsabex.sdk.helper;

import android.util.Log;

public class BBLogger {
    private static final String TAG = "GGSdk";
    private static boolean enabled;

    private BBLogger() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void d(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void e(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
