/*
 * Stand-in for the issuer's acquisitions (card application) API under /acq/, part of
 * StandInServer. Applicants, their answers, codes and decisions are kept in memory; tokens go
 * out in the X-Auth-Token / X-Refresh-Token / X-Auth-Token-Expires-In headers as the app reads them.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StandInServer.*;

/**
 * Serves the card application API from one in-memory map of applicant records. handle first
 * answers the calls that need no token: creating an applicant, passcode login, token refresh and
 * address lookup. Every other call needs a live token of applicant scope, whose subject is the
 * applicant id that withTokens put in it. The record gathers data from each step in turn: quote
 * sets quote and applicationRef, the code checks set verified, apply sets decision, creditLimit
 * and apr, and register sets passcode. Board needs an accepted decision. The attempts counter
 * starts at 3 and is shared by the passcode login and both code checks.
 */
final class Acquisitions {

    private final StandInServer s;
    /**
     * Keyed by the generated applicant id. The map keeps insertion order, so login checks
     * applicants oldest first.
     */
    private final Map<String, JsonObject> applicants = new LinkedHashMap<>();

    Acquisitions(StandInServer s) { this.s = s; }

    private static Resp fail(int code, String type, String message) { return Resp.json(code, MobileApi.error(type, message, null)); }

    /**
     * The token's subject is the applicant id, which the token-protected branch of handle uses to
     * find this record again.
     */
    private Resp withTokens(Resp resp, String applicantId) {
        Auth.Token t = s.auth.issue("applicant", applicantId);
        return resp.header("X-Auth-Token", t.access).header("X-Refresh-Token", t.refresh).header("X-Auth-Token-Expires-In", String.valueOf(Auth.ACCESS_SECONDS));
    }

    Resp handle(Req r, String path) {
        // The body is read once here and used both by the calls that need no token and by those
        // after the token check.
        JsonObject b = r.json();
        switch (path) {
            case "applicant":
                if ("POST".equals(r.method)) {
                    String aid = id("applicant");
                    // An applicant starts with three attempts. Wrong login passcodes and wrong
                    // codes in verify all take from this same count.
                    JsonObject a = o("id", aid, "data", b, "attempts", 3);
                    applicants.put(aid, a);
                    return withTokens(Resp.json(200, postResult(a)), aid);
                }
                // Only a POST creates an applicant; any other method on "applicant" falls through
                // to the token check and then merges the body into the existing record further
                // down.
                break;
            case "applicant/login": {
                for (JsonObject a : applicants.values()) {
                    // The mobile number must match exactly, spaces included. The first applicant
                    // with that number decides the reply, whether the passcode is right or wrong,
                    // so later applicants with the same number are never tried.
                    if (!String.valueOf(str(a.getAsJsonObject("data"), "mobile")).equals(str(b, "mobileNumber"))) continue;
                    // passcode is only set by applicant/register, so until then every login for
                    // this applicant counts as wrong.
                    if (str(a, "passcode") != null && str(a, "passcode").equals(str(b, "passcode"))) {
                        JsonObject body = o("state", "loginSuccess", "subState", null, "applicant", a.get("data"),
                                "eligibility", o("apr", num(a, "apr"), "creditLimit", num(a, "creditLimit"), "applicationRef", str(a, "applicationRef"),
                                        "isApplicantOver75", age(a) > 75), "analyticsIdentifier", str(a, "id"));
                        return withTokens(Resp.json(200, body), str(a, "id"));
                    }
                    // Each wrong passcode takes one attempt, never going below zero. From 3: wrong
                    // gives 2, then 1, then 0, and the reply at 0 is
                    // AccountPasscodeLockedException instead of InvalidRequestException.
                    a.addProperty("attempts", Math.max(0, (int) num(a, "attempts") - 1));
                    return Resp.json(400, MobileApi.error(num(a, "attempts") == 0 ? "AccountPasscodeLockedException" : "InvalidRequestException",
                            "Passcode not recognised", (int) num(a, "attempts")));
                }
                return fail(404, "AccountNotFoundException", "No application for that mobile number");
            }
            case "refreshtoken": {
                Auth.Token t = s.auth.refresh(str(b, "refreshToken"));
                if (t == null) return fail(401, "UnauthorisedException", "Refresh token not recognised");
                return Resp.json(200, o("state", "refreshSuccess")).header("X-Auth-Token", t.access).header("X-Refresh-Token", t.refresh)
                        .header("X-Auth-Token-Expires-In", String.valueOf(Auth.ACCESS_SECONDS));
            }
            case "addresslookup": {
                // The postcode is normalised by removing spaces and upper-casing it, so "ab1 2cd"
                // is looked up as "AB12CD". Stored postcodes only lose their spaces, so they match
                // only if they are already upper case.
                String postcode = String.valueOf(str(b, "postcode")).replace(" ", "").toUpperCase();
                JsonArray found = new JsonArray();
                for (JsonObject ad : objects(s.arr("addresses")))
                    if (str(ad, "postcode").replace(" ", "").equals(postcode)) found.add(o("id", str(ad, "id"), "address", oneLine(ad)));
                // Finding no address is still a 200 reply, with state addressLookupFailure and
                // subState noAddresses.
                return Resp.json(200, o("state", found.isEmpty() ? "addressLookupFailure" : "addressLookupSuccess", "subState", found.isEmpty() ? "noAddresses" : null,
                        "addresses", found));
            }
            case "getaddress": {
                JsonObject ad = find(s.arr("addresses"), "id", str(b, "id"));
                if (ad == null) return Resp.json(200, o("state", "getAddressFailure", "subState", "notFound"));
                // Works on a copy so that removing id and adding state and subState leave the
                // stored address unchanged.
                JsonObject out = ad.deepCopy();
                out.remove("id");
                out.addProperty("state", "getAddressSuccess");
                out.add("subState", nul());
                return Resp.json(200, out);
            }
            default: break;
        }
        // Every path from here on needs a live token issued with applicant scope.
        Auth.Token t = s.auth.bearer(r);
        if (!Auth.live(t) || !"applicant".equals(t.scope)) return s.auth.refuse(r);
        JsonObject a = applicants.get(t.subject);
        JsonObject data = a.getAsJsonObject("data");
        // The path is applicant/document/{name}/{part}, and part may be missing. For example
        // "applicant/document/terms/v2" gives a PDF titled "Document terms (v2)".
        if (path.startsWith("applicant/document/")) {
            String[] p = path.split("/");
            return Resp.bytes("application/pdf", pdf("Document " + p[2] + " (" + (p.length > 3 ? p[3] : "") + ")",
                    "For " + str(data, "firstName") + " " + str(data, "lastName")));
        }
        switch (path) {
            case "applicant":
                // Top-level fields of the body replace those in data, and nested objects are
                // replaced whole. Fields sent as JSON null are skipped, so they do not erase
                // earlier answers.
                b.entrySet().forEach(e -> { if (!e.getValue().isJsonNull()) data.add(e.getKey(), e.getValue()); });
                return Resp.json(200, postResult(a));
            case "applicant/validatecontact": {
                String email = String.valueOf(str(data, "email")), mobile = String.valueOf(str(data, "mobile")).replace(" ", "");
                JsonElement addresses = data.get("addresses");
                // The email needs a single @ followed by a dot. The mobile, with spaces removed,
                // must be +44 or 0, then 7, then nine digits: "07123 456789" becomes "07123456789"
                // and passes. Addresses are valid only as a non-empty array.
                return Resp.json(200, o("areEmailsValid", email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "arePhonesValid", mobile.matches("(\\+44|0)7\\d{9}"),
                        "areAddressesValid", addresses != null && addresses.isJsonArray() && !addresses.getAsJsonArray().isEmpty()));
            }
            case "requestsmscodeforaml":
                // The code is keyed "acq-" plus the applicant id, separately from the "penny-"
                // key, so a code sent for one step cannot pass the other.
                s.auth.sendOtp("acq-" + str(a, "id"), str(data, "mobile"));
                return Resp.json(200, o("state", "preSignScaInitiateSuccess", "subState", ""));
            case "verifysmscodeforaml": return verify(a, s.auth.otpMatches("acq-" + str(a, "id"), str(b, "code")), "preSignSca");
            case "sendpennydropcode": {
                // The sort code and account are checked against the server's list of valid sort
                // codes before any code is sent.
                if (!s.mobileApi().bankDetailsValid(str(b, "sortCode"), str(b, "bankAccount")))
                    return Resp.json(200, o("state", "amlInitiateFailure", "subState", "invalidBankDetails"));
                s.auth.sendOtp("penny-" + str(a, "id"), str(data, "mobile"));
                return Resp.json(200, o("state", "amlInitiateSuccess", "subState", ""));
            }
            case "validatepennydropcode": return verify(a, s.auth.otpMatches("penny-" + str(a, "id"), str(b, "code")), "aml");
            case "applicant/quote": {
                // A quote is accepted at age 18 or more when income plus partner's income reaches
                // 10000. Each call replaces the previous quote and draws a new applicationRef.
                boolean accepted = age(a) >= 18 && num(data, "income") + num(data, "partnersIncome") >= 10000;
                a.addProperty("quote", accepted ? "ACCEPTED" : "REJECTED");
                a.addProperty("applicationRef", "AR" + digits(8));
                return Resp.json(200, o("state", str(a, "quote"), "subState", null, "applicationRef", str(a, "applicationRef"), "isApplicantOver75", age(a) > 75));
            }
            case "applicant/apply": {
                boolean quoted = "ACCEPTED".equals(str(a, "quote"));
                // ACCEPTED needs an accepted quote plus verified, which either successful code
                // check sets. An accepted quote without verification gives REFERRAL, and a
                // rejected quote gives REJECTED.
                String state = quoted && bool(a, "verified") ? "ACCEPTED" : quoted ? "REFERRAL" : "REJECTED";
                double income = num(data, "income");
                a.addProperty("decision", state);
                // The limit is a tenth of income rounded down to a multiple of 50 and capped at
                // 4000. Income 23456 gives 2345.6, floor(46.9) × 50 = 2300. Income 50000 gives
                // 5000, capped to 4000. Any state but ACCEPTED gives 0.
                a.addProperty("creditLimit", "ACCEPTED".equals(state) ? Math.min(4000, Math.floor(income / 10 / 50) * 50) : 0);
                a.addProperty("apr", 29.9);
                return Resp.json(200, o("state", state, "subState", null, "applicationRef", str(a, "applicationRef"),
                        "creditLimit", num(a, "creditLimit"), "apr", num(a, "apr")));
            }
            case "applicant/register": {
                // Either spelling of the key is accepted, and passCode wins when both are sent.
                String code = str(b, "passCode") != null ? str(b, "passCode") : str(b, "passcode");
                String problem = passcodeProblem(code, str(data, "dateOfBirth"));
                // A code that is not six digits gives an empty, non-null problem, so it fails here
                // with an empty subState.
                if (problem != null) return Resp.json(200, o("state", "registerFailure", "subState", problem));
                a.addProperty("passcode", code);
                return Resp.json(200, o("state", "registerSuccess", "subState", ""));
            }
            case "applicant/board": {
                if (!"ACCEPTED".equals(str(a, "decision"))) return fail(400, "InvalidRequestException", "Application not accepted");
                // The tokens go to the server's existing customer, not to the applicant, so
                // boarding signs the app into that customer's account.
                String subject = str(s.cust(), "customerNumber");
                // Two tokens are issued: a device-scope one sent in the X-Partial headers with
                // DEVICE_SECONDS, and a full-scope one sent in the usual headers.
                Auth.Token partial = s.auth.issue("device", subject), full = s.auth.issue("full", subject);
                a.addProperty("boarded", true);
                return Resp.json(200, o("state", "boardSuccess", "subState", null, "aer", num(a, "apr"), "didHaveLoginTokens", true))
                        .header("X-Partial-Auth-Token", partial.access).header("X-Partial-Refresh-Token", partial.refresh)
                        .header("X-Partial-Auth-Token-Expires-In", String.valueOf(Auth.DEVICE_SECONDS))
                        .header("X-Auth-Token", full.access).header("X-Refresh-Token", full.refresh)
                        .header("X-Auth-Token-Expires-In", String.valueOf(Auth.ACCESS_SECONDS));
            }
            default: return fail(404, "NotFound", "Unknown acquisitions path " + path);
        }
    }

    private JsonObject postResult(JsonObject a) {
        // With no date of birth the applicant counts as adult. A date that age() cannot parse
        // gives age 0, which counts as under age.
        boolean adult = age(a) >= 18 || str(a.getAsJsonObject("data"), "dateOfBirth") == null;
        return o("state", adult ? "applicantPostSuccess" : "applicantPostFailure", "subState", adult ? null : "underAge", "analyticsIdentifier", str(a, "id"));
    }

    /** A code check: right gives Success, wrong gives Failure with a retry until attempts run out. */
    private Resp verify(JsonObject a, boolean right, String prefix) {
        if (right) {
            a.addProperty("verified", true);
            return Resp.json(200, o("state", prefix + "AuthenticateSuccess", "subState", ""));
        }
        // This uses the same attempts count as login. From 3, wrong codes give failureRetry at 2
        // and 1, then failureDecline at 0.
        a.addProperty("attempts", Math.max(0, (int) num(a, "attempts") - 1));
        return Resp.json(200, o("state", prefix + "AuthenticateFailure", "subState", num(a, "attempts") > 0 ? "failureRetry" : "failureDecline"));
    }

    private static int age(JsonObject a) {
        String dob = str(a.getAsJsonObject("data"), "dateOfBirth");
        // A missing date, or one shorter than ten characters, gives age 0.
        if (dob == null || dob.length() < 10) return 0;
        try {
            // If the third character is '/', the first ten characters are read as dd/MM/yyyy;
            // otherwise they are read as ISO yyyy-MM-dd. Both "01/02/2000" and
            // "2000-02-01T00:00:00" give 1 February 2000, and a parse error gives 0.
            LocalDate d = dob.charAt(2) == '/' ? LocalDate.parse(dob.substring(0, 10), DateTimeFormatter.ofPattern("dd/MM/yyyy")) : LocalDate.parse(dob.substring(0, 10));
            // Only completed years count: a birthday later this year has not yet been added.
            return Period.between(d, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String passcodeProblem(String code, String dateOfBirth) {
        if (code == null || !code.matches("\\d{6}")) return "";
        // Two or fewer distinct digits are refused, for example 111111 or 121212.
        if (code.chars().distinct().count() <= 2) return "passcodeRepeatedDigits";
        boolean up = true, down = true;
        // up stays true only if each digit is one more than the one before, as in 123456, and down
        // only if each is one less, as in 654321. There is no wrap-around, so 789012 passes.
        for (int i = 1; i < code.length(); i++) {
            up &= code.charAt(i) - code.charAt(i - 1) == 1;
            down &= code.charAt(i) - code.charAt(i - 1) == -1;
        }
        if (up || down) return "passcodeSequentialDigits";
        if (dateOfBirth != null && dateOfBirth.length() >= 10) {
            // Both date forms are reduced to ddMMyy: "01/02/1990" and "1990-02-01" both give
            // "010290", and that code is refused.
            String dob = dateOfBirth.charAt(2) == '/' ? dateOfBirth.substring(0, 2) + dateOfBirth.substring(3, 5) + dateOfBirth.substring(8, 10)
                    : dateOfBirth.substring(8, 10) + dateOfBirth.substring(5, 7) + dateOfBirth.substring(2, 4);
            if (code.equals(dob)) return "passcodeDateOfBirth";
        }
        return null;
    }

    private static String oneLine(JsonObject ad) {
        StringBuilder b = new StringBuilder();
        // Non-blank parts are joined in this fixed order with ", ", and a flat number is prefixed
        // with "Flat ". For example flat 2, street "High Street", town "Leeds" and a postcode give
        // "Flat 2, High Street, Leeds, " followed by the postcode.
        for (String k : List.of("flatNumber", "houseName", "houseNumber", "street", "town", "postcode")) {
            String v = str(ad, k);
            if (v != null && !v.isBlank()) b.append(b.length() == 0 ? "" : ", ").append("flatNumber".equals(k) ? "Flat " + v : v);
        }
        return b.toString();
    }
}
