/*
 * Sends an analytics event for known game ids; only "g2019" is mapped, and any other id sends
 * nothing.
 */
package com.lanlalin.gameblocky.utils;

import android.content.Context;

import com.lanlalin.common.utils.TAgentEventUtil;

public class GameEventReporter {
    public static void reportEvent(Context context,String gameId) {
        switch (gameId) {
            case "g2019":
                TAgentEventUtil.onEvent(context, "enter_mario_success");
                break;
        }
    }
}
