package com.lanlalin.libamplifykinesis.tracking;

import android.content.Context;

/**
 * 统计 SDK 调用类
 */
public interface EventTracker extends AnalyticsInitializer {

    /**
     * Conventional event with label
     *
     * @param context Context
     * @param event   Event String
     * @param extra   Extra data in Event Label
     */
    void logLabelEvent(Context context, String event, String extra);

    /**
     * parameter event
     *
     * @param context Context
     * @param event   Event String
     * @param mode    Type ex "app"
     */
    void logParamEvent(Context context, String event, String mode);

    /**
     * Conventional event with label and value
     *
     * @param context Context
     * @param event   Event String
     * @param extra   Extra data in Event Label
     */
    void logValueEvent(Context context, String event, String extra, String value);

    /**
     * Reports an event
     */
    void onEvent(Context context, String id, String eventString);

    /**
     * Start a session
     */
    void startSession(Context context);

    boolean isEnabled();
}
