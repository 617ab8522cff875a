// Stand-in for the app's backend, for local runs and tests: serves the app's REST API from stubs/backend/data.json.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers the app's four Retrofit interfaces (auth, public, customer) under /netapi/v1/api/ plus plain
 * /pages/* (tiny HTML) and /icons/* (PNG). Tokens and everything the app posts live in memory; a fresh
 * start re-reads the data file.
 */
public final class BackendStandIn {

    private static final String API = "/netapi/v1/api/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject data;
    /** Employee id -> the user's entry of the data file, changed in place by the calls that store things. */
    private final Map<String, JsonObject> employees = new ConcurrentHashMap<>();
    private final Set<String> clientTokens = ConcurrentHashMap.newKeySet();
    /** Active access token -> employee id. */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();

    /** An error answer in the app's error body. */
    private static final class Fail extends RuntimeException {
        final int status;
        final int code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private record Reply(int status, String type, byte[] body) {
    }

    private BackendStandIn(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        for (JsonElement user : data.getAsJsonArray("users")) {
            employees.put(user.getAsJsonObject().get("employeeId").getAsString(), user.getAsJsonObject());
        }
    }

    public static BackendStandIn start(int port) throws IOException {
        Path file = Path.of(System.getProperty("backend.data", "stubs/backend/data.json"));
        JsonObject data = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendStandIn standIn = new BackendStandIn(server, data);
        server.createContext("/", standIn::handle);
        server.setExecutor(standIn.executor);
        server.start();
        return standIn;
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("xtranet.rest.url=" + standIn.restUrl());
        System.out.println("xtranet.auth.url=" + standIn.authUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    public String restUrl() {
        return base() + API;
    }

    public String authUrl() {
        return base() + API + "zbsauth/";
    }

    public boolean isTokenActive(String accessToken) {
        return accessToken != null && accessTokens.containsKey(accessToken);
    }

    public void revokeToken(String accessToken) {
        accessTokens.remove(accessToken);
    }

    /** The stored global push agreement of an employee, null for an unknown employee. */
    public synchronized Boolean pushAgreement(String employeeId) {
        JsonObject employee = employees.get(employeeId);
        return employee == null ? null : flag(employee, "pushAgreement");
    }

    /** The stored FCM key of an employee, null if none was sent. */
    public synchronized String notificationKey(String employeeId) {
        JsonObject employee = employees.get(employeeId);
        return employee == null ? null : text(employee, "notificationKey");
    }

    private String base() {
        return "http://127.0.0.1:" + port();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Reply reply;
        try {
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            synchronized (this) {
                reply = route(exchange, exchange.getRequestMethod(), path, params);
            }
        } catch (Fail f) {
            reply = json(f.status, error(f.code, f.getMessage()));
        } catch (RuntimeException e) {
            reply = json(500, error(10500, "Internal error: " + e));
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " " + reply.status());
        if (reply.body() == null) {
            exchange.sendResponseHeaders(reply.status(), -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply.type());
            exchange.sendResponseHeaders(reply.status(), reply.body().length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body());
            }
        }
        exchange.close();
    }

    private Reply route(HttpExchange exchange, String method, String path, Map<String, String> p) {
        if (method.equals("GET") && path.startsWith("/pages/")) {
            String title = path.substring("/pages/".length()).replace("&", "&amp;").replace("<", "&lt;");
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                    + "<body><h1>" + title + "</h1><p>Page of the backend stand-in.</p></body></html>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        if (method.equals("GET") && path.startsWith("/icons/")) {
            return new Reply(200, "image/png", png(48, path.hashCode() & 0xFFFFFF));
        }
        if (!path.startsWith(API)) {
            throw new Fail(404, 10404, "Unknown path " + path);
        }
        String route = path.substring(API.length());
        switch (method + " " + route) {
            case "POST zbsauth/token":
                return clientToken(exchange, p);
            case "POST zbsauth/employeetoken":
                requireClient(exchange);
                return employeeToken(p);
            case "POST zbsauth/revoke-employee-token":
                requireClient(exchange);
                if (p.get("token") != null) {
                    accessTokens.remove(p.get("token"));
                }
                return empty();
            case "POST zbsauth/check-employee-token":
                requireClient(exchange);
                String owner = accessTokens.get(required(p, "token"));
                if (owner == null) {
                    throw new Fail(400, 10003, "The token is invalid or revoked.");
                }
                return json(200, new JsonPrimitive(owner));
            case "POST inetapp/get-public-nav":
                requireClient(exchange);
                return json(200, data.get("publicNav"));
            case "POST inetapp/get-config":
                requireClient(exchange);
                return json(200, pairs(data.getAsJsonObject("config"), "key"));
            case "POST inetapp/get_settings":
                requireClient(exchange);
                return json(200, pairs(data.getAsJsonObject("settings"), "settingName"));
            case "POST inetapp/get-url-list":
                requireClient(exchange);
                return json(200, data.get("urls"));
            default:
                return customer(exchange, method, route, p);
        }
    }

    private Reply customer(HttpExchange exchange, String method, String route, Map<String, String> p) {
        String self = requireCustomer(exchange);
        String[] s = route.split("/");
        String id = self;
        String op;
        String cardNumber = null;
        if (route.equals("general/get-employee-idcard-for-persnr")) {
            id = required(p, "idbspersonst");
            op = "idcard";
        } else if (!s[0].equals("inetapp")) {
            throw new Fail(404, 10404, "Unknown path " + route);
        } else if (s.length == 2) {
            op = s[1];
        } else if (s.length == 3 && s[1].equals("games")) {
            return game(s[2], self);
        } else if (s.length == 3) {
            id = s[1];
            op = s[2];
        } else if (s.length == 4 && s[1].equals("employee")) {
            id = s[2];
            op = "employee/" + s[3];
        } else if (s.length == 4 && s[1].equals("employees")) {
            id = s[2];
            op = "employees/" + s[3];
        } else if (s.length == 6 && s[1].equals("employee") && s[3].equals("card")) {
            id = s[2];
            cardNumber = s[4];
            op = "card/" + s[5];
        } else {
            throw new Fail(404, 10404, "Unknown path " + route);
        }
        if (!id.equals(self)) {
            throw new Fail(403, 10005, "No access to the data of employee " + id + ".");
        }
        JsonObject e = employees.get(self);
        JsonObject card = e.has("card") && e.get("card").isJsonObject() ? e.getAsJsonObject("card") : null;
        switch (method + " " + op) {
            case "POST get-first-level-nav":
                return json(200, data.get("navigation"));
            case "GET translations":
                return json(200, data.get("translations"));
            case "POST check-mak":
                return json(200, object("mak_accepted", flag(e, "cardTermsAccepted")));
            case "POST mak-accepted":
                return store(e, "cardTermsAccepted", bool(p, "accepted"));
            case "POST agb-accepted":
                return store(e, "termsAccepted", bool(p, "accepted"));
            case "POST gdp-accepted":
                return store(e, "privacyAccepted", bool(p, "accepted"));
            case "POST check-agb":
                return json(200, object("terms_accepted", flag(e, "termsAccepted"), "terms_url", navUrl(7)));
            case "POST check-gdp":
                return json(200, object("gdp_accepted", flag(e, "privacyAccepted"), "gdp_url", navUrl(9)));
            case "POST get-notification-count":
                return json(200, new JsonPrimitive(e.has("notificationCount") ? e.get("notificationCount").getAsInt() : 0));
            case "POST get-global-push-agreement":
                return json(200, new JsonPrimitive(flag(e, "pushAgreement")));
            case "POST set-global-push-agreement":
                return store(e, "pushAgreement", bool(p, "allow"));
            case "POST employee/set_notification_key":
                e.addProperty("notificationKey", required(p, "notificationKey"));
                return json(200, new JsonPrimitive(true));
            case "POST employee/get-employee-data":
                JsonObject employee = e.has("employee") ? e.getAsJsonObject("employee").deepCopy() : new JsonObject();
                employee.addProperty("employeeId", self);
                employee.addProperty("userProfileImage", text(e, "profilePic"));
                employee.addProperty("isTermsAccepted", flag(e, "termsAccepted"));
                employee.addProperty("isPrivacyAccepted", flag(e, "privacyAccepted"));
                employee.addProperty("isCardTermsAccepted", flag(e, "cardTermsAccepted"));
                return json(200, employee);
            case "POST employee/get-employee-card":
                return json(200, new JsonPrimitive(text(requireCard(card), "barcodeImage")));
            case "GET employees/card":
                requireCard(card);
                JsonObject dto = object("idBsPersonSt", self, "barcode", text(card, "barcode"),
                        "kartennummer", text(card, "kartennummer"), "aktiviert", text(card, "aktiviert"));
                dto.add("betraege", credits(e));
                return json(200, dto);
            case "POST employee/get-employee-credit":
                JsonObject credit = object("idBsPersonSt", self);
                credit.add("betraege", credits(e));
                return json(200, credit);
            case "POST employee/validate-employee-card":
                boolean valid = card != null && required(p, "ean").trim().equals(text(card, "kartennummer"));
                if (valid && text(card, "aktiviert") == null) {
                    card.addProperty("aktiviert", LocalDateTime.now().minusSeconds(1).truncatedTo(ChronoUnit.SECONDS).toString());
                }
                return json(200, new JsonPrimitive(valid));
            case "POST employee/get-profile-pic":
                return text(e, "profilePic") == null ? empty() : json(200, new JsonPrimitive(text(e, "profilePic")));
            case "POST employee/put-profile-pic":
                e.addProperty("profilePic", required(p, "picdata").replaceAll("\\s", ""));
                return empty();
            case "POST employee/delete-profile-pic":
                e.remove("profilePic");
                return empty();
            case "POST idcard":
                if (!e.has("idCard")) {
                    throw new Fail(404, 10010, "No ID card for employee " + self + ".");
                }
                JsonObject idCard = object("id_bs_person_st", self);
                e.getAsJsonObject("idCard").entrySet().forEach(entry -> idCard.add(entry.getKey(), entry.getValue()));
                return json(200, idCard);
            case "GET card/financial-data":
                return json(200, months(transactions(e, card, cardNumber)));
            case "GET card/financial-detaildata":
                String month = required(p, "date");
                JsonArray details = new JsonArray();
                for (JsonElement t : transactions(e, card, cardNumber)) {
                    if (monthOf(t).equals(month)) {
                        details.add(t);
                    }
                }
                return json(200, details);
            default:
                throw new Fail(404, 10404, "Unknown call " + method + " " + route);
        }
    }

    private Reply clientToken(HttpExchange exchange, Map<String, String> p) {
        JsonObject client = data.getAsJsonObject("client");
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                (text(client, "id") + ":" + text(client, "secret")).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            throw new Fail(401, 10002, "Invalid client credentials.");
        }
        if (!"client_credentials".equals(p.get("grant_type"))) {
            throw new Fail(400, 10006, "Unsupported grant_type " + p.get("grant_type") + ".");
        }
        String token = newToken();
        clientTokens.add(token);
        return json(200, object("token_type", "Bearer", "access_token", token));
    }

    private Reply employeeToken(Map<String, String> p) {
        if (!"password".equals(p.get("grant_type"))) {
            throw new Fail(400, 10006, "Unsupported grant_type " + p.get("grant_type") + ".");
        }
        String user = required(p, "idbspersonst");
        String password = required(p, "password");
        for (JsonObject e : employees.values()) {
            if (user.equals(text(e, "user")) && password.equals(text(e, "password"))) {
                if (e.has("loginErrorCode")) {
                    int code = e.get("loginErrorCode").getAsInt();
                    throw new Fail(400, code, "Login of " + user + " refused with error " + code + ".");
                }
                String token = newToken();
                String employeeId = text(e, "employeeId");
                accessTokens.put(token, employeeId);
                return json(200, object("token_type", "Bearer", "access_token", token, "employee_id", employeeId));
            }
        }
        throw new Fail(400, 10001, "User name or password is wrong.");
    }

    private Reply game(String code, String employeeId) {
        JsonObject games = data.getAsJsonObject("games");
        if (games == null || !games.has(code)) {
            throw new Fail(404, 10011, "Unknown game " + code + ".");
        }
        JsonObject game = games.getAsJsonObject(code);
        boolean participated = game.has("participants")
                && game.getAsJsonArray("participants").contains(new JsonPrimitive(employeeId));
        return json(200, object("gameActive", flag(game, "gameActive"), "participated", participated,
                "linkTarget", text(game, "linkTarget")));
    }

    /** Sums the card's transactions per month (yyyyMM), newest month first. */
    private static JsonArray months(JsonArray transactions) {
        Map<String, JsonObject> byMonth = new TreeMap<>(Comparator.reverseOrder());
        for (JsonElement element : transactions) {
            JsonObject t = element.getAsJsonObject();
            JsonObject m = byMonth.computeIfAbsent(monthOf(t), key -> object("monat", key,
                    "sum_sammel_wert", 0.0, "sum_eingel_wert", 0.0, "anz_einkaeufe", 0, "anz_aufbuchungen", 0));
            add(m, "sum_sammel_wert", number(t, "sammel_wert"));
            add(m, "sum_eingel_wert", number(t, "eingel_wert"));
            add(m, "E".equals(text(t, "art_cd")) ? "anz_einkaeufe" : "anz_aufbuchungen", 1);
        }
        JsonArray result = new JsonArray();
        byMonth.values().forEach(result::add);
        return result;
    }

    private static void add(JsonObject o, String key, double value) {
        double sum = o.get(key).getAsDouble() + value;
        if (key.startsWith("anz_")) {
            o.addProperty(key, (int) sum);
        } else {
            o.addProperty(key, Math.round(sum * 100) / 100.0);
        }
    }

    private static String monthOf(JsonElement transaction) {
        String date = text(transaction.getAsJsonObject(), "bon_datzt");
        return date.substring(0, 4) + date.substring(5, 7);
    }

    private static JsonArray transactions(JsonObject e, JsonObject card, String cardNumber) {
        if (card == null || !cardNumber.equals(text(card, "kartennummer"))) {
            throw new Fail(404, 11006, "Unknown employee card " + cardNumber + ".");
        }
        return e.has("transactions") ? e.getAsJsonArray("transactions") : new JsonArray();
    }

    private static JsonObject requireCard(JsonObject card) {
        if (card == null) {
            throw new Fail(404, 11006, "The employee has no valid employee card.");
        }
        return card;
    }

    private static JsonArray credits(JsonObject e) {
        return e.has("betraege") ? e.getAsJsonArray("betraege") : new JsonArray();
    }

    private String navUrl(int type) {
        for (JsonElement element : data.getAsJsonArray("navigation")) {
            if (element.getAsJsonObject().get("navItemTypeId").getAsInt() == type) {
                return text(element.getAsJsonObject(), "url");
            }
        }
        return null;
    }

    private void requireClient(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ") || !clientTokens.contains(header.substring(7))) {
            throw new Fail(401, 10004, "The client token is missing or invalid.");
        }
    }

    /** Checks "Bearer client;access" and gives the employee id of the access token. */
    private String requireCustomer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String[] tokens = header != null && header.startsWith("Bearer ") ? header.substring(7).split(";", 2) : new String[0];
        String employeeId = tokens.length == 2 && clientTokens.contains(tokens[0]) ? accessTokens.get(tokens[1]) : null;
        if (employeeId == null) {
            throw new Fail(401, 10401, "Not logged in or the session has ended.");
        }
        return employeeId;
    }

    private static Reply store(JsonObject e, String key, boolean value) {
        e.addProperty(key, value);
        return empty();
    }

    private static String required(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null) {
            throw new Fail(400, 10006, "Missing field " + name + ".");
        }
        return value;
    }

    private static boolean bool(Map<String, String> p, String name) {
        return Boolean.parseBoolean(required(p, name));
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static double number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0.0;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Builds an object from key, value pairs (String, Boolean or Number values; null stays null). */
    private static JsonObject object(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v == null ? JsonNull.INSTANCE
                    : v instanceof Boolean b ? new JsonPrimitive(b)
                    : v instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonArray pairs(JsonObject map, String keyName) {
        JsonArray list = new JsonArray();
        map.entrySet().forEach(entry -> list.add(object(keyName, entry.getKey(), "value",
                entry.getValue().isJsonNull() ? null : entry.getValue().getAsString())));
        return list;
    }

    private static JsonObject error(int code, String message) {
        return object("message", message, "errorCode", code, "errorID", newToken().substring(0, 12));
    }

    private Reply json(int status, JsonElement body) {
        String text = GSON.toJson(body).replace("{base}", base());
        return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply empty() {
        return new Reply(204, null, null);
    }

    private static String newToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** A solid square PNG of the given RGB colour. */
    private static byte[] png(int size, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < size; y++) {
                    deflate.write(0);
                    for (int x = 0; x < size; x++) {
                        deflate.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, size);
            writeInt(header, size);
            header.write(new byte[] {8, 2, 0, 0, 0});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        writeInt(out, content.length);
        out.write(typeBytes);
        out.write(content);
        writeInt(out, crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, long value) {
        out.write((int) (value >> 24));
        out.write((int) (value >> 16));
        out.write((int) (value >> 8));
        out.write((int) value);
    }
}
