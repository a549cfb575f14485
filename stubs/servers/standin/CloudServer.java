/*
 * Every request body is read in full first; a GET on a stored /files/ path returns those bytes
 * raw, and every other request goes through route, which accepts only POST and dispatches on the
 * exact path. Route and the endpoint methods return the data element, or throw Fault, whose status
 * and code become the reply. Any other RuntimeException becomes HTTP 500 with SYSTEM_ERROR. All
 * endpoints share the maps of one instance: get() keeps a single server on port 443 and empties
 * every map on each call. Each refresh token is removed when it is used, so it works only once.
 * Only bearer checks whether an access token has expired, so expireTokens takes effect on the next
 * signed-in call.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the cloud account server of config.ApiConfig (a sign-in service, so plain): HTTPS as
 * api.cloud-service.example with the build's certificate. Every endpoint answers the envelope
 * {code,msg,data}; code 0 is success, the others are the codes the app's util/ToastUtils names.
 * It keeps in memory the accounts, the e-mail codes it issues (a test reads one with code(email), as
 * a user reads the mail), the tokens it grants (expireTokens ends them), uploaded files (served back
 * under /files/), feedback and each user's device list.
 * Calls without a login are signed (Authorization over body, x-sdk-date and path with the app's
 * client secret); the others carry "Bearer access_token", refused with HTTP 401 and code 1000010.
 * Alone: java -Djdk.net.hosts.file=stubs/hosts -cp target/classes:target/test-classes:$(cat cp.txt) standin.CloudServer [port]
 */
public final class CloudServer {
    public static final String HOST = "api.cloud-service.example";
    public static final int INVALID_PARAM = 1000001, CLIENT_AUTH_FAIL = 1000002, ACCOUNT_NOT_EXIST = 1000003,
            ACCOUNT_EXISTS = 1000004, OLD_PASSWORD_WRONG = 1000005, CODE_INVALID = 1000006, INVALID_GRANT_TYPE = 1000008,
            PASSWORD_WRONG = 1000009, INVALID_TOKEN = 1000010, REFRESH_TOKEN_EXPIRED = 4030002, UNSUPPORTED = 4030004,
            SYSTEM_ERROR = 5000001;
    private static final String CLIENT_ID = config.ApiConfig.CLIENT_ID, CLIENT_SECRET = config.ApiConfig.CLIENT_SECRET;
    private static final long TOKEN_LIFE_MS = 2 * 3600 * 1000L;
    private static CloudServer running;

    /** An account; its username is its e-mail. */
    public static final class Account {
        public String email, password, nickname, avatar, phone;
        public final List<JsonObject> devices = new CopyOnWriteArrayList<>();
    }

    private static final class Session {
        final String email, refreshToken;
        volatile long expires;

        Session(String email, String refreshToken, long expires) {
            this.email = email;
            this.refreshToken = refreshToken;
            this.expires = expires;
        }
    }

    private static final class Fault extends Exception {
        final int status, code;

        Fault(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Each feedback as sent, with the sender's "username" added. */
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    /** Uploaded files by their path under /files/. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> mailbox = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpsServer server;

    private CloudServer(int port) throws Exception {
        server = StandIns.https(HOST, port);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The one server on port 443, started on first use and emptied for each caller. */
    public static synchronized CloudServer get() throws Exception {
        if (running == null) {
            running = new CloudServer(443);
        }
        running.accounts.clear();
        running.feedback.clear();
        running.files.clear();
        running.codes.clear();
        running.mailbox.clear();
        running.sessions.clear();
        running.refreshTokens.clear();
        return running;
    }

    public static void main(String[] args) throws Exception {
        new CloudServer(args.length > 0 ? Integer.parseInt(args[0]) : 443);
        System.out.println("cloud server stand-in on https://" + HOST + (args.length > 0 ? ":" + args[0] : ""));
    }

    public Account addAccount(String email, String password) {
        Account account = new Account();
        account.email = email;
        account.password = password;
        accounts.put(email, account);
        return account;
    }

    /** The last code mailed to this address, or null. */
    public String code(String email) {
        return mailbox.get(email);
    }

    /** Grants a token pair as a password login does: data {access_token, refresh_token, ...}. */
    public JsonObject grant(String email) {
        String access = token(), refresh = token();
        sessions.put(access, new Session(email, refresh, System.currentTimeMillis() + TOKEN_LIFE_MS));
        refreshTokens.put(refresh, email);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", access);
        data.addProperty("refresh_token", refresh);
        data.addProperty("token_type", "bearer");
        data.addProperty("expires_in", TOKEN_LIFE_MS / 1000);
        data.addProperty("jti", token());
        data.addProperty("scope", "all");
        return data;
    }

    /** Whether any access or refresh token of this account is still valid. */
    public boolean signedIn(String email) {
        long now = System.currentTimeMillis();
        return refreshTokens.containsValue(email)
                || sessions.values().stream().anyMatch(s -> s.email.equals(email) && s.expires > now);
    }

    /** Ends every access token now; with refreshToo, the refresh tokens as well. */
    public void expireTokens(boolean refreshToo) {
        for (Session session : sessions.values()) {
            session.expires = 0;
        }
        if (refreshToo) {
            refreshTokens.clear();
        }
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private void handle(HttpExchange exchange) {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            byte[] file = path.startsWith("/files/") ? files.get(path.substring(7)) : null;
            if (file != null && "GET".equals(exchange.getRequestMethod())) {
                reply(exchange, 200, "application/octet-stream", file);
                return;
            }
            int status = 200;
            JsonObject envelope = new JsonObject();
            try {
                JsonElement data = route(exchange, path, body);
                envelope.addProperty("code", 0);
                envelope.addProperty("msg", "ok");
                envelope.add("data", data);
            } catch (Fault fault) {
                status = fault.status;
                envelope.addProperty("code", fault.code);
                envelope.addProperty("msg", fault.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                envelope.addProperty("code", SYSTEM_ERROR);
                envelope.addProperty("msg", String.valueOf(e));
            }
            reply(exchange, status, "application/json;charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(HttpExchange exchange, String path, byte[] body) throws Exception {
        if (!"POST".equals(exchange.getRequestMethod())) {
            throw new Fault(404, UNSUPPORTED, "not found");
        }
        switch (path) {
            case "/api/oauth/token":
                return token(form(body));
            case "/api/send_code":
                checkSignature(exchange, path, body);
                return sendCode(json(body));
            case "/api/user/register":
            case "/api/user/reset_password":
                checkSignature(exchange, path, body);
                return setPassword(path.endsWith("register"), json(body));
            case "/api/upload":
                return upload(exchange, body);
            case "/api/user/info":
            case "/api/user/update_info":
            case "/api/user/change_password":
            case "/api/user/disable":
            case "/api/user/logout":
            case "/api/feedback":
            case "/api/device/list":
            case "/api/device/register":
                return signedIn(path, bearer(exchange), body);
            default:
                throw new Fault(404, UNSUPPORTED, "not found");
        }
    }

    private JsonElement signedIn(String path, String access, byte[] body) throws Fault {
        Account account = accounts.get(sessions.get(access).email);
        JsonObject in = path.equals("/api/user/logout") || path.equals("/api/user/info") || path.equals("/api/device/list")
                ? null : json(body);
        switch (path) {
            case "/api/user/update_info":
                if (in.has("avatar")) account.avatar = in.get("avatar").getAsString();
                if (in.has("nickname")) account.nickname = in.get("nickname").getAsString();
                if (in.has("phone")) account.phone = in.get("phone").getAsString();
                return info(account);
            case "/api/user/change_password":
                if (!account.password.equals(text(in, "old_password"))) {
                    throw new Fault(200, OLD_PASSWORD_WRONG, "old password wrong");
                }
                account.password = required(in, "new_password");
                return null;
            case "/api/user/disable":
                if (!account.password.equals(text(in, "password"))) {
                    throw new Fault(200, PASSWORD_WRONG, "password wrong");
                }
                accounts.remove(account.email);
                sessions.values().removeIf(s -> s.email.equals(account.email));
                refreshTokens.values().removeIf(account.email::equals);
                return null;
            case "/api/user/logout":
                refreshTokens.remove(form(body).get("refresh_token"));
                sessions.remove(access);
                return null;
            case "/api/feedback":
                in.addProperty("username", account.email);
                feedback.add(in);
                return null;
            case "/api/device/register":
                String id = required(in, "device_id"), model = required(in, "device_model");
                account.devices.removeIf(d -> id.equals(d.get("device_id").getAsString())
                        && model.equals(d.get("device_model").getAsString()));
                JsonObject device = new JsonObject();
                device.addProperty("device_id", id);
                device.addProperty("device_name", text(in, "device_name"));
                device.addProperty("device_model", model);
                account.devices.add(device);
                return devices(account);
            case "/api/device/list":
                return devices(account);
            default:
                return info(account);
        }
    }

    private JsonElement token(Map<String, String> form) throws Fault {
        if (!CLIENT_ID.equals(form.get("client_id")) || !CLIENT_SECRET.equals(form.get("client_secret"))) {
            throw new Fault(401, CLIENT_AUTH_FAIL, "client authentication failed");
        }
        String grantType = String.valueOf(form.get("grant_type"));
        if (grantType.equals("password")) {
            Account account = accounts.get(String.valueOf(form.get("username")));
            if (account == null) {
                throw new Fault(400, ACCOUNT_NOT_EXIST, "account does not exist");
            }
            if (!account.password.equals(form.get("password"))) {
                throw new Fault(400, PASSWORD_WRONG, "username or password wrong");
            }
            return grant(account.email);
        }
        if (grantType.equals("refresh_token")) {
            String email = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            if (email == null || !accounts.containsKey(email)) {
                throw new Fault(400, REFRESH_TOKEN_EXPIRED, "refresh token expired");
            }
            return grant(email);
        }
        throw new Fault(400, INVALID_GRANT_TYPE, "invalid grant type");
    }

    private JsonElement sendCode(JsonObject in) throws Fault {
        String email = required(in, "email");
        int type = in.has("type") ? in.get("type").getAsInt() : -1;
        if (!email.contains("@") || (type != 0 && type != 1)) {
            throw new Fault(200, INVALID_PARAM, "invalid parameter");
        }
        if (type == 0 && accounts.containsKey(email)) {
            throw new Fault(200, ACCOUNT_EXISTS, "account exists already");
        }
        if (type == 1 && !accounts.containsKey(email)) {
            throw new Fault(200, ACCOUNT_NOT_EXIST, "account does not exist");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(type + ":" + email, code);
        mailbox.put(email, code);
        return null;
    }

    private JsonElement setPassword(boolean register, JsonObject in) throws Fault {
        String email = required(in, "email"), password = required(in, "password");
        String code = codes.get((register ? 0 : 1) + ":" + email);
        if (code == null || !code.equals(text(in, "code"))) {
            throw new Fault(200, CODE_INVALID, "verification code invalid");
        }
        codes.remove((register ? 0 : 1) + ":" + email);
        if (register == accounts.containsKey(email)) {
            throw new Fault(200, register ? ACCOUNT_EXISTS : ACCOUNT_NOT_EXIST, "account state");
        }
        if (register) {
            addAccount(email, password);
        } else {
            accounts.get(email).password = password;
        }
        return null;
    }

    private JsonElement upload(HttpExchange exchange, byte[] body) throws Fault {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw new Fault(200, INVALID_PARAM, "not multipart");
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            String headers = split < 0 ? "" : part.substring(0, split);
            if (!headers.contains("name=\"file\"") || !part.endsWith("\r\n")) {
                continue;
            }
            int nameAt = headers.indexOf("filename=\"");
            String name = nameAt < 0 ? "file" : headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
            String key = token() + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(key, part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            JsonObject data = new JsonObject();
            data.addProperty("file_url", "https://" + HOST + "/files/" + key);
            return data;
        }
        throw new Fault(200, INVALID_PARAM, "no file part");
    }

    private String bearer(HttpExchange exchange) throws Fault {
        String value = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        String access = value.regionMatches(true, 0, "Bearer ", 0, 7) ? value.substring(7).trim() : "";
        Session session = sessions.get(access);
        if (session == null || session.expires < System.currentTimeMillis() || !accounts.containsKey(session.email)) {
            throw new Fault(401, INVALID_TOKEN, "invalid token");
        }
        return access;
    }

    private static void checkSignature(HttpExchange exchange, String path, byte[] body) throws Exception {
        String date = String.valueOf(exchange.getRequestHeaders().getFirst("x-sdk-date"));
        String canonical = "POST\n" + path + "\n" + date + "\n" + hex(MessageDigest.getInstance("SHA-256").digest(body));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(CLIENT_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String expected = "SDK-HMAC-SHA256 Access=" + CLIENT_ID + ", SignedHeaders=x-sdk-date, Signature="
                + hex(mac.doFinal(canonical.getBytes(StandardCharsets.UTF_8)));
        if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            throw new Fault(401, CLIENT_AUTH_FAIL, "signature does not match");
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static JsonObject info(Account account) {
        JsonObject info = new JsonObject();
        info.addProperty("username", account.email);
        info.addProperty("nickname", account.nickname);
        info.addProperty("avatar", account.avatar);
        info.addProperty("phone", account.phone);
        return info;
    }

    private static JsonObject devices(Account account) {
        JsonArray list = new JsonArray();
        account.devices.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("data", list);
        return data;
    }

    private static JsonObject json(byte[] body) throws Fault {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fault(200, INVALID_PARAM, "body is no JSON object");
        }
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            List<String> kv = Arrays.asList(pair.split("=", 2));
            if (kv.size() == 2) {
                form.put(URLDecoder.decode(kv.get(0), StandardCharsets.UTF_8), URLDecoder.decode(kv.get(1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String text(JsonObject in, String key) {
        JsonElement value = in.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String required(JsonObject in, String key) throws Fault {
        String value = text(in, key);
        if (value == null || value.isEmpty()) {
            throw new Fault(200, INVALID_PARAM, "missing " + key);
        }
        return value;
    }
}
