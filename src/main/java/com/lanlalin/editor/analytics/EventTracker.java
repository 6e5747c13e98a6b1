/*
 * Contract for an analytics sink: report a bare event, an event with one string argument, or an
 * event with a parameter map.
 */
package com.lanlalin.editor.analytics;

import android.content.Context;

import java.util.HashMap;

public interface EventTracker {
    void onEventWithParams(Context context, String eventName, HashMap<String, Object> params);

    void onEvent(Context context, String eventName);

    void onEvent(Context context, String eventName, String params);
}
