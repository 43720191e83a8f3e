/*
 * Stand-ins for the issuer's BFF REST service, the web pages the app opens (and the outside
 * bank, credit-score and personal-loan pages), a 3DS sessions service with its access-control
 * server, and the chat service. Part of StandInServer; all answers come from its state.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static stubs.server.StandInServer.*;

final class Extras {

    private final StandInServer s;
    private final Map<String, String> authCodes = new HashMap<>();
    private final Map<String, JsonObject> applications = new LinkedHashMap<>();
    private final Map<String, String> chatTokens = new HashMap<>();
    /** The chat conversations by consumer id: {messages: [{seq, sender, text, time, read}], profile, push}. */
    final JsonObject chats = new JsonObject();
    private String latestConsumer;
    private long chatSeq;
    private int guests, engagementSessions;
    private String dsPublicJwk;

    Extras(StandInServer s) { this.s = s; }

    private static Resp fail(int code, String type, String message) { return Resp.json(code, MobileApi.error(type, message, null)); }

    // ---------------------------------------------------------------- BFF REST

    Resp bff(Req r, String path) {
        String[] p = path.split("/");
        if ("features".equals(path)) {
            List<JsonObject> toggles = new ArrayList<>();
            s.obj("features").entrySet().forEach(e -> toggles.add(o("featureName", e.getKey(), "isEnabled", e.getValue().getAsBoolean())));
            return Resp.json(200, o("featureToggles", list(toggles)));
        }
        if ("content/retailers".equals(path)) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ret : objects(s.arr("retailers"))) {
                JsonObject c = ret.deepCopy();
                for (String k : List.of("logo", "url")) if (str(c, k) != null && str(c, k).startsWith("/")) c.addProperty(k, s.baseUrl() + str(c, k).substring(1));
                out.add(c);
            }
            return Resp.json(200, list(out));
        }
        if ("attachment".equals(p[0]) || "integrity".equals(p[0])) {
            Auth.Token t = s.auth.bearer(r);
            if (!Auth.live(t) || !"full".equals(t.scope)) return s.auth.refuse(r);
            if ("integrity".equals(p[0])) {
                JsonObject b = r.json();
                if (str(b, "token") == null || str(b, "token").isBlank() || str(b, "nonce") == null) return fail(400, "InvalidRequestException", "No integrity token");
                // The device's integrity service names in its token the nonce and package it was asked for.
                JsonObject verdict;
                try {
                    verdict = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(str(b, "token")), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    return fail(400, "InvalidRequestException", "Unreadable integrity token");
                }
                if (!str(b, "nonce").equals(str(verdict, "nonce")) || !Objects.equals(str(b, "packageName"), str(verdict, "packageName")))
                    return fail(400, "InvalidRequestException", "Integrity token is not for this request");
                s.st.add("integrity", o("verdict", str(verdict, "verdict"), "packageName", str(b, "packageName"), "checkedAt", now()));
                return Resp.empty(200);
            }
            for (JsonObject m : objects(s.arr("messages"))) {
                JsonObject att = m.get("attachment").isJsonNull() ? null : m.getAsJsonObject("attachment");
                if (att != null && str(att, "id").equals(p.length > 1 ? p[1] : "")) {
                    m.addProperty("read", true);
                    return Resp.json(200, o("documentId", str(att, "id"), "type", str(att, "doctype"), "content", b64(attachmentPdf(s, att))));
                }
            }
            for (JsonObject st : objects(s.arr("statements")))
                if (str(st, "documentId").equals(p.length > 1 ? p[1] : ""))
                    return Resp.json(200, o("documentId", str(st, "documentId"), "type", "pdf", "content", b64(MobileApi.statementPdf(st))));
            JsonObject archived = find(s.arr("archivedStatements"), "id", p.length > 1 ? p[1] : "");
            if (archived != null) return Resp.json(200, o("documentId", str(archived, "id"), "type", "pdf", "content", b64(archivedPdf(archived))));
            return fail(404, "InvalidRequestException", "No such attachment");
        }
        if ("applications".equals(p[0])) return application(r, p);
        return fail(404, "NotFound", "Unknown BFF path " + path);
    }

    static byte[] attachmentPdf(StandInServer s, JsonObject att) {
        JsonObject c = s.cust();
        return pdf(str(att, "title"), "For " + str(c, "title") + " " + str(c, "firstName") + " " + str(c, "lastName"), "Document " + str(att, "id"));
    }

    static byte[] archivedPdf(JsonObject doc) {
        return pdf("Archived statement " + str(doc, "id"), "Period from " + str(doc, "startDate"));
    }

    private Resp application(Req r, String[] p) {
        if (p.length == 1) {
            if (!"POST".equals(r.method)) return fail(405, "InvalidRequestException", "POST only");
            String appId = id("app");
            JsonObject app = o("id", appId, "customerRef", "CR" + digits(7), "modifiedDate", now(), "request", r.json());
            applications.put(appId, app);
            return Resp.json(201, o("id", appId, "customerRef", str(app, "customerRef"), "modifiedDate", str(app, "modifiedDate")));
        }
        JsonObject app = applications.get(p[1]);
        if (app == null) return fail(404, "InvalidRequestException", "No such application");
        JsonObject req = app.getAsJsonObject("request");
        if (p.length == 2) {
            r.json().entrySet().forEach(e -> { if (!e.getValue().isJsonNull()) req.add(e.getKey(), e.getValue()); });
            app.addProperty("modifiedDate", now());
            return Resp.json(200, o("id", p[1], "customerRef", str(app, "customerRef"), "modifiedDate", str(app, "modifiedDate")));
        }
        switch (p[2]) {
            case "eligibility": {
                double income = num(req, "grossAnnualIncome") + num(req, "otherHouseholdIncome");
                int age = str(req, "dateOfBirth") == null ? 0 : Period.between(LocalDate.parse(str(req, "dateOfBirth").substring(0, 10)), LocalDate.now()).getYears();
                boolean accepted = age >= 18 && income >= 10000;
                int limit = accepted ? (int) Math.min(4000, Math.floor(income / 10 / 50) * 50) : 0;
                app.addProperty("quote", accepted ? "ACCEPTED" : "REJECTED");
                app.addProperty("creditLimit", limit);
                return Resp.json(200, o("state", str(app, "quote"), "applicationRef", str(app, "id"), "customerRef", str(app, "customerRef"),
                        "isApplicantOver75", age > 75, "creditLimit", accepted ? limit : null, "apr", accepted ? 30 : null, "modifiedDate", now()));
            }
            case "decision": {
                boolean accepted = "ACCEPTED".equals(str(app, "quote")) && bool(app, "bankVerified");
                String state = accepted ? "ACCEPTED" : "ACCEPTED".equals(str(app, "quote")) ? "REFERRAL" : "REJECTED";
                app.addProperty("decision", state);
                return Resp.json(200, o("state", state, "applicationRef", str(app, "id"), "customerRef", str(app, "customerRef"),
                        "apr", accepted ? 30.0 : null, "creditLimit", accepted ? num(app, "creditLimit") : null));
            }
            case "kycauthentications": {
                JsonObject b = r.json();
                boolean valid = s.mobileApi().bankDetailsValid(str(b, "sortCode"), str(b, "bankAccount"));
                app.addProperty("bankVerified", valid);
                String journey = str(b, "journeyId") != null ? str(b, "journeyId") : id("journey");
                return Resp.json(200, o("state", valid ? "AUTHENTICATED" : "INVALID_BANK_DETAILS", "authId", id("auth"), "journeyId", journey,
                        "remainingPasscodes", valid ? "3" : "0"));
            }
            case "documents": {
                String type = p.length > 3 ? p[3] : "document";
                if (String.valueOf(r.header("X-Document-Format")).contains("html"))
                    return Resp.html(200, "Application " + p[1], "<h1>Application " + esc(p[1]) + "</h1><p>Applicant: " + esc(str(req, "firstName")) + " " + esc(str(req, "lastName")) + "</p>");
                return Resp.bytes("application/pdf", pdf("Application " + p[1], "Document: " + type,
                        "Applicant: " + str(req, "firstName") + " " + str(req, "lastName")));
            }
            default: return fail(404, "NotFound", "Unknown application call");
        }
    }

    // ---------------------------------------------------------------- web pages

    Resp web(Req r, String path) {
        Auth.Token t = s.auth.bearer(r);
        String who = !Auth.live(t) || "applicant".equals(t.scope) ? "Not signed in (no valid customer Authorization header)"
                : ("first".equals(t.scope) ? "First sign-in step only, customer " : "Signed in as customer ") + t.subject
                + " (the request carried the customer's Authorization header)";
        String[] p = path.split("/");
        Map<String, String> f = r.form();
        // The partner's personal-loan page, under the brand as the app opens it.
        if (p.length == 2 && "personal-loans".equals(p[1])) p = new String[] {"loans"};
        switch (p[0]) {
            case "bank": return bankPage(p.length > 1 ? p[1] : "", f);
            case "creditscore": {
                JsonObject cc = s.obj("creditCoach");
                String page = p.length > 1 ? p[1] : "CreditReport";
                String body = bool(cc, "registered")
                        ? "<p id=\"score\">Credit score: " + (int) num(cc, "score") + " (was " + (int) num(cc, "lastScore") + ")</p><p>Report date: " + str(cc, "reportDate") + "</p>"
                        : "<p>Not registered for the credit score service.</p>";
                return Resp.html(200, human(page), "<h1>" + esc(human(page)) + "</h1><p>Credit score provider stand-in.</p>" + body);
            }
            case "loans": {
                JsonObject loan = s.obj("personalLoan");
                boolean tokenOk = f.get("token") != null && f.get("token").equals(str(loan, "token"));
                return Resp.html(200, "Personal loan", "<h1>Personal loan</h1><p>Personal-loan partner stand-in.</p><p>Application: "
                        + esc(f.get("applicationId")) + "</p><p>" + (tokenOk ? "Token accepted" : "Token not recognised") + "</p>");
            }
            case "documents": {
                String docId = p.length > 1 ? p[1].replace(".pdf", "") : "";
                JsonObject doc = find(s.arr("archivedStatements"), "id", docId);
                if (doc == null) return Resp.html(404, "Not found", "<h1>Not found</h1>");
                return Resp.bytes("application/pdf", archivedPdf(doc));
            }
            default: {
                String rest = path.contains("/") ? path.substring(path.indexOf('/')) : "/";
                String last = rest.replaceAll("/+$", "");
                String name = human(last.isEmpty() ? p[0] : last.substring(last.lastIndexOf('/') + 1));
                return Resp.html(200, name, "<h1>" + esc(name) + "</h1><p id=\"brand\">Brand: " + esc(p[0]) + "</p><p id=\"path\">Page: " + esc(rest)
                        + (r.rawQuery == null ? "" : "?" + esc(r.rawQuery)) + "</p><p id=\"auth\">" + esc(who) + "</p>");
            }
        }
    }

    private static String human(String slug) {
        String t = slug.replace('-', ' ').replace('_', ' ').trim();
        return t.isEmpty() ? "Home" : Character.toUpperCase(t.charAt(0)) + t.substring(1);
    }

    /** The customer's bank, where a faster payment is authorised or declined. */
    private Resp bankPage(String step, Map<String, String> f) {
        String pid = f.get("paymentId");
        JsonObject fp = pid == null ? null : s.mobileApi().fasterPayment(pid);
        if (fp == null) return Resp.html(404, "Unknown payment", "<h1>Unknown payment</h1>");
        if ("authorise".equals(step)) {
            boolean approve = !"decline".equals(f.get("decision"));
            s.mobileApi().completeFasterPayment(pid, approve);
            String outcome = "PaymentSuccessful".equals(str(fp, "status")) ? "authorised" : "PaymentFailed".equals(str(fp, "status")) ? "declined" : "pending";
            return Resp.html(200, "Payment " + outcome, "<h1>Payment " + outcome + "</h1><p>Reference "
                    + esc(str(fp, "paymentReference")) + "</p><p><a href=\"mobilelink://payments?paymentId=" + esc(pid) + "\">Return to the app</a></p>");
        }
        return Resp.html(200, "Your bank", "<h1>Your bank</h1><p>Bank stand-in: pay " + num(fp, "amount") + " GBP to your credit card.</p><p>Status: "
                + esc(str(fp, "status")) + "</p><p><a id=\"approve\" href=\"authorise?paymentId=" + esc(pid) + "&amp;decision=approve\">Authorise</a> "
                + "<a id=\"decline\" href=\"authorise?paymentId=" + esc(pid) + "&amp;decision=decline\">Decline</a></p>");
    }

    // ---------------------------------------------------------------- 3DS sessions and access-control server

    /**
     * The 3DS sessions server (what SessionsRestApi calls) and the card issuer's access-control
     * server. A saved card is already authenticated; a new card first gets its device data
     * collected (next action "authenticate", with the directory server's key), then is sent to the
     * access-control page (next action "redirect_cardholder"), whose answer decides the outcome.
     */
    Resp threeDs(Req r, String path) {
        String[] p = path.split("/");
        JsonObject pay = p.length > 1 ? s.mobileApi().paymentSessionByPsp(p[1]) : null;
        if (pay == null) return Resp.json(404, o("request_id", id("req"), "error_type", "resource_not_found", "error_codes", List.of("session_not_found")));
        if ("sessions".equals(p[0])) {
            String h = r.header("Authorization");
            if (h == null || !h.endsWith(str(pay, "pspSessionSecret"))) return Resp.json(401, o("request_id", id("req"), "error_type", "unauthorised", "error_codes", List.of("session_secret_invalid")));
            if (r.header("Cko-Sdk-Transaction-Id") != null) pay.addProperty("sdkTransactionId", r.header("Cko-Sdk-Transaction-Id"));
            if (p.length > 2 && "complete".equals(p[2])) {
                pay.addProperty("threeDsCompleted", true);
                return Resp.empty(204);
            }
            if (p.length > 2 && "collect-data".equals(p[2])) {
                if (!"pending".equals(str(pay, "threeDs"))) return Resp.json(422, o("request_id", id("req"), "error_type", "invalid_state", "error_codes", List.of("session_not_pending")));
                pay.add("channelData", r.json());
                pay.addProperty("threeDs", "challenged");
            }
            return Resp.json(200, sessionView(pay));
        }
        if ("acs".equals(p[0])) {
            Map<String, String> f = r.form();
            if (f.get("TermUrl") != null) pay.addProperty("termUrl", f.get("TermUrl"));
            if (f.get("MD") != null) pay.addProperty("md", f.get("MD"));
            if (p.length > 2 && "result".equals(p[2])) {
                boolean approve = !"decline".equals(f.get("decision"));
                pay.addProperty("threeDs", approve ? "authenticated" : "failed");
                // PaRes is a bare Y or N here, whereas a real access-control server posts back a
                // signed, encoded authentication response.
                String back = "<form id=\"back\" method=\"post\" action=\"" + esc(str(pay, "termUrl")) + "\"><input type=\"hidden\" name=\"PaRes\" value=\"" + (approve ? "Y" : "N")
                        + "\"><input type=\"hidden\" name=\"MD\" value=\"" + esc(str(pay, "md")) + "\"><button>Continue</button></form>"
                        + "<script>document.getElementById('back').submit();</script>";
                return Resp.html(200, approve ? "Authenticated" : "Not authenticated", "<h1>" + (approve ? "Authenticated" : "Not authenticated") + "</h1>" + back);
            }
            return Resp.html(200, "Confirm your payment", "<h1>Confirm your payment</h1><p>Card issuer check (stand-in) for a payment of "
                    + num(pay, "amount") + " GBP with the card ending " + esc(str(pay, "lastFour")) + ".</p>"
                    + "<form method=\"post\" action=\"" + s.threeDsUrl() + "acs/" + esc(p[1]) + "/result\">"
                    + "<button id=\"approve\" name=\"decision\" value=\"approve\">Approve</button>"
                    + "<button id=\"decline\" name=\"decision\" value=\"decline\">Decline</button></form>");
        }
        if ("term".equals(p[0])) {
            String pares = r.form().get("PaRes");
            return Resp.html(200, "Card check finished", "<h1>Card check finished</h1><p id=\"result\">" + ("Y".equals(pares) ? "Authenticated" : "Not authenticated") + "</p>");
        }
        return fail(404, "NotFound", "Unknown 3DS path");
    }

    /** The session as SessionDetailsDTO reads it (snake_case keys). */
    private JsonObject sessionView(JsonObject pay) {
        String state = str(pay, "threeDs"), id = str(pay, "pspSessionId");
        JsonObject cfg = s.obj("threeDs");
        boolean done = "authenticated".equals(state) || "failed".equals(state), redirect = "challenged".equals(state);
        JsonObject v = o("id", id, "transaction_id", str(pay, "sdkTransactionId") != null ? str(pay, "sdkTransactionId") : id + "-sdk",
                "scheme", str(pay, "scheme").toLowerCase(), "status", done ? ("authenticated".equals(state) ? "approved" : "declined") : redirect ? "challenged" : "pending",
                "status_reason", null, "protocol_version", str(cfg, redirect ? "redirectProtocolVersion" : "protocolVersion"),
                "next_actions", List.of(done ? "complete" : redirect ? "redirect_cardholder" : "authenticate"),
                "response_code", done ? ("authenticated".equals(state) ? "Y" : "N") : null, "response_status_reason", null,
                "pareq", redirect ? b64(("<ThreeDSecure><PaReq><id>" + id + "</id><amount>" + num(pay, "amount") + "</amount></PaReq></ThreeDSecure>").getBytes(java.nio.charset.StandardCharsets.UTF_8)) : null,
                "certificates", done || redirect ? null : o("ds_public", dsKey(), "ca_public", null),
                "ds", done || redirect ? null : o("transaction_id", id + "-ds", "ds_id", str(cfg, "dsId")), "acs", null,
                "_links", redirect ? o("acs_url", o("href", s.threeDsUrl() + "acs/" + id), "term_url", o("href", s.threeDsUrl() + "term/" + id)) : null);
        return v;
    }

    /** The directory server's public key, as a JWK (EC P-256), made once per server. */
    private String dsKey() {
        // The key comes from a freshly generated pair whose private half is thrown away, not from
        // a card scheme's published directory-server key, so it only has the right form.
        if (dsPublicJwk == null) {
            try {
                java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("EC");
                g.initialize(new java.security.spec.ECGenParameterSpec("secp256r1"));
                java.security.spec.ECPoint w = ((java.security.interfaces.ECPublicKey) g.generateKeyPair().getPublic()).getW();
                java.util.Base64.Encoder u = java.util.Base64.getUrlEncoder().withoutPadding();
                dsPublicJwk = GSON.toJson(o("kty", "EC", "crv", "P-256", "x", u.encodeToString(unsigned32(w.getAffineX())), "y", u.encodeToString(unsigned32(w.getAffineY()))));
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return dsPublicJwk;
    }

    private static byte[] unsigned32(java.math.BigInteger n) {
        byte[] b = n.toByteArray(), out = new byte[32];
        System.arraycopy(b, Math.max(0, b.length - 32), out, Math.max(0, 32 - b.length), Math.min(32, b.length));
        return out;
    }

    // ---------------------------------------------------------------- chat

    /** A single-use sign-in code for the chat service, bound to the signed-in customer. */
    String newAuthCode(String consumerId) {
        String code = id("chat") + digits(4);
        authCodes.put(code, consumerId);
        return code;
    }

    private JsonObject conversation(String consumerId) {
        if (!chats.has(consumerId)) chats.add(consumerId, o("messages", new JsonArray(), "profile", null, "push", null));
        latestConsumer = consumerId;
        return chats.getAsJsonObject(consumerId);
    }

    JsonObject agentSays(String text) {
        if (latestConsumer == null) throw new IllegalStateException("No chat conversation has started");
        return addMessage(conversation(latestConsumer), "agent", text);
    }

    private JsonObject addMessage(JsonObject conv, String sender, String text) {
        JsonObject m = o("seq", ++chatSeq, "sender", sender, "text", text, "time", System.currentTimeMillis(), "read", "consumer".equals(sender));
        conv.getAsJsonArray("messages").add(m);
        return m;
    }

    /** Paths under chat/: the service itself is its own domain lookup, sign-in, engagement and messaging host. */
    Resp chat(Req r, String path) {
        String[] p = path.split("/");
        JsonObject b = r.json(), cfg = s.obj("chat");
        String domain = s.baseUrl() + "chat";
        switch (p[0]) {
            case "csds": return Resp.json(200, o("idp", domain, "acCdnDomain", domain, "smt", domain, "asyncMessagingEnt", domain));
            case "accdn": return Resp.json(200, list(List.of(o("id", str(cfg, "connectorId"), "configuration", o("issuerDisplayName", str(cfg, "issuerDisplayName"))))));
            case "idp": {
                String consumer = "unauth".equals(p[2]) ? "guest-" + (++guests) : authCodes.remove(String.valueOf(str(b, "authCode")));
                if (consumer == null) return fail(401, "UnauthorisedException", "Authorisation code not valid");
                String token = id("ct") + digits(8);
                chatTokens.put(token, consumer);
                conversation(consumer);
                return Resp.json(200, o("token", token, "consumerId", consumer));
            }
            case "engagement":
            case "sde": {
                if ("sde".equals(p[0])) cfg.add("lastSde", b.get("engagementAttributes"));
                JsonArray ids = b.getAsJsonArray("identities");
                String visitor = ids != null && !ids.isEmpty() ? str(ids.get(0).getAsJsonObject(), "consumerId") : null;
                int session = ++engagementSessions;
                JsonArray offered = new JsonArray();
                if (bool(cfg, "open")) offered.add(o("campaignId", str(cfg, "campaignId"), "engagementId", str(cfg, "engagementId"), "contextId", str(cfg, "contextId")));
                return Resp.json(200, o("sessionId", "s" + session, "visitorId", visitor != null ? visitor : "v" + session, "engagementDetails", offered));
            }
            case "agent": return Resp.json(latestConsumer == null ? 409 : 200, latestConsumer == null ? MobileApi.error("InvalidRequestException", "No conversation", null) : agentSays(str(b, "text")));
            default: break;
        }
        String h = r.header("Authorization");
        String consumer = h == null ? null : chatTokens.get(h.substring(h.indexOf(' ') + 1));
        if (consumer == null) return fail(401, "UnauthorisedException", "Chat token not valid");
        JsonObject conv = conversation(consumer);
        JsonArray msgs = conv.getAsJsonArray("messages");
        switch (p[0] + "/" + (p.length > 2 ? p[2] : "")) {
            case "messaging/messages": {
                if ("POST".equals(r.method)) {
                    if (str(b, "text") == null || str(b, "text").isBlank()) return fail(400, "InvalidRequestException", "Empty message");
                    return Resp.json(200, addMessage(conv, "consumer", str(b, "text")));
                }
                long since = r.q("since") == null ? 0 : Long.parseLong(r.q("since"));
                JsonArray after = new JsonArray();
                for (JsonObject m : objects(msgs)) if (m.get("seq").getAsLong() > since) after.add(m);
                return Resp.json(200, o("messages", after));
            }
            case "messaging/read": {
                long seen = b.has("seq") ? b.get("seq").getAsLong() : Long.MAX_VALUE;
                for (JsonObject m : objects(msgs)) if (m.get("seq").getAsLong() <= seen) m.addProperty("read", true);
                return Resp.json(200, new JsonObject());
            }
            case "messaging/unread": {
                int n = 0;
                for (JsonObject m : objects(msgs)) if (!bool(m, "read")) n++;
                return Resp.json(200, o("count", n));
            }
            case "messaging/profile": conv.add("profile", b); return Resp.json(200, new JsonObject());
            case "push/register": conv.add("push", b); return Resp.json(200, new JsonObject());
            case "messaging/logout":
                chatTokens.values().removeIf(consumer::equals);
                if (bool(b, "unregisterPush")) conv.add("push", nul());
                return Resp.json(200, new JsonObject());
            default: return fail(404, "NotFound", "Unknown chat path");
        }
    }
}
