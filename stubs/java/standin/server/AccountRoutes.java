/*
 * Stand-in backend, part of GameServer: devices, guest users, tokens and passwords
 * (auth-token for a device, user details, login).
 */
package standin.server;

import java.util.HashMap;
import java.util.Map;

final class AccountRoutes {

    /** Envelope code for a user with no profile yet. */
    static final int NO_PROFILE = 1002;

    private AccountRoutes() {
    }

    static Map<String, Object> userJson(GameServer server, GameServer.User user) {
        Map<String, Object> json = new HashMap<>();
        json.put("userId", user.userId);
        json.put("accessToken", user.accessToken);
        json.put("nickName", user.nickName);
        json.put("sex", user.sex);
        json.put("picUrl", user.picUrl);
        json.put("details", user.details);
        json.put("email", user.email);
        json.put("hasPassword", user.hasPassword);
        json.put("httpDN", server.origin());
        json.put("httpsDN", server.origin());
        json.put("region", "");
        return json;
    }

    static void register(GameServer server) {
        GameServer.State state = server.state;
        server.on("GET", "/user/api/v1/app/auth-token", call -> {
            String device = String.valueOf(call.header("bmg-device-id"));
            Long known = state.devices.get(device);
            GameServer.User user = known == null ? null : state.users.get(known);
            boolean isNew = user == null;
            if (isNew) {
                user = state.newUser();
                state.devices.put(device, user.userId);
            }
            if (user.banned) {
                throw new GameServer.Fail(403, 403, "banned", null);
            }
            Map<String, Object> token = new HashMap<>();
            token.put("userId", user.userId);
            token.put("accessToken", user.accessToken);
            token.put("hasPassword", user.hasPassword);
            token.put("hasBinding", false);
            token.put("country", "US");
            token.put("httpDN", server.origin());
            token.put("httpsDN", server.origin());
            token.put("region", "");
            token.put("isNewUser", isNew ? 1 : 0);
            return token;
        });
        server.on("POST", "/user/api/v1/user/details/info", call -> {
            GameServer.User user = call.user();
            if (!user.profileDone) {
                throw new GameServer.Fail(200, NO_PROFILE, "no profile", userJson(server, user));
            }
            return userJson(server, user);
        });
    }
}
