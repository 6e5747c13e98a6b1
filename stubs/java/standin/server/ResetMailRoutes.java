/*
 * Stand-in backend, part of GameServer: the password-reset mails asked for by e-mail address
 * (no mail leaves; the addresses they would go to are kept).
 */
package standin.server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public final class ResetMailRoutes {

    static final int BAD_EMAIL = 111;
    /** No account has this e-mail address. */
    static final int EMAIL_NOT_BOUND = 116;

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Map<GameServer, ResetMailRoutes> OF_SERVER = new ConcurrentHashMap<>();

    /** The addresses a reset mail was sent to, in order. */
    public final List<String> sent = new CopyOnWriteArrayList<>();

    private ResetMailRoutes() {
    }

    public static ResetMailRoutes of(GameServer server) {
        return OF_SERVER.get(server);
    }

    static void register(GameServer server) {
        ResetMailRoutes mails = new ResetMailRoutes();
        OF_SERVER.put(server, mails);
        server.onReset(mails.sent::clear);
        // Asked before signing in, so it names no user.
        server.on("POST", "/user/api/v1/emails/password/reset", call -> {
            String email = call.param("email");
            if (email == null || !EMAIL.matcher(email).matches()) {
                throw new GameServer.Fail(BAD_EMAIL, "bad email");
            }
            for (GameServer.User user : server.state.users.values()) {
                if (email.equalsIgnoreCase(user.email)) {
                    mails.sent.add(user.email);
                    return null;
                }
            }
            throw new GameServer.Fail(EMAIL_NOT_BOUND, "no account has this email");
        });
    }
}
