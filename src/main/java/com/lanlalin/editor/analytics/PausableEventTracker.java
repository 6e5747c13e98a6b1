/*
 * Reports events to the server through EventReporter as an integer value plus an optional
 * sub-event string, but only while the shared uploadEnabled flag is on. The flag starts true, and
 * EventReporter clears it when a server reply asks to pause. After that, every send returns before
 * making a request, and no shown code sets the flag back. A string argument that parses as an
 * integer becomes the value; any other non-empty string becomes the sub-event with value 1.
 */
package com.lanlalin.editor.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.lanlalin.common.log.Logger;
import com.lanlalin.editor.event.event.EventReporter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PausableEventTracker extends BaseEventTracker {

    /**
     * One flag for all instances: the server reply handler writes it, and every send reads it.
     */
    public static AtomicBoolean uploadEnabled = new AtomicBoolean(true);

    @Override
    public void onEventWithParams(Context context, String eventName, HashMap<String, Object> params) {
        String value = "";
        if (params != null && !params.isEmpty()) {
            // the first non-null parameter value is sent as the sub event
            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Object valueObj = iterator.next().getValue();
                if (valueObj != null) {
                    value = valueObj.toString();
                    break;
                }
            }
        }
        // The value is always 1 on this path; e.g. if the first non-null entry holds 5, the sub
        // event is "5". Which entry counts as first depends on HashMap iteration order, not
        // insertion order.
        sendEvent(context, 1, eventName, value);
    }

    public void sendEvent(final Context context, int value, final String eventName, final String reservedParams) {
        if (!uploadEnabled.get()) {
            Logger.d("onEvent: 暂停向服务端上传事件");
            return;
        }
        EventReporter.reportUserEvent(value, eventName,reservedParams);
    }

    @Override
    public void onEvent(Context context, String eventName) {
        sendEvent(context, 1, eventName, "");
    }

    @Override
    public void onEvent(Context context, String eventName, String reservedParams) {
        if (TextUtils.isEmpty(reservedParams)) {
            onEvent(context, eventName);
        } else {
            try {
                // E.g. "3" sends value 3 with an empty sub event, while "abc" fails to parse and
                // is sent as sub event "abc" with value 1.
                sendEvent(context, Integer.parseInt(reservedParams), eventName, "");
            } catch (Exception e) {
                Logger.e("onEvent: 传递过来的子参数，不为整数");
                sendEvent(context, 1, eventName, reservedParams);
            }
        }
    }
}
