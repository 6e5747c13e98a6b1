/*
 * No-op implementation of every EventTracker callback, so subclasses override only the calls they
 * report and the rest do nothing.
 */
package com.lanlalin.editor.analytics;

import android.content.Context;

import java.util.HashMap;

public class BaseEventTracker implements EventTracker {
    @Override
    public void onEventWithParams(Context context, String eventName, HashMap<String, Object> params) { }

    @Override
    public void onEvent(Context context, String eventName) { }

    @Override
    public void onEvent(Context context, String eventName, String params) { }

}
