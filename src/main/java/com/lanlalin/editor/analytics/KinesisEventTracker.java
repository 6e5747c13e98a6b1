/*
 * Forwards events to the Kinesis tracking helper. A string argument is passed through unchanged,
 * and a parameter map is turned into a JSON string with Gson and sent as the event value.
 */
package com.lanlalin.editor.analytics;

import android.content.Context;

import com.google.gson.Gson;
import com.lanlalin.common.log.Logger;
import com.lanlalin.libamplifykinesis.tracking.AnalyticsHelper;

import java.util.HashMap;

public class KinesisEventTracker extends BaseEventTracker {

    @Override
    public void onEventWithParams(Context context, String name, HashMap<String, Object> params) {
        Gson gson = new Gson();
        // A null map becomes the JSON text null and is still sent.
        String strValue = gson.toJson(params);
        Logger.d("KinesisEventReport", strValue);
        AnalyticsHelper.logValueEvent(context, name, strValue);
    }

    @Override
    public void onEvent(Context context, String name) {
        AnalyticsHelper.logOnEvent(context, name);
    }

    @Override
    public void onEvent(Context context, String name, String params) {
        AnalyticsHelper.logValueEvent(context, name, params);
    }
}
