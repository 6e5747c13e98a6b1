/*
 * Stand-in backend, part of GameServer: the personal centre. Avatars (upload, served back from
 * the server's origin), profile changes, e-mail verification codes and e-mail binding, password
 * change and first password on the users of GameServer.state, and the editor-pay side: person
 * config and income by day.
 * A code "sent" by e-mail is kept here; codeSentTo(server, email) reads it.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class PersonRoutes {

    static final int WRONG_CODE = 107;
    static final int WRONG_PASSWORD = 108;
    static final int BAD_EMAIL = 111;
    static final int EMAIL_TAKEN = 113;
    static final int HAS_EMAIL = 114;
    static final int NO_EMAIL = 115;

    private static final String PAY = "/editorpay/api/v1/editorpay";
    private static final String FILES = "/user/api/v1/file";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Map<GameServer, PersonRoutes> OF_SERVER = new ConcurrentHashMap<>();

    /** A code mailed for binding ("bind") or for verifying the bound address ("verify"). */
    private static class Code {
        long userId;
        String purpose;
        String code;
    }

    private final GameServer server;
    private final Random random = new Random();
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    /** Person config, by its JSON names. */
    public final Map<String, Object> config = new ConcurrentHashMap<>();
    /** Income of a user by day: date_str (yyyy-MM-dd), gd_income, category (1 game, 2 online test). */
    public final Map<Long, List<Map<String, Object>>> incomes = new ConcurrentHashMap<>();

    private PersonRoutes(GameServer server) {
        this.server = server;
        reset();
    }

    /** The personal-centre part of that server, whose income and config a run may seed. */
    public static PersonRoutes of(GameServer server) {
        return OF_SERVER.get(server);
    }

    /** The last code mailed to that address, or null. */
    public static String codeSentTo(GameServer server, String email) {
        Code code = of(server).codes.get(email);
        return code == null ? null : code.code;
    }

    private void reset() {
        avatars.clear();
        codes.clear();
        incomes.clear();
        config.clear();
        config.put("applyCashDates", Arrays.asList(1, 15));
        config.put("cash2GdRatio", 0.01);
        config.put("withdrawWorkIntervalStart", 0);
        config.put("withdrawWorkIntervalEnd", 24);
        config.put("serviceChargeRatio", 0.3);
    }

    static void register(GameServer server) {
        PersonRoutes routes = new PersonRoutes(server);
        OF_SERVER.put(server, routes);
        server.onReset(routes::reset);
        routes.registerAccount();
        routes.registerPay();
    }

    private void registerAccount() {
        GameServer.State state = server.state;
        server.on("POST", FILES, call -> {
            call.user();
            byte[] bytes = filePart(call);
            if (bytes == null || bytes.length == 0) {
                throw new GameServer.Fail(400, 400, "no file part", null);
            }
            String name = state.nextId() + "." + call.query.getOrDefault("fileType", "jpg");
            avatars.put(name, bytes);
            return server.origin() + FILES + "/" + name;
        });
        server.on("GET", FILES + "/{name}", call -> {
            byte[] bytes = avatars.get(call.param("name"));
            if (bytes == null) {
                throw new GameServer.Fail(404, 404, "not found", null);
            }
            return bytes;
        });
        server.on("PUT", "/user/api/v1/user/info", call -> {
            GameServer.User user = call.user();
            JsonObject body = call.json();
            if (has(body, "picUrl")) {
                user.picUrl = body.get("picUrl").getAsString();
            }
            if (has(body, "nickName")) {
                user.nickName = body.get("nickName").getAsString();
            }
            if (has(body, "details")) {
                user.details = body.get("details").getAsString();
            }
            if (has(body, "sex") && body.get("sex").getAsInt() != 0) {
                user.sex = body.get("sex").getAsInt();
            }
            return AccountRoutes.userJson(server, user);
        });
        // The app sends the address as the query "email"; the path keeps the unfilled "{email}".
        server.on("POST", "/user/api/v1/emails/{placeholder}", call -> {
            GameServer.User user = call.user();
            String email = checkedEmail(call.query.get("email"));
            if (user.email != null && !user.email.isEmpty()) {
                throw new GameServer.Fail(HAS_EMAIL, "user has an e-mail");
            }
            if (ownerOf(email) != null) {
                throw new GameServer.Fail(EMAIL_TAKEN, "e-mail already bound");
            }
            mail(user, email, "bind");
            return null;
        });
        server.on("POST", "/user/api/v1/emails/verify/{email}", call -> {
            GameServer.User user = call.user();
            String email = checkedEmail(call.param("email"));
            if (!email.equals(user.email)) {
                throw new GameServer.Fail(NO_EMAIL, "not the bound e-mail");
            }
            mail(user, email, "verify");
            return null;
        });
        server.on("POST", "/user/api/v1/users/bind/email", call -> {
            GameServer.User user = call.user();
            String email = checkedEmail(string(call.json(), "email"));
            if (ownerOf(email) != null) {
                throw new GameServer.Fail(EMAIL_TAKEN, "e-mail already bound");
            }
            useCode(user, email, "bind", string(call.json(), "verifyCode"));
            user.email = email;
            return null;
        });
        server.on("POST", "/user/api/v1/users/verify/email", call -> {
            GameServer.User user = call.user();
            String email = string(call.json(), "email");
            if (email == null || !email.equals(user.email)) {
                throw new GameServer.Fail(NO_EMAIL, "not the bound e-mail");
            }
            useCode(user, email, "verify", string(call.json(), "verifyCode"));
            user.email = null;
            return null;
        });
        server.on("GET", "/user/api/v1/users/security/bind/email", call -> {
            GameServer.User user = null;
            try {
                user = state.users.get(Long.parseLong(String.valueOf(call.header("userId")).trim()));
            } catch (NumberFormatException ignored) {
            }
            if (user == null) {
                throw new GameServer.Fail(102, "no such user");
            }
            if (user.email == null || user.email.isEmpty()) {
                throw new GameServer.Fail(NO_EMAIL, "no e-mail");
            }
            int at = user.email.indexOf('@');
            return user.email.charAt(0) + "***" + user.email.substring(at);
        });
        server.on("POST", "/user/api/v1/user/password/modify", call -> {
            GameServer.User user = call.user();
            JsonObject form = call.json();
            String newPassword = string(form, "newPassword");
            if (!user.hasPassword || user.password == null || !user.password.equals(string(form, "oldPassword"))) {
                throw new GameServer.Fail(WRONG_PASSWORD, "wrong password");
            }
            checkNewPassword(newPassword, string(form, "confirmPassword"));
            user.password = newPassword;
            return null;
        });
        server.on("POST", "/user/api/v1/app/set-password", call -> {
            GameServer.User user = call.user();
            JsonObject form = call.json();
            if (user.hasPassword) {
                throw new GameServer.Fail(WRONG_PASSWORD, "password already set");
            }
            String password = string(form, "password");
            checkNewPassword(password, string(form, "confirmPassword"));
            user.password = password;
            user.hasPassword = true;
            return null;
        });
    }

    private void registerPay() {
        server.on("GET", PAY + "/config/mobile", call -> {
            call.user();
            return new HashMap<>(config);
        });
        server.on("GET", PAY + "/personalIncome", call -> {
            GameServer.User user = call.user();
            LocalDate today = LocalDate.now();
            String yesterday = today.minusDays(1).toString();
            String month = today.toString().substring(0, 7);
            long lastDay = 0;
            long currentMonth = 0;
            long total = 0;
            for (Map<String, Object> day : incomes.getOrDefault(user.userId, new ArrayList<>())) {
                long gd = ((Number) day.get("gd_income")).longValue();
                String date = (String) day.get("date_str");
                total += gd;
                if (date.startsWith(month)) {
                    currentMonth += gd;
                }
                if (date.equals(yesterday)) {
                    lastDay += gd;
                }
            }
            Map<String, Object> income = new HashMap<>();
            income.put("lastDayGdIncome", lastDay);
            income.put("currentMonthGdIncome", currentMonth);
            income.put("totalGdIncome", total);
            return income;
        });
    }

    private void mail(GameServer.User user, String email, String purpose) {
        Code code = new Code();
        code.userId = user.userId;
        code.purpose = purpose;
        code.code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(email, code);
    }

    private void useCode(GameServer.User user, String email, String purpose, String typed) {
        Code code = codes.get(email);
        if (code == null || code.userId != user.userId || !code.purpose.equals(purpose) || !code.code.equals(typed)) {
            throw new GameServer.Fail(WRONG_CODE, "wrong code");
        }
        codes.remove(email);
    }

    private GameServer.User ownerOf(String email) {
        for (GameServer.User user : server.state.users.values()) {
            if (email.equalsIgnoreCase(user.email)) {
                return user;
            }
        }
        return null;
    }

    private static String checkedEmail(String email) {
        if (email == null || !EMAIL.matcher(email).matches()) {
            throw new GameServer.Fail(BAD_EMAIL, "bad e-mail");
        }
        return email;
    }

    private static void checkNewPassword(String password, String confirm) {
        if (password == null || password.length() < 6 || !password.equals(confirm)) {
            throw new GameServer.Fail(400, "bad new password");
        }
    }

    private static boolean has(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull();
    }

    private static String string(JsonObject json, String key) {
        return has(json, key) ? json.get(key).getAsString() : null;
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(GameServer.Call call) {
        String type = call.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] body = call.body();
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) {
                return null;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            int next = indexOf(body, ("\r\n" + new String(delimiter, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
            if (next < 0) {
                return null;
            }
            if (headers.contains("name=\"file\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next);
            }
            start = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
