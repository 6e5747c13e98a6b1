package com.lanlalin.common.utils;

import android.content.Context;

import com.lanlalin.common.log.Logger;

import java.util.Map;

/**
 * Stand-in for the TAgent analytics SDK (a service; none is served). Events meant for the TAgent
 * analytics service. No TAgent SDK is part of this build, so the
 * events only go to the log, tagged with the app id and channel given to init.
 */
public class TAgentEventUtil {

    private static final String TAG = "TAgent";

    private static String appId = "";
    private static String channel = "";

    public static void init(Context context, String appId, String channel, boolean isGarena) {
        TAgentEventUtil.appId = appId;
        TAgentEventUtil.channel = channel;
        Logger.d(TAG, "init appId=" + appId + " channel=" + channel + " garena=" + isGarena);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        Logger.d(TAG, "reportUncaughtExceptions=" + report);
    }

    public static void onEvent(Context context, String name) {
        onEvent(context, name, "");
    }

    public static void onEvent(Context context, String name, String label) {
        onEvent(context, name, label, null);
    }

    public static void onEvent(Context context, String name, String label, Map<String, Object> params) {
        Logger.d(TAG, "[" + appId + "/" + channel + "] " + name + " label=" + label + " params=" + params);
    }
}
