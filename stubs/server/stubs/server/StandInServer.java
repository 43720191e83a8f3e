/*
 * A stand-in for the card issuer's servers, for running the app and its tests on this machine.
 * It is not the issuer's service: one loopback HTTP server that keeps its customers' state in
 * memory (loaded from seed.json: the first customer, and others that differ from it in a few
 * parts) and answers every call from the state of the customer the request's token or username
 * names, and the request.
 *
 * Prefixes under the base URL http://127.0.0.1:PORT/ :
 *   mapi/v6/  mobile API          bff/  BFF REST (also /applications, /attachment, /integrity)
 *   graphql   GraphQL             acq/  acquisitions API (an optional vN/ segment is ignored)
 *   web/      web pages           3ds/  3DS sessions and access-control server
 *   chat/     chat service
 */
package stubs.server;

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

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final SecureRandom RANDOM = new SecureRandom();

    /** Each customer's state; every reply is read from one and every write changes it. */
    private final List<JsonObject> customers = new ArrayList<>();
    /** The state of the customer the current request is about (chosen in route). */
    JsonObject st;
    final Auth auth;
    private final MobileApi mobileApi;
    private final GraphQl graphQl;
    private final Acquisitions acquisitions;
    private final Extras extras;
    private HttpServer http;
    private String base;

    public StandInServer() {
        this(loadSeed());
    }

    public StandInServer(JsonObject seed) {
        JsonElement others = seed.remove("otherCustomers");
        customers.add(seed);
        if (others != null) for (JsonElement e : others.getAsJsonArray()) customers.add(variant(seed, e.getAsJsonObject()));
        st = seed;
        auth = new Auth(this);
        mobileApi = new MobileApi(this);
        graphQl = new GraphQl(this);
        acquisitions = new Acquisitions(this);
        extras = new Extras(this);
    }

    /** Starts on a free loopback port and returns the base URL, ending in "/". */
    public synchronized String start() {
        if (http != null) return base;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not bind", e);
        }
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        log("stand-in issuer server listening on " + base);
        return base;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public String baseUrl() { return base; }
    public String mobileApiUrl() { return base + "mapi/v6/"; }
    public String bffUrl() { return base + "bff/"; }
    public String graphQlUrl() { return base + "graphql"; }
    public String acquisitionsUrl() { return base + "acq/"; }
    public String webUrl() { return base + "web/"; }
    public String threeDsUrl() { return base + "3ds/"; }

    /** The last one-time code "sent" by text message (mobile API or acquisitions), or null. */
    public synchronized String lastOtp() { return auth.lastOtp; }

    /** Posts a message from the help team into the latest chat conversation. */
    public synchronized void postChatReply(String text) { extras.agentSays(text); }

    /** A single-use chat sign-in code for the customer, as the mobile API's authorizationcode hands out. */
    public synchronized String chatCode() { return extras.newAuthCode(str(cust(), "customerNumber")); }

    /** The chat conversations as JSON, by consumer id: {messages: [{seq, sender, text, time, read}], profile, push}. */
    public synchronized String chatConversations() { return GSON.toJson(extras.chats); }

    /** Turns a feature toggle (BFF features) on or off for every customer, e.g. setToggle("prod_maintenance", true). */
    public synchronized void setToggle(String name, boolean on) {
        for (JsonObject c : customers) c.getAsJsonObject("features").addProperty(name, on);
    }

    /** Makes every access token issued so far expired, as if time had passed. */
    public synchronized void expireTokens() { auth.expireAll(); }

    /**
     * The service the customers get, kept in each customer's state under "service": null (or any other value) in
     * service; "closed" the brand has closed (the BFF features call answers BrandClosed); "retired" this app is no
     * longer served (the mobile API and the BFF answer Tombstone, GraphQL the minimum-version error).
     */
    public synchronized void setService(String state) {
        for (JsonObject c : customers) c.add("service", state == null ? nul() : new JsonPrimitive(state));
    }

    /** The seed data with its relative dates resolved, as the no-argument constructor loads it. */
    public static JsonObject seed() { return loadSeed(); }

    MobileApi mobileApi() { return mobileApi; }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = new StandInServer();
        System.out.println(server.start());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- request plumbing

    static final class Req {
        String method, path, rawQuery, body;
        final Map<String, String> query = new LinkedHashMap<>();
        com.sun.net.httpserver.Headers headers;
        private JsonObject json;

        String header(String name) { return headers.getFirst(name); }
        String q(String name) { return query.get(name); }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = body == null || body.isBlank() ? null : JsonParser.parseString(body);
                    json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        /** Form fields (application/x-www-form-urlencoded) and query parameters together. */
        Map<String, String> form() {
            Map<String, String> m = new LinkedHashMap<>(query);
            if (body != null && !body.isBlank() && !body.trim().startsWith("{")) parseQuery(body, m);
            return m;
        }
    }

    static final class Resp {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        static Resp json(int code, JsonElement e) {
            Resp r = new Resp();
            r.code = code;
            r.body = GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp html(int code, String title, String bodyHtml) {
            Resp r = bytes("text/html; charset=utf-8",
                    ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                            + bodyHtml + "</body></html>").getBytes(StandardCharsets.UTF_8));
            r.code = code;
            return r;
        }

        static Resp bytes(String type, byte[] b) {
            Resp r = new Resp();
            r.type = type;
            r.body = b;
            return r;
        }

        static Resp empty(int code) {
            Resp r = new Resp();
            r.code = code;
            r.type = null;
            return r;
        }

        Resp header(String k, String v) { headers.put(k, v); return this; }
    }

    private void handle(HttpExchange ex) throws IOException {
        Req req = new Req();
        Resp resp;
        try {
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getRawPath();
            req.headers = ex.getRequestHeaders();
            req.rawQuery = ex.getRequestURI().getRawQuery();
            if (req.rawQuery != null) parseQuery(req.rawQuery, req.query);
            try (InputStream in = ex.getRequestBody()) {
                req.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            synchronized (this) {
                resp = route(req);
            }
        } catch (RuntimeException e) {
            log("error answering " + req.method + " " + req.path + ": " + e);
            resp = Resp.json(500, MobileApi.error("InternalServerError", String.valueOf(e.getMessage()), null));
        }
        resp.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        if (resp.type != null) ex.getResponseHeaders().set("Content-Type", resp.type);
        boolean noBody = resp.body.length == 0 || resp.code == 204 || "HEAD".equals(req.method);
        ex.sendResponseHeaders(resp.code, noBody ? -1 : resp.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(resp.body);
            }
        }
        ex.close();
    }

    /** A further customer: a copy of the first with its own customer and account fields and the other parts given. */
    private static JsonObject variant(JsonObject base, JsonObject changes) {
        JsonObject c = base.deepCopy();
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (e.getValue().isJsonObject() && c.has(e.getKey()) && c.get(e.getKey()).isJsonObject())
                e.getValue().getAsJsonObject().entrySet().forEach(f -> c.getAsJsonObject(e.getKey()).add(f.getKey(), f.getValue()));
            else c.add(e.getKey(), e.getValue());
        }
        return c;
    }

    /** Makes the customer with this number (or, when none has it, the first) the current one. */
    void use(String customerNumber) {
        st = customers.get(0);
        for (JsonObject c : customers) if (str(c.getAsJsonObject("customer"), "customerNumber").equals(customerNumber)) st = c;
    }

    private Resp route(Req r) {
        String p = r.path.replaceAll("//+", "/");
        Auth.Token t = auth.bearer(r);
        use(t != null ? t.subject : null);
        if (t == null && (p.endsWith("/verifyusername") || p.endsWith("/signinbyusernamepassword")))
            for (JsonObject c : customers) if (str(c.getAsJsonObject("customer"), "username").equalsIgnoreCase(String.valueOf(str(r.json(), "username")))) st = c;
        Resp closed = outOfService(p);
        if (closed != null) return closed;
        if (p.startsWith("/mapi/v6/")) return mobileApi.handle(r, p.substring("/mapi/v6/".length()));
        if (p.equals("/graphql") || p.startsWith("/graphql/")) return graphQl.handle(r);
        if (p.startsWith("/acq/")) return acquisitions.handle(r, p.substring(5).replaceFirst("^v\\d+/", ""));
        if (p.startsWith("/bff/")) return extras.bff(r, p.substring(5));
        if (p.startsWith("/applications") || p.startsWith("/attachment/") || p.startsWith("/integrity/"))
            return extras.bff(r, p.substring(1));
        if (p.startsWith("/web/")) return extras.web(r, p.substring(5));
        if (p.startsWith("/3ds/")) return extras.threeDs(r, p.substring(5));
        if (p.startsWith("/chat/")) return extras.chat(r, p.substring(6));
        return Resp.json(404, MobileApi.error("NotFound", "No stand-in for " + p, null));
    }

    /** The reply of a closed brand or a retired app (see setService), or null when the call is served. */
    private Resp outOfService(String p) {
        String service = str(st, "service");
        if ("closed".equals(service) && p.equals("/bff/features"))
            return Resp.json(410, MobileApi.error("BrandClosed", "This card brand has closed", null));
        if (!"retired".equals(service)) return null;
        String message = "Minimum version for android is: " + MINIMUM_VERSION;
        if (p.equals("/graphql") || p.startsWith("/graphql/"))
            return Resp.json(200, o("data", null, "errors", list(List.of(o("message", "graphql.GraphQLException: " + message)))));
        if (p.startsWith("/mapi/v6/") || p.startsWith("/bff/") || p.startsWith("/applications") || p.startsWith("/attachment/")
                || p.startsWith("/integrity/"))
            return Resp.json(418, MobileApi.error("Tombstone", message, null));
        return null;
    }

    /** The app version a retired app is told to move to. */
    static final String MINIMUM_VERSION = "2099.1.0";

    // ---------------------------------------------------------------- seed and state helpers

    static JsonObject loadSeed() {
        String text;
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } else {
                Path file = Path.of(System.getProperty("standin.seed", "stubs/server/stubs/server/seed.json"));
                text = Files.readString(file);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in seed data not found", e);
        }
        return (JsonObject) resolveDates(JsonParser.parseString(text));
    }

    private static final Pattern RELATIVE_DATE = Pattern.compile("@([+-]\\d+)d(T?)");

    /** Turns "@-3d" into a date and "@-3dT" into a date-time, counted from today. */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(resolveDates(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(e.getAsString());
            if (m.matches()) {
                LocalDate d = LocalDate.now().plusDays(Integer.parseInt(m.group(1)));
                return new JsonPrimitive(m.group(2).isEmpty() ? d.toString() : d.atTime(9, 30).format(DATE_TIME));
            }
        }
        return e;
    }

    JsonObject obj(String key) { return st.getAsJsonObject(key); }
    JsonArray arr(String key) { return st.getAsJsonArray(key); }
    JsonObject acct() { return obj("account"); }
    JsonObject cust() { return obj("customer"); }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static double money(double v) { return Math.round(v * 100) / 100.0; }

    /** The seed keeps amounts in pounds; fields the app reads in pence are sent through this. */
    static long pence(double pounds) { return Math.round(pounds * 100); }

    /** The Money scalar and parsed money strings: "GBP 12.50". */
    static String gbp(double pounds) { return String.format(java.util.Locale.ROOT, "GBP %.2f", pounds); }

    static JsonObject find(JsonArray a, String key, String value) {
        if (a == null || value == null) return null;
        for (JsonElement e : a) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray list(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonElement nul() { return JsonNull.INSTANCE; }

    static String now() { return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DATE_TIME); }

    static String id(String prefix) { return prefix + "-" + String.format("%08x", RANDOM.nextInt()); }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    static String mask(String number) {
        return number == null || number.length() < 4 ? number : "*".repeat(number.length() - 4) + number.substring(number.length() - 4);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String b64(byte[] b) { return Base64.getEncoder().encodeToString(b); }

    static void parseQuery(String raw, Map<String, String> into) {
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? part : part.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static void log(String line) { System.err.println("[stand-in] " + line); }

    /** A small valid one-page PDF carrying the given lines of text. */
    static byte[] pdf(String... lines) {
        return pdfPages(List.of(lines));
    }

    /** A small valid PDF with one page for each given list of lines. */
    @SafeVarargs
    static byte[] pdfPages(List<String>... pages) {
        List<String> objs = new ArrayList<>(List.of("<< /Type /Catalog /Pages 2 0 R >>", "",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"));
        StringBuilder kids = new StringBuilder();
        for (List<String> lines : pages) {
            StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
            for (String l : lines) text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
            text.append("ET");
            kids.append(objs.size() + 1).append(" 0 R ");
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents " + (objs.size() + 2) + " 0 R /Resources << /Font << /F1 3 0 R >> >> >>");
            objs.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        objs.set(1, "<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.length + " >>");
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.size(); i++) {
            offsets.add(b.length());
            b.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) b.append(String.format("%010d 00000 n \n", off));
        b.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---------------------------------------------------------------- sign-in state

    /** Tokens, passcode challenges, one-time codes and the count of wrong attempts. */
    static final class Auth {
        static final int ACCESS_SECONDS = 300;
        static final int DEVICE_SECONDS = 30 * 24 * 3600;

        static final class Token {
            String access, refresh, scope, subject;
            long expires;
        }

        private final StandInServer s;
        private final Map<String, Token> byAccess = new HashMap<>();
        private final Map<String, Token> byRefresh = new HashMap<>();
        private final Map<String, int[]> challenges = new HashMap<>();
        private final Map<String, String> otps = new HashMap<>();
        private int challengeTurn;
        private int counter;
        int biometricAttempts = 3;
        String lastOtp;

        Auth(StandInServer s) { this.s = s; }

        /** Wrong attempts are counted for each customer. */
        int remainingAttempts() {
            JsonObject c = s.cust();
            return c.has("remainingAttempts") ? c.get("remainingAttempts").getAsInt() : (int) num(c, "maxAttempts");
        }

        boolean blocked() { return remainingAttempts() == 0; }

        Token issue(String scope, String subject) {
            Token t = new Token();
            t.scope = scope;
            t.subject = subject;
            t.expires = System.currentTimeMillis() / 1000 + ("device".equals(scope) ? DEVICE_SECONDS : ACCESS_SECONDS);
            String enc = "{\"sub\":\"" + subject + "\",\"scope\":\"" + scope + "\",\"exp\":" + t.expires
                    + ",\"jti\":\"" + (++counter) + "-" + digits(6) + "\"}";
            Base64.Encoder u = Base64.getUrlEncoder().withoutPadding();
            // Though the header names HS256, the third segment is only the base64url form of 32
            // random decimal digits, not an HMAC-SHA256 over the first two segments as that
            // algorithm defines, so a client that checks the signature would reject these tokens;
            // this server never checks it either, and finds a token only by its exact string in
            // byAccess.
            t.access = u.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + u.encodeToString(enc.getBytes(StandardCharsets.UTF_8)) + "." + u.encodeToString(digits(32).getBytes(StandardCharsets.UTF_8));
            t.refresh = id("rt") + digits(8);
            byAccess.put(t.access, t);
            byRefresh.put(t.refresh, t);
            return t;
        }

        /** The Session shape the app parses: accessToken, tokenType, expiresIn, refreshToken, expiryDate. */
        JsonObject session(Token t) {
            return o("accessToken", t.access, "tokenType", "Bearer", "expiresIn", (int) (t.expires - System.currentTimeMillis() / 1000),
                    "refreshToken", t.refresh, "expiryDate", null);
        }

        Token bearer(Req r) {
            String h = r.header("Authorization");
            if (h == null) h = r.header("authorization");
            if (h == null) return null;
            String token = h.contains(" ") ? h.substring(h.indexOf(' ') + 1).trim() : h.trim();
            return byAccess.get(token);
        }

        static boolean live(Token t) { return t != null && t.expires > System.currentTimeMillis() / 1000; }

        /** 401 for a missing or unknown token; an expired one also says invalid_token. */
        Resp refuse(Req r) {
            Token t = bearer(r);
            Resp resp = Resp.json(401, MobileApi.error("UnauthorisedException", t == null ? "No valid token" : "Token expired", null));
            if (t != null) resp.header("www-authenticate", "Bearer error=\"invalid_token\", error_description=\"The access token expired\"");
            return resp;
        }

        Token refresh(String refreshToken) {
            Token old = byRefresh.remove(refreshToken);
            if (old == null) return null;
            byAccess.remove(old.access);
            return issue(old.scope, old.subject);
        }

        void revoke(Token t) {
            if (t == null) return;
            byAccess.remove(t.access);
            byRefresh.remove(t.refresh);
        }

        void expireAll() { byAccess.values().forEach(t -> t.expires = System.currentTimeMillis() / 1000 - 60); }

        /** A new passcode challenge: a key and the 1-based passcode positions the customer must give. */
        String newChallenge() {
            JsonArray sets = s.cust().getAsJsonArray("passcodeChallenges");
            JsonArray chosen = sets.get(challengeTurn++ % sets.size()).getAsJsonArray();
            int[] idx = new int[chosen.size()];
            for (int i = 0; i < idx.length; i++) idx[i] = chosen.get(i).getAsInt();
            String key = id("pk");
            challenges.put(key, idx);
            return key;
        }

        int[] challenge(String key) { return challenges.get(key); }

        /** Checks the digits given ({key: position, value: digit}) against the challenge. */
        boolean passcodeMatches(JsonObject input) {
            int[] idx = challenges.get(str(input, "passcodeIndexesKey"));
            JsonArray given = input.getAsJsonArray("passcodeDetails");
            if (idx == null || given == null || given.size() != idx.length) return false;
            String passcode = str(s.cust(), "passcode");
            Map<Integer, Integer> byPosition = new HashMap<>();
            for (JsonElement e : given) byPosition.put(e.getAsJsonObject().get("key").getAsInt(), e.getAsJsonObject().get("value").getAsInt());
            for (int i : idx) {
                Integer v = byPosition.get(i);
                if (v == null || i < 1 || i > passcode.length() || passcode.charAt(i - 1) - '0' != v) return false;
            }
            return true;
        }

        /** Makes a fresh code for the session and "texts" it: the server log stands in for the message. */
        String sendOtp(String sessionData, String phone) {
            String code = digits(6);
            otps.put(sessionData, code);
            lastOtp = code;
            log("text message to " + mask(phone) + ": your one-time code is " + code);
            return code;
        }

        boolean otpMatches(String sessionData, String code) {
            return code != null && code.equals(otps.get(sessionData));
        }

        void otpUsed(String sessionData) { otps.remove(sessionData); }

        /** Counts one wrong attempt; returns the attempts left (0 means now blocked). */
        int wrongAttempt() {
            s.cust().addProperty("remainingAttempts", Math.max(0, remainingAttempts() - 1));
            return remainingAttempts();
        }

        void goodAttempt() { s.cust().remove("remainingAttempts"); }
    }
}
