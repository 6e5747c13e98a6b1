/*
 * Stand-in backend, part of GameServer: games, their owners and versions.
 */
package standin.server;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

final class GameRoutes {

    static final String API = "/editorproxy/meditor-api/v1";

    private GameRoutes() {
    }

    static void register(GameServer server) {
        GameServer.State state = server.state;
        server.on("POST", API + "/game_user_mapping", call -> {
            call.user();
            Map<String, Long> owners = new HashMap<>();
            if (call.json().has("game_ids")) {
                for (JsonElement id : call.json().getAsJsonArray("game_ids")) {
                    Map<String, Object> game = state.games.get(id.getAsString());
                    if (game != null) {
                        owners.put(id.getAsString(), ((Number) game.get("uid")).longValue());
                    }
                }
            }
            return owners;
        });
    }
}
