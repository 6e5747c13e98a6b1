/*
 * Forwards events to TAgentEventUtil. A string argument is sent as a label inside a parameter map
 * only when it is non-empty and not an integer. Empty or integer strings are reported with an
 * empty label, and the number itself is dropped.
 */
package com.lanlalin.editor.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.common.utils.TAgentEventUtil;

import java.util.HashMap;

public class TAgentEventTracker extends BaseEventTracker {

    @Override
    public void onEventWithParams(Context context, String name, HashMap<String, Object> params) {
        TAgentEventUtil.onEvent(context,name,"",params);
    }

    @Override
    public void onEvent(Context context, String name) {
        TAgentEventUtil.onEvent(context,name);
    }

    @Override
    public void onEvent(Context context, String name, String params) {
        if (TextUtils.isEmpty(params)) {
            TAgentEventUtil.onEvent(context, name, "");
        } else {
            try {
                // numeric params are reported without a label
                Integer.parseInt(params);
                TAgentEventUtil.onEvent(context, name, "");
            } catch (Exception e) {
                HashMap<String, Object> tAgentParams = new HashMap<>();
                tAgentParams.put("label", params);
                // Reuses the map path, so a label such as "menu" is sent as {label=menu} with an
                // empty string argument.
                onEventWithParams(context, name, tAgentParams);
            }
        }
    }
}
