/*
 * Fans each event out to a fixed list of trackers, calling them in constructor order with the same
 * context, name and argument. Nothing catches exceptions, so a failure thrown by one tracker stops
 * the loop and later trackers miss that event.
 */
package com.lanlalin.editor.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CompositeEventTracker extends BaseEventTracker {

    private List<BaseEventTracker> trackers = new ArrayList<>();

    public CompositeEventTracker(BaseEventTracker... trackers) {
        // Arrays.asList wraps the varargs array as a fixed-size list; with no arguments the list
        // is empty and every call does nothing.
        this.trackers = Arrays.asList(trackers);
    }

    @Override
    public void onEvent(Context context, String name) {
        for (int i = 0; i < trackers.size(); i++) {
            trackers.get(i).onEvent(context, name);
        }
    }

    @Override
    public void onEventWithParams(Context context, String name, HashMap<String, Object> params) {
        for (int i = 0; i < trackers.size(); i++) {
            trackers.get(i).onEventWithParams(context, name, params);
        }
    }

    @Override
    public void onEvent(Context context, String name, String params) {
        for (int i = 0; i < trackers.size(); i++) {
            trackers.get(i).onEvent(context, name, params);
        }
    }

}
