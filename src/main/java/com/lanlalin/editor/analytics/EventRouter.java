/*
 * Routes analytics calls by integer id to trackers registered once in a static map. The Primary
 * methods use id 4, which reaches the TAgent, Firebase and Kinesis trackers. The Secondary methods
 * use id 3, which adds the pausable server tracker to those three. The dispatch methods accept any
 * id directly.
 */
package com.lanlalin.editor.analytics;

import android.content.Context;

import java.util.HashMap;

public class EventRouter {

    /**
     * Shared by the whole process; filled only in the static block and only read afterwards.
     */
    private static HashMap<Integer, EventTracker> handlers = new HashMap<>();

    static {
        // Each tracker is created once and reused by every entry, so ids 1, 3 and 4 share one
        // TAgent object, and ids 3 and 4 share one Firebase tracker and its cache.
        TAgentEventTracker tAgent = new TAgentEventTracker();
        PausableEventTracker pausable = new PausableEventTracker();
        FirebaseEventTracker firebase = new FirebaseEventTracker();
        KinesisEventTracker kinesis = new KinesisEventTracker();
        // tracker ids: 1, 2 and 5 are single trackers, 3 and 4 fan out to several
        handlers.put(1, tAgent);
        handlers.put(2, pausable);
        handlers.put(5, kinesis);
        handlers.put(4, new CompositeEventTracker(tAgent, firebase, kinesis));
        handlers.put(3, new CompositeEventTracker(tAgent, pausable, firebase , kinesis));
    }

    public static void onEventPrimary(Context context, String eventName) {
        dispatchEvent(context, eventName, 4);
    }

    public static void onEventWithLabelPrimary(Context context, String eventName, String label) {
        dispatchEventWithLabel(context, eventName, label, 4);
    }

    public static void onEventSecondary(Context context, String eventName) {
        dispatchEvent(context, eventName, 3);
    }

    public static void onEventWithLabelSecondary(Context context, String eventName, String label) {
        dispatchEventWithLabel(context, eventName, label, 3);
    }

    public static void onEventWithParamsSecondary(Context context, String eventName, HashMap<String, Object> params) {
        dispatchEventWithParams(context, eventName, params, 3);
    }

    public static void dispatchEvent(Context context, String eventName, int trackerType) {
        // An id with no entry, such as 6, gets null here, and the next call throws
        // NullPointerException; the other two dispatch methods behave the same way.
        EventTracker eventTracker = handlers.get(trackerType);
        eventTracker.onEvent(context, eventName);
    }

    public static void dispatchEventWithLabel(Context context, String eventName, String label, int trackerType) {
        EventTracker eventTracker = handlers.get(trackerType);
        eventTracker.onEvent(context, eventName, label);
    }

    public static void dispatchEventWithParams(Context context, String eventName, HashMap<String, Object> params, int trackerType) {
        EventTracker eventTracker = handlers.get(trackerType);
        eventTracker.onEventWithParams(context, eventName, params);
    }

}
