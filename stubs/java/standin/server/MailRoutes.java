/*
 * Stand-in backend, part of GameServer: the mailbox. Mails of each user by their JSON names
 * (id, title, content, send_time, status 1 unread / 2 read, typ 1 system / 2 audit, attachments);
 * the unread check, the paged list by type and the read mark. Tests add mails through addMail.
 */
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MailRoutes {

    static final int UNREAD = 1;

    private static final String API = "/editorproxy/meditor-api/v1/mail";
    private static final Map<GameServer, MailRoutes> OF_SERVER = new ConcurrentHashMap<>();

    private final GameServer server;
    /** Mails of each user, newest first. */
    public final Map<Long, List<Map<String, Object>>> mails = new ConcurrentHashMap<>();

    private MailRoutes(GameServer server) {
        this.server = server;
    }

    public static MailRoutes of(GameServer server) {
        return OF_SERVER.get(server);
    }

    /** An unread mail of that type to the user, sent now by the system. */
    public Map<String, Object> addMail(GameServer.User to, int type, String title, String content) {
        Map<String, Object> mail = new HashMap<>();
        mail.put("id", "m" + server.state.nextId());
        mail.put("title", title);
        mail.put("content", content);
        mail.put("send_time", System.currentTimeMillis() / 1000);
        mail.put("status", UNREAD);
        mail.put("typ", type);
        mail.put("from_uid", "0");
        mail.put("to_uid", String.valueOf(to.userId));
        mail.put("attachments", new ArrayList<Map<String, Object>>());
        mails.computeIfAbsent(to.userId, id -> new CopyOnWriteArrayList<>()).add(0, mail);
        return mail;
    }

    private List<Map<String, Object>> mailsOf(GameServer.User user) {
        return mails.getOrDefault(user.userId, new ArrayList<>());
    }

    static void register(GameServer server) {
        MailRoutes box = new MailRoutes(server);
        OF_SERVER.put(server, box);
        server.onReset(box.mails::clear);
        server.on("GET", API + "/has_unread_mails", call -> {
            Map<String, Boolean> details = new HashMap<>();
            for (Map<String, Object> mail : box.mailsOf(call.user())) {
                if (((Number) mail.get("status")).intValue() == UNREAD) {
                    details.put(String.valueOf(mail.get("typ")), true);
                }
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("exist", !details.isEmpty());
            reply.put("details", details);
            return reply;
        });
        server.on("GET", API + "/list", call -> {
            List<Map<String, Object>> ofType = new ArrayList<>();
            for (Map<String, Object> mail : box.mailsOf(call.user())) {
                if (String.valueOf(mail.get("typ")).equals(call.param("mail_types"))) {
                    ofType.add(mail);
                }
            }
            return HallRoutes.page(ofType, call);
        });
        server.on("PUT", API + "/{id}/status/{status}", call -> {
            for (Map<String, Object> mail : box.mailsOf(call.user())) {
                if (mail.get("id").equals(call.param("id"))) {
                    mail.put("status", Integer.parseInt(call.param("status")));
                    return null;
                }
            }
            throw new GameServer.Fail(HallRoutes.NOT_FOUND, "no such mail");
        });
    }
}
