/*
 * Sends events to Firebase Analytics and turns each call's arguments into a Bundle. Every event
 * call first looks up a FirebaseAnalytics instance in a cache keyed by the context's class and
 * held weakly. When that entry is missing or cleared, it fetches a fresh instance and stores it.
 * The static helpers skip the cache and set a user property on the instance for the given context.
 */
package com.lanlalin.editor.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseEventTracker extends BaseEventTracker {

    // 加个缓存，缓存FirebaseAnalytics
    private ConcurrentHashMap<Class, WeakReference<FirebaseAnalytics>> analyticsCache = new ConcurrentHashMap<>();

    public static void setUserProperty(Context context, String name, String value) {
        FirebaseAnalytics.getInstance(context).setUserProperty(name, value);
    }

    /**
     * Reports name = value for the current user (HomeActivity#reportUserProperty: language,
     * region, os, environment), so later events carry it as a user property.
     */
    public static void logEvent(Context context, String name, String value) {
        // No event is logged here; the name and value are stored only as a user property.
        setUserProperty(context, name, value);
    }

    @Override
    public void onEventWithParams(Context context, String name, HashMap<String, Object> params) {
        super.onEventWithParams(context, name, params);

        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, Object> paramsItem : params.entrySet()) {
                // Every value must be Serializable or this cast throws ClassCastException; a null
                // value passes the cast and is stored as null.
                bundle.putSerializable(paramsItem.getKey(), (Serializable) paramsItem.getValue());
            }
        }
        FirebaseAnalytics firebaseAnalytics = getAnalytics(context);
        firebaseAnalytics.logEvent(name, bundle);
    }

    public FirebaseAnalytics getAnalytics(Context context) {
        WeakReference<FirebaseAnalytics> firebaseAnalyticsWeakReference = null;
        FirebaseAnalytics firebaseAnalytics = null;
        // The lookup is two separate steps, so the null checks cover an entry removed in between
        // or a referent already collected.
        if (analyticsCache.containsKey(context.getClass())) {
            firebaseAnalyticsWeakReference = analyticsCache.get(context.getClass());
            if (firebaseAnalyticsWeakReference != null &&
                    firebaseAnalyticsWeakReference.get() != null) {
                firebaseAnalytics = firebaseAnalyticsWeakReference.get();
            }
        }
        if (firebaseAnalytics == null) {
            // The lock covers only the fetch and store; two threads that both miss may each store
            // an entry, and the later one replaces the earlier.
            synchronized (this) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                analyticsCache.put(context.getClass(), new WeakReference<>(firebaseAnalytics));
            }
        }
        return firebaseAnalytics;
    }

    @Override
    public void onEvent(Context context, String name) {
        FirebaseAnalytics firebaseAnalytics = getAnalytics(context);

        firebaseAnalytics.logEvent(name, null);
    }

    @Override
    public void onEvent(Context context, String name, String params) {
        FirebaseAnalytics firebaseAnalytics = getAnalytics(context);

        Bundle bundle = new Bundle();
        // The single string is stored under the event name itself as the key, e.g. onEvent(ctx,
        // "share", "map") logs event share with share="map".
        bundle.putString(name, params);

        firebaseAnalytics.logEvent(name, bundle);
    }
}
