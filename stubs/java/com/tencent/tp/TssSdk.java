// Stands in for the anti-cheat SDK (com.tencent.tp, a service with a native core): it accepts the
// calls, reports nothing and judges nothing. The SDK's shrunk names are replaced by plain ones.
package com.tencent.tp;

import android.util.Log;

public class TssSdk {
    private static EventListener eventListener;

    public static void init(TssSdkInitInfo initInfo) {
    }

    public static void setgamestatus(TssSdkGameStatusInfo gameStatusInfo) {
    }

    public static void setuserinfoex(TssSdkUserInfoEx userInfo) {
    }

    /**
     * Event texts are passed through unchanged.
     */
    public static String encrypt(String text) {
        return text;
    }

    /**
     * Kept only: this stand-in never raises an event.
     */
    public static void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public static void log(String message) {
        Log.d("TssSdk", message);
    }

    public interface EventListener {
        void onEvent(int levelId, String eventInfo);
    }
}
