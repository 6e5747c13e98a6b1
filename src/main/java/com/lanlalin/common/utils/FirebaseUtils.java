/*
 * Logs named analytics events to Firebase, fetching the analytics instance for the given context
 * again on each call.
 */
package com.lanlalin.common.utils;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Firebase Analytics events without parameters.
 */
public class FirebaseUtils {

    public static void onEvent(Context context, String name) {
        FirebaseAnalytics.getInstance(context).logEvent(name, null);
    }
}
