/*
 * Stand-in backend, part of GameServer: the analytics event endpoint. It keeps every reported
 * event in state.events; the setting "event.pause" tells the app to stop reporting.
 */
package standin.server;

import java.util.HashMap;
import java.util.Map;

final class EventRoutes {

    private EventRoutes() {
    }

    static void register(GameServer server) {
        GameServer.State state = server.state;
        server.on("PUT", "/event-api/v1/simple_user_event/cumulative_value/report", call -> {
            Map<String, Object> event = new HashMap<>(call.query);
            event.put("userId", call.header("userId"));
            state.events.add(event);
            Map<String, Object> item = new HashMap<>();
            item.put("is_pause", Boolean.TRUE.equals(state.settings.get("event.pause")));
            return item;
        });
    }
}
