/*
 * Stand-in backend, part of GameServer: devices, guest users, tokens and passwords. Auth-token
 * for a device, login with ID and password, renew (a password on the device's guest account, the
 * quick register), the profile step, user details, region status, and password recovery by
 * secret questions or by a mail to the bound e-mail.
 * A device is bound to the account last used on it; a login elsewhere ends that binding, and the
 * old device then gets HTTP 401 for the account it still names.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class AccountRoutes {

    /** Envelope code for a user with no profile yet. */
    static final int NO_PROFILE = 1002;
    static final int NICKNAME_TAKEN = 1003;
    static final int PROFILE_INCOMPLETE = 1011;
    static final int NO_SEX = 1012;
    static final int NO_USER = 102;
    static final int WRONG_CODE = 107;
    static final int WRONG_PASSWORD = 108;
    static final int BAD_EMAIL = 111;
    static final int NOT_BOUND_EMAIL = 115;
    static final int NO_QUESTIONS = 119;
    static final int TOO_MANY_ANSWERS = 121;
    static final int NOTHING_BOUND = 122;
    /** Wrong answers a user may give before the check refuses. */
    static final int MAX_WRONG_ANSWERS = 10;

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Map<GameServer, AccountRoutes> OF_SERVER = new ConcurrentHashMap<>();

    /** Progress of a user through the two secret questions. */
    private static class Recovery {
        boolean firstRight;
        int wrongAnswers;
        String authCode;
    }

    private final GameServer server;
    /** Region of a user; "sandbox" when none is set. */
    public final Map<Long, String> regions = new ConcurrentHashMap<>();
    /** Regions that the other edition serves: their users are sent there. */
    public final Set<String> otherEditionRegions = ConcurrentHashMap.newKeySet();
    /** Secret questions of a user, each {question, answer}. */
    public final Map<Long, List<String[]>> questions = new ConcurrentHashMap<>();
    /** Mails sent to reset a password: e-mail address -> the reset link. */
    public final Map<String, String> resetMails = new ConcurrentHashMap<>();
    /** Devices whose account logged in elsewhere: device -> that user. */
    private final Map<String, Long> replaced = new ConcurrentHashMap<>();
    private final Map<Long, Recovery> recoveries = new ConcurrentHashMap<>();

    private AccountRoutes(GameServer server) {
        this.server = server;
    }

    public static AccountRoutes of(GameServer server) {
        return OF_SERVER.get(server);
    }

    private void reset() {
        regions.clear();
        otherEditionRegions.clear();
        questions.clear();
        resetMails.clear();
        replaced.clear();
        recoveries.clear();
    }

    String regionOf(GameServer.User user) {
        return regions.getOrDefault(user.userId, "sandbox");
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
        AccountRoutes routes = of(server);
        json.put("region", routes == null ? "sandbox" : routes.regionOf(user));
        return json;
    }

    private Map<String, Object> tokenJson(GameServer.User user, boolean isNew) {
        Map<String, Object> token = new HashMap<>();
        token.put("userId", user.userId);
        token.put("accessToken", user.accessToken);
        token.put("hasPassword", user.hasPassword);
        token.put("hasBinding", false);
        token.put("country", "US");
        token.put("httpDN", server.origin());
        token.put("httpsDN", server.origin());
        token.put("region", regionOf(user));
        token.put("isNewUser", isNew ? 1 : 0);
        return token;
    }

    /** A new guest user bound to the device. */
    private GameServer.User newGuest(String device) {
        GameServer.User user = server.state.newUser();
        server.state.devices.put(device, user.userId);
        replaced.remove(device);
        return user;
    }

    private GameServer.User userNamed(String id) {
        GameServer.User user = null;
        try {
            user = id == null ? null : server.state.users.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (user == null) {
            throw new GameServer.Fail(NO_USER, "no such user");
        }
        return user;
    }

    private static void checkNotBanned(GameServer.User user) {
        if (user.banned) {
            throw new GameServer.Fail(403, 403, "banned", null);
        }
    }

    private static String masked(String email) {
        int at = email.indexOf('@');
        return email.charAt(0) + "***" + email.substring(at);
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    static void register(GameServer server) {
        AccountRoutes routes = new AccountRoutes(server);
        OF_SERVER.put(server, routes);
        server.onReset(routes::reset);
        routes.registerLogin();
        routes.registerRecovery();
    }

    private void registerLogin() {
        GameServer.State state = server.state;
        server.on("GET", "/user/api/v1/app/auth-token", call -> {
            String device = String.valueOf(call.header("bmg-device-id"));
            Long known = state.devices.get(device);
            GameServer.User user = known == null ? null : state.users.get(known);
            Long gone = replaced.get(device);
            if (user == null && gone != null && String.valueOf(gone).equals(call.header("bmg-user-id"))) {
                throw new GameServer.Fail(401, 401, "the account logged in on another device", null);
            }
            boolean isNew = user == null;
            if (isNew) {
                user = newGuest(device);
            }
            checkNotBanned(user);
            return tokenJson(user, isNew);
        });
        server.on("POST", "/user/api/v1/app/login", call -> {
            JsonObject form = call.json();
            GameServer.User user = userNamed(string(form, "uid"));
            String password = string(form, "password");
            if (!user.hasPassword || user.password == null || !user.password.equals(password)) {
                throw new GameServer.Fail(WRONG_PASSWORD, "wrong password");
            }
            checkNotBanned(user);
            // A new session: the token of any other device ends, and those devices lose the account.
            user.accessToken = UUID.randomUUID().toString();
            String device = String.valueOf(call.header("bmg-device-id"));
            for (Map.Entry<String, Long> entry : new HashMap<>(state.devices).entrySet()) {
                if (entry.getValue() == user.userId && !entry.getKey().equals(device)) {
                    state.devices.remove(entry.getKey());
                    replaced.put(entry.getKey(), user.userId);
                }
            }
            state.devices.put(device, user.userId);
            replaced.remove(device);
            if (!user.profileDone) {
                throw new GameServer.Fail(200, NO_PROFILE, "no profile", userJson(server, user));
            }
            return userJson(server, user);
        });
        // With a body this sets the password of the device's guest account (the quick register);
        // a device whose account already has one gets a new account for it.
        server.on("POST", "/user/api/v1/app/renew", call -> {
            String device = String.valueOf(call.header("bmg-device-id"));
            Long known = state.devices.get(device);
            GameServer.User user = known == null ? null : state.users.get(known);
            JsonObject form = call.json();
            String password = string(form, "password");
            boolean isNew = user == null || (password != null && user.hasPassword);
            if (isNew) {
                user = newGuest(device);
            }
            checkNotBanned(user);
            if (password != null) {
                if (password.length() < 6 || !password.equals(string(form, "confirmPassword"))) {
                    throw new GameServer.Fail(400, "bad password");
                }
                user.password = password;
                user.hasPassword = true;
            }
            return tokenJson(user, isNew);
        });
        server.on("POST", "/user/api/v1/user/register", call -> {
            GameServer.User user = call.user();
            JsonObject body = call.json();
            String nickName = string(body, "nickName");
            int sex = body.has("sex") && !body.get("sex").isJsonNull() ? body.get("sex").getAsInt() : 0;
            if (nickName == null || nickName.length() < 6) {
                throw new GameServer.Fail(PROFILE_INCOMPLETE, "nickname missing or short");
            }
            if (sex == 0) {
                throw new GameServer.Fail(NO_SEX, "sex missing");
            }
            for (GameServer.User other : state.users.values()) {
                if (other != user && nickName.equals(other.nickName)) {
                    throw new GameServer.Fail(NICKNAME_TAKEN, "nickname taken");
                }
            }
            user.nickName = nickName;
            user.sex = sex;
            if (string(body, "picUrl") != null) {
                user.picUrl = string(body, "picUrl");
            }
            if (string(body, "details") != null) {
                user.details = string(body, "details");
            }
            user.profileDone = true;
            // The reply names the password, which the app shows once the profile is done.
            Map<String, Object> json = userJson(server, user);
            json.put("password", user.password);
            return json;
        });
        server.on("POST", "/user/api/v1/user/details/info", call -> {
            GameServer.User user = call.user();
            checkNotBanned(user);
            if (!user.profileDone) {
                throw new GameServer.Fail(200, NO_PROFILE, "no profile", userJson(server, user));
            }
            return userJson(server, user);
        });
        server.on("GET", "/user/api/v1/check/region/status", call -> {
            GameServer.User user = call.user();
            return otherEditionRegions.contains(regionOf(user));
        });
    }

    private void registerRecovery() {
        server.on("GET", "/user/api/v2/users/verify/user/security/settings", call -> {
            GameServer.User user = userNamed(call.header("userId"));
            boolean bindEmail = user.email != null && !user.email.isEmpty();
            List<String[]> own = questions.getOrDefault(user.userId, new ArrayList<>());
            if (!bindEmail && own.isEmpty()) {
                throw new GameServer.Fail(NOTHING_BOUND, "nothing bound");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] question : own) {
                Map<String, Object> item = new HashMap<>();
                item.put("question", question[0]);
                list.add(item);
            }
            Map<String, Object> info = new HashMap<>();
            info.put("userId", user.userId);
            info.put("bindEmail", bindEmail);
            info.put("email", bindEmail ? masked(user.email) : null);
            info.put("secretQuestionList", list);
            return info;
        });
        // complete names the question answered: 0 the first, 1 the second. Both right give the
        // code that allows the reset.
        server.on("POST", "/user/api/v1/users/secret/question", call -> {
            GameServer.User user = userNamed(call.header("userId"));
            List<String[]> own = questions.get(user.userId);
            int index = Integer.parseInt(call.query.getOrDefault("complete", "0"));
            if (own == null || own.size() <= index) {
                throw new GameServer.Fail(NO_QUESTIONS, "no secret questions");
            }
            Recovery recovery = recoveries.computeIfAbsent(user.userId, id -> new Recovery());
            if (recovery.wrongAnswers >= MAX_WRONG_ANSWERS) {
                throw new GameServer.Fail(TOO_MANY_ANSWERS, "too many answers");
            }
            JsonObject body = call.json();
            boolean right = own.get(index)[0].equals(string(body, "question"))
                    && own.get(index)[1].equals(string(body, "answer"));
            Map<String, Object> result = new HashMap<>();
            if (!right) {
                recovery.wrongAnswers++;
            } else if (index == 0) {
                recovery.firstRight = true;
            } else if (recovery.firstRight) {
                recovery.authCode = UUID.randomUUID().toString();
                result.put("authCode", recovery.authCode);
            }
            result.put("right", right);
            return result;
        });
        server.on("POST", "/user/api/v1/users/question/reset/password", call -> {
            GameServer.User user = userNamed(call.header("userId"));
            Recovery recovery = recoveries.get(user.userId);
            String authCode = call.query.get("authCode");
            if (recovery == null || recovery.authCode == null || !recovery.authCode.equals(authCode)) {
                throw new GameServer.Fail(WRONG_CODE, "wrong auth code");
            }
            String password = call.query.get("newPwd");
            if (password == null || password.length() < 6) {
                throw new GameServer.Fail(400, "bad password");
            }
            recoveries.remove(user.userId);
            user.password = password;
            user.hasPassword = true;
            return null;
        });
        // The mail carries a link to set a new password; the stand-in keeps it in resetMails.
        server.on("POST", "/user/api/v1/users/security/verify/email/reset", call -> {
            GameServer.User user = userNamed(call.header("userId"));
            String email = call.query.get("email");
            if (email == null || !EMAIL.matcher(email).matches()) {
                throw new GameServer.Fail(BAD_EMAIL, "bad e-mail");
            }
            if (!email.equals(user.email)) {
                throw new GameServer.Fail(NOT_BOUND_EMAIL, "not the bound e-mail");
            }
            resetMails.put(email, server.origin() + "/pages/reset?userId=" + user.userId + "&code=" + UUID.randomUUID());
            return null;
        });
    }
}
