/*
 * Stand-in for the issuer's mobile API (/mapi/v6/...), part of StandInServer. Replies use the
 * {status, data} envelope of the app's Moshi classes; errors are {status, errors: [{type,
 * message, data: {remainingAttempts}}]}. Everything is read from and written to the server state.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StandInServer.*;

/**
 * Serves the mobile API, reading and writing almost everything through the server's shared JSON
 * state (s.acct(), s.cust(), s.arr(), s.obj()). handle dispatches in three tiers: calls made
 * before any token exists; sign-in steps open to any live token; and everything else, which needs
 * a token of full scope. Sign-in starts with verifyUsername, which issues a first-scope token and
 * a passcode challenge. The passcode sign-ins then issue full-scope tokens, and each wrong answer
 * takes from the Auth attempt count. Card payments go createPaymentSession, then optionally
 * updatePaymentSession, then paymentSession, which applies an authenticated payment once through
 * applyPayment; completeFasterPayment settles bank payments through applyPayment as well. Payment
 * sessions, faster payments, bound devices and OTP phones live only in this object's maps.
 */
final class MobileApi {

    private final StandInServer s;
    /**
     * Keyed by sessionId. Each session holds the amount in pounds, the 3DS state, the applied
     * flag, the card's scheme, last four digits and expiry, the save-card wishes and the
     * idempotency key.
     */
    private final Map<String, JsonObject> paymentSessions = new HashMap<>();
    /**
     * Keyed by paymentId. Each entry's owner customer number lets completeFasterPayment switch to
     * that customer before paying.
     */
    private final Map<String, JsonObject> fasterPayments = new HashMap<>();
    /** The most saved cards the customer may keep, as in the app (PaymentsViewModel.MAX_SAVED_CARDS). */
    private static final int MAX_SAVED_CARDS = 3;
    /**
     * Maps each generated device id to its device token. devicebinding/validate only checks
     * whether the id is present.
     */
    private final Map<String, String> boundDevices = new HashMap<>();
    /**
     * Maps each OTP sessionData to the phone it went to, so a resend goes to the same number.
     */
    private final Map<String, String> otpPhones = new HashMap<>();

    MobileApi(StandInServer s) { this.s = s; }

    static JsonObject ok(JsonElement data) { return o("status", "success", "data", data); }

    /**
     * Builds the error envelope with a single error. The data object with remainingAttempts is
     * added only when a count is given.
     */
    static JsonObject error(String type, String message, Integer remainingAttempts) {
        JsonObject e = o("type", type, "message", message);
        if (remainingAttempts != null) e.add("data", o("remainingAttempts", remainingAttempts));
        JsonArray errors = new JsonArray();
        errors.add(e);
        return o("status", "error", "errors", errors);
    }

    private static Resp okResp(JsonElement data) { return Resp.json(200, ok(data)); }

    private static Resp fail(int code, String type, String message) { return Resp.json(code, error(type, message, null)); }

    Resp handle(Req r, String path) {
        String m = r.method;
        // Calls made before any session exists.
        switch (path) {
            case "discovery": return discovery();
            case "verifyusername": return verifyUsername(r);
            case "signinbyusernamepassword": return signInWithPassword(r);
            case "refreshtoken": {
                // A recognised refresh token gives the session for the newly issued token; an
                // unknown one gives 401.
                Auth.Token t = s.auth.refresh(str(r.json(), "refreshToken"));
                return t == null ? fail(401, "UnauthorisedException", "Refresh token not recognised") : okResp(s.auth.session(t));
            }
            default: break;
        }
        Auth.Token token = s.auth.bearer(r);
        // Unknown or expired tokens are turned away by auth.refuse before any sign-in step runs.
        if (!Auth.live(token)) return s.auth.refuse(r);
        // Sign-in steps: any live token of this customer will do.
        switch (path) {
            case "getpasscodedigits":
            // Both calls make a new challenge key each time, so a passcode answer must use the key
            // from its own challenge.
            case "getpasscodechallengestepup": return okResp(challengeData());
            case "otp/send": {
                String type = str(r.json(), "phoneNumberType");
                // Only the exact value "landline" picks the landline; any other value, or none,
                // sends the code to the mobile.
                String phone = str(s.cust(), "landline".equals(type) ? "landline" : "mobile");
                // A fresh sessionData id acts as the key of the code, and the app sends it back
                // with the code.
                String sessionData = id("otp");
                otpPhones.put(sessionData, phone);
                s.auth.sendOtp(sessionData, phone);
                return okResp(o("canResend", true, "sessionData", sessionData));
            }
            case "otp/resend": {
                String sessionData = str(r.json(), "sessionData");
                // Only a sessionData made by otp/send can be resent, and the same key is reused
                // for the new code.
                if (!otpPhones.containsKey(sessionData)) return fail(400, "InvalidRequestException", "Unknown code session");
                s.auth.sendOtp(sessionData, otpPhones.get(sessionData));
                return okResp(o("canResend", true, "sessionData", sessionData));
            }
            case "signinbypasscodeotptoken": return signInWithPasscodeAndOtp(r);
            case "signinbytokenpasscode": return signInWithPasscode(r, token);
            case "answerpasscodechallengestepup": return answerStepUp(r);
            case "signinbiometric": {
                // Apart from the block check nothing is verified: the current token is moved to
                // full scope in place, so the same access token then works for everything.
                if (s.auth.blocked()) return fail(400, "AccountPasscodeLockedException", "Sign-in is blocked");
                token.scope = "full";
                return okResp(o("isSuccessful", true));
            }
            case "device/updatebiometricfailure":
            case "device/updatebiometricfailurestepup":
                // Each reported biometric failure takes one from the count, never going below
                // zero, and the count left is returned. device/createdevice sets it back to 3.
                s.auth.biometricAttempts = Math.max(0, s.auth.biometricAttempts - 1);
                return okResp(o("remainingAttempts", s.auth.biometricAttempts));
            case "device/createdevice":
                s.auth.biometricAttempts = 3;
                return okResp(o("isSuccessful", true));
            case "devicebinding/generate": {
                String uniqueId = id("dev");
                // The bound device gets its own device-scope token. Its access string is returned
                // as boundToken, and that scope is what signinbytokenpasscode accepts.
                Auth.Token bound = s.auth.issue("device", str(s.cust(), "customerNumber"));
                boundDevices.put(uniqueId, bound.access);
                s.st.add("boundDevice", o("uniqueId", uniqueId, "description", str(r.json(), "description")));
                return okResp(o("uniqueId", uniqueId, "expiryDate", LocalDate.now().plusYears(1).toString(), "boundToken", bound.access));
            }
            // Only ids generated by devicebinding/generate in this object count as bound.
            case "devicebinding/validate": return okResp(GSON.toJsonTree(boundDevices.containsKey(str(r.json(), "uniqueId"))));
            case "logout": {
                s.auth.revoke(token);
                return okResp(o("message", "Signed out"));
            }
            case "authorizationcode": return okResp(o("code", s.chatCode()));
            default: break;
        }
        // Everything else needs the customer fully signed in.
        if (!"full".equals(token.scope)) return fail(401, "UnauthorisedException", "Second sign-in step not done");
        // Split on '/': "statements/S1/overview" gives ["statements", "S1", "overview"], and
        // statements() picks the call from the parts.
        if (path.startsWith("statements/")) return statements(path.split("/"));
        if (path.startsWith("payments/sessions/") || path.startsWith("payments/session/")) {
            // The session id is the last path segment. PUT changes the amount and any other method
            // reads the session. The idempotency key comes from the query string.
            String sid = path.substring(path.lastIndexOf('/') + 1);
            return "PUT".equals(m) ? updatePaymentSession(sid, r.q("idempotencyKey"), r.json()) : paymentSession(sid, r.q("idempotencyKey"));
        }
        if (path.startsWith("credithistory/creditviewurl/")) {
            String page = path.substring(path.lastIndexOf('/') + 1);
            return okResp(o("responseUrl", s.webUrl() + "creditscore/" + page));
        }
        JsonObject a = s.acct();
        JsonObject body = r.json();
        switch (path) {
            case "account/details": return okResp(accountDetails());
            // hasPromoPlan and hasBnpl both just mean that some instalment plan is ACTIVE. The
            // stored due date is date-only, so "T00:00:00" is appended.
            case "account/fulldetails": return okResp(o("blockCode1", str(a, "blockCode1"), "blockCode2", str(a, "blockCode2"),
                    "pD36", o("on", false, "date", "", "cureDate", ""), "hasPromoPlan", !plans("ACTIVE").isEmpty(), "hasBnpl", !plans("ACTIVE").isEmpty(),
                    "isInCollectionsBilling", false, "accountNumber", str(a, "accountNumber"), "hasDirectDebit", bool(s.obj("directDebit"), "exists"), "paymentDueDate", str(a, "paymentDueDate") + "T00:00:00"));
            case "account/accountsummarydetailed": return okResp(accountSummary());
            case "account/cvv": return okResp(o("cvv", str(primaryCard(), "cvv")));
            case "account/setspendcap": {
                JsonObject cap = a.getAsJsonObject("spendCap");
                // The cap is cut to a whole number: 250.75 is stored as 250. The cap type changes
                // only when sent, and typeofAlert is copied as sent under that key.
                cap.addProperty("capAmount", (int) num(body, "capAmount"));
                if (str(body, "typeOfCap") != null) cap.addProperty("typeOfCap", str(body, "typeOfCap"));
                if (body.has("typeofAlert")) cap.add("typeofAlert", body.get("typeofAlert"));
                return okResp(o("capAmount", cap.get("capAmount").getAsInt()));
            }
            case "features/getfeatures": {
                JsonObject f = s.obj("features");
                // This reply, like the credit limit increase and account setup progress replies,
                // is a bare object without the status/data envelope.
                return Resp.json(200, o("promotionalFinance", bool(f, "promotionalFinance"), "ddImprovements", bool(f, "ddImprovements"),
                        "transactionNotifications", bool(f, "transactionNotifications"), "redeemVoucherExtension", bool(f, "redeemVoucherExtension")));
            }
            // Banners and the interstitial are both included unless their query parameter is
            // exactly "false".
            case "notification": return notifications(!"false".equals(r.q("banner")), !"false".equals(r.q("interstitial")));
            case "notification/dismiss": {
                String nid = str(body, "id");
                JsonObject n = find(s.arr("banners"), "id", nid);
                // The id is looked up first among banners by id, then among interstitials by
                // interstitialId.
                if (n == null) n = find(s.arr("interstitials"), "interstitialId", nid);
                if (n == null) return fail(400, "InvalidRequestException", "No such notification");
                // A notification that cannot be dismissed is a 200 reply with dismissed false, not
                // an error.
                if (!bool(n, "isDismissible")) return okResp(o("dismissed", false));
                n.addProperty("dismissed", true);
                return okResp(o("dismissed", true));
            }
            case "inbox/markmessageasread": {
                // The message id comes from the documentId query parameter, not from the body.
                JsonObject msg = find(s.arr("messages"), "id", r.q("documentId"));
                if (msg == null) return fail(400, "InvalidRequestException", "No such message");
                msg.addProperty("read", true);
                return okResp(o("markMsgAsRead", true));
            }
            case "transactions/unstatemented": return okResp(list(map(s.arr("transactions"), t -> transaction(t, false))));
            // Same list as above. The CO2 form adds co2Kg where the transaction has one and sets
            // isClimatePositive to false; the plain form leaves both null.
            case "transactions/unstatementedwithco2": return okResp(list(map(s.arr("transactions"), t -> transaction(t, true))));
            // PATCH records a decision. Any other method returns only the first pending
            // authorisation, or null when none is waiting.
            case "transactions/authorisations": return "PATCH".equals(m) ? decideAuthorisation(body) : okResp(o("authorisationPendingTransaction",
                    s.arr("pendingAuthorisations").isEmpty() ? null : pendingTransaction(s.arr("pendingAuthorisations").get(0).getAsJsonObject())));
            case "preference/getstatementdeliverypref": return okResp(a.get("statementDelivery"));
            case "preference/updatestatementdeliverypref": {
                String pref = str(body, "deliveryPreference");
                // Only "paper" and "eStatement" are stored; anything else is refused with no
                // change.
                if (!"paper".equals(pref) && !"eStatement".equals(pref)) return fail(400, "InvalidRequestException", "Unknown preference");
                a.addProperty("statementDelivery", pref);
                return okResp(GSON.toJsonTree(true));
            }
            case "pdfstatements/getstatement": {
                JsonObject stmt = find(s.arr("statements"), "statementId", str(body, "statementId"));
                // The id sent may be either the statement id or the document id.
                if (stmt == null) stmt = find(s.arr("statements"), "documentId", str(body, "statementId"));
                if (stmt == null) return fail(400, "InvalidRequestException", "No such statement");
                // The PDF goes back as a base64 JSON string inside the envelope.
                return okResp(GSON.toJsonTree(b64(statementPdf(stmt))));
            }
            case "payments/getsavedcards": return okResp(o("success", o("cards", list(map(s.arr("savedCards"), c -> {
                // Each card is copied so that the isNewCardNotSavedYet flag goes only into the
                // reply, not into state.
                JsonObject copy = c.deepCopy();
                copy.addProperty("isNewCardNotSavedYet", false);
                return copy;
            })))));
            case "payments": return createPaymentSession(body);
            case "payments/makecarddefault":
            case "payments/deletesavedcard": {
                JsonObject card = find(s.arr("savedCards"), "token", str(body, "token"));
                if (card == null) return fail(400, "InvalidRequestException", "No such saved card");
                if (path.endsWith("makecarddefault")) {
                    // The comparison is by identity, so exactly the chosen card becomes default
                    // and every other saved card is cleared.
                    for (JsonObject c : objects(s.arr("savedCards"))) c.addProperty("default", c == card);
                } else {
                    s.arr("savedCards").remove(card);
                    // When the deleted card was the default, the first remaining card becomes
                    // default, so some card stays default while any remain.
                    if (bool(card, "default") && !s.arr("savedCards").isEmpty()) s.arr("savedCards").get(0).getAsJsonObject().addProperty("default", true);
                }
                return okResp(GSON.toJsonTree(true));
            }
            // The delta amount is boost minus minimum payment, never below zero: boost 75 and
            // minimum 25 give 50. The statement balance comes from the latest statement.
            case "fasterpayments/getpaymentamounts": return okResp(o("nextPaymentDueDate", str(a, "paymentDueDate"), "amounts", list(List.of(
                    o("amount", lastStatementBalance(), "amountType", "statementBalance"),
                    o("amount", num(a, "boostAmount"), "amountType", "boosted"),
                    o("amount", num(a, "minimumPayment"), "amountType", "requested"),
                    o("amount", money(Math.max(0, num(a, "boostAmount") - num(a, "minimumPayment"))), "amountType", "boostedContractualDelta"),
                    o("amount", num(a, "minimumPayment"), "amountType", "contractualMinimum"),
                    o("amount", num(a, "currentBalance"), "amountType", "currentBalance")))));
            case "fasterpayments/createpayment": {
                double amount;
                try {
                    // The amount arrives as a string. A missing or non-numeric value throws inside
                    // parseDouble and is answered with 400.
                    amount = money(Double.parseDouble(str(body, "amount")));
                } catch (RuntimeException e) {
                    return fail(400, "InvalidRequestException", "Amount is not a number");
                }
                // Code 0003 means the amount is zero or less, or more than the current balance:
                // with a balance of 500, paying 600 gives 0003.
                if (amount <= 0 || amount > num(a, "currentBalance")) return fail(400, "MakePaymentException", "0003");
                String pid = id("fp");
                // The payment stays PaymentPending until completeFasterPayment settles it. owner
                // records whose account it pays.
                fasterPayments.put(pid, o("paymentId", pid, "status", "PaymentPending", "paymentReference", "FP" + digits(8), "paymentDate", now(), "amount", amount, "owner", str(s.cust(), "customerNumber")));
                // responseUrl points at the server's bank page carrying this paymentId, where the
                // payment is approved or refused.
                return okResp(o("status", "PaymentPending", "responseUrl", s.webUrl() + "bank/pay?paymentId=" + pid, "paymentId", pid));
            }
            case "fasterpayments/retrievepaymentstatus": {
                JsonObject fp = fasterPayments.get(r.q("paymentId"));
                return fp == null ? fail(400, "InvalidRequestException", "No such payment") : okResp(fp);
            }
            case "directdebit/validatebankdetails": return okResp(GSON.toJsonTree(bankDetailsValid(str(body, "sortCode"), str(body, "bankAccountNumber"))));
            case "directdebit/updatedirectdebit": return okResp(GSON.toJsonTree(setUpDirectDebit(str(body, "sortCode"), str(body, "bankAccountNumber"),
                    str(body, "amountType"), num(body, "otherAmount"))));
            // Only unblocked cards are listed, with masked numbers.
            case "cardsactivation/cards": return Resp.json(200, ok(o("cards", list(map(unblockedCards(), c -> o("cardNumber", mask(str(c, "cardNumber")),
                    "isPrimary", bool(c, "isPrimary"), "isPendingActivation", bool(c, "isPendingActivation"), "isFrozen", bool(c, "isFrozen")))))));
            // A card counts as active when it is neither pending activation nor blocked. The last
            // four digits are sent as an int, so "0123" goes out as 123.
            case "cardsactivation/getcardsnumbers": return okResp(o("cards", list(map(s.arr("cards"), c -> o("isActive", !bool(c, "isPendingActivation") && !bool(c, "isBlocked"),
                    "isBlocked", bool(c, "isBlocked"), "isPrimary", bool(c, "isPrimary"), "isPendingActivation", bool(c, "isPendingActivation"),
                    "lastFourCardNumbers", Integer.parseInt(last4(c)), "cardNumber", mask(str(c, "cardNumber")), "blockCode", str(c, "blockCode"))))));
            // Every card is listed, and only unblocked cards can be reported.
            case "cardsloststolen/getcardstoreportlostandstolen": return okResp(list(map(s.arr("cards"), c -> o("id", str(c, "id"),
                    "lastFourCardNumbers", last4(c), "embossedName1", str(c, "embossedName"), "embossedName2", null, "isNew", bool(c, "isNew"),
                    "canBeReported", !bool(c, "isBlocked"), "isPrimary", bool(c, "isPrimary")))));
            case "cardsloststolen/reportcardloststolen": return reportLostOrStolen(body);
            case "creditlimitincrease/requestcreditlimitincrease": {
                double offer = num(a, "eligibleForCreditLimitIncrease");
                // status is 1 only when an increase is on offer, and the offered limit is the
                // current limit plus the increase: 1500 plus 500 gives 2000.
                return Resp.json(200, o("status", offer > 0 ? 1 : 0, "offeredCreditLimit", num(a, "creditLimit") + offer,
                        "data", offer > 0 ? "Offer available" : "No offer available"));
            }
            case "credithistory/getuserregistration": {
                JsonObject cc = s.obj("creditCoach");
                return okResp(o("consent", bool(cc, "consent"), "registrationDate", str(cc, "registrationDate")));
            }
            case "credithistory/registernewuser": return okResp(o("success", registerCreditCoach(true)));
            case "credithistory/unregisteruser": return okResp(o("success", registerCreditCoach(false)));
            case "credithistory/updateuserregistration": {
                // Consent ends up false when consentGiven is false, in which case registration is
                // left as it was, or when registering fails because the customer is not eligible.
                // Otherwise registerCreditCoach(true) has set both registered and consent.
                if (!bool(body, "consentGiven") || !registerCreditCoach(true)) s.obj("creditCoach").addProperty("consent", false);
                return okResp(o("consentGiven", bool(s.obj("creditCoach"), "consent")));
            }
            case "credithistory/getcreditsummary": {
                JsonObject cc = s.obj("creditCoach");
                // The summary is only available after registration.
                if (!bool(cc, "registered")) return fail(400, "InvalidRequestException", "Not registered for credit coach");
                return Resp.json(200, ok(o("creditScore", (int) num(cc, "score"), "lastCreditScore", (int) num(cc, "lastScore"),
                        "reportDate", str(cc, "reportDate"), "scoreReasonCodes", cc.get("reasons"))));
            }
            case "welcomeportal/checkwelcomescreenstatus": return okResp(s.obj("welcomePortal").get("showWelcomeScreen"));
            case "welcomeportal/updatewelcomescreenstatus":
                s.obj("welcomePortal").addProperty("showWelcomeScreen", bool(body, "showWelcomeScreen"));
                return okResp(s.obj("welcomePortal").get("showWelcomeScreen"));
            case "welcomeportal/getwidgetsprogress": {
                JsonObject w = widgets();
                return okResp(o("email", bool(w, "email"), "phoneNumber", bool(w, "phoneNumber"), "statementPreferences", bool(w, "statementPreferences"),
                        "directDebit", bool(w, "directDebit"), "alertsAndNotifications", bool(w, "alertsAndNotifications"), "cardActivation", bool(w, "cardActivation")));
            }
            case "accountsetup/getwidgetsprogress": {
                JsonObject w = widgets();
                return Resp.json(200, o("statementPreferences", bool(w, "statementPreferences"), "directDebit", bool(w, "directDebit"),
                        "alertsAndNotifications", bool(w, "alertsAndNotifications"), "mobileApp", bool(w, "mobileApp"),
                        "aquaCreditChecker", bool(w, "aquaCreditChecker"), "creditLimit", bool(w, "creditLimit"), "cardActivation", bool(w, "cardActivation")));
            }
            case "welcomeportal/updatesinglewidgetprogress": {
                String type = str(body, "type");
                if (type == null) return fail(400, "InvalidRequestException", "No widget named");
                // The type's first letter is lower-cased to form the widget key: "DirectDebit"
                // sets directDebit.
                widgets().addProperty(Character.toLowerCase(type.charAt(0)) + type.substring(1), bool(body, "completed"));
                return okResp(GSON.toJsonTree(true));
            }
            case "preference/getmarketingpref": return okResp(o("events", s.arr("marketingPreferences")));
            case "preference/updatemarketingpref": {
                JsonArray events = body.getAsJsonArray("events");
                if (events == null) return fail(400, "InvalidRequestException", "No events");
                for (JsonObject e : objects(events)) {
                    // Events are matched by type. A new type is appended as a copy; for a known
                    // type only the push, email, sms and inbox channels are overwritten.
                    JsonObject kept = find(s.arr("marketingPreferences"), "type", str(e, "type"));
                    if (kept == null) s.arr("marketingPreferences").add(e.deepCopy());
                    else for (String k : List.of("push", "email", "sms", "inbox")) kept.addProperty(k, bool(e, k));
                }
                return okResp(o("item", "updated " + events.size()));
            }
            default: return fail(404, "InvalidRequestException", "Unknown mobile API path " + path);
        }
    }

    // ---------------------------------------------------------------- sign-in

    private Resp verifyUsername(Req r) {
        JsonObject c = s.cust();
        // The username matches case-insensitively, and the block check comes only after the
        // username is found.
        if (!str(c, "username").equalsIgnoreCase(String.valueOf(str(r.json(), "username"))))
            return fail(404, "AccountNotFoundException", "No customer with that username");
        if (s.auth.blocked()) return fail(400, "AccountPasscodeLockedException", "Sign-in is blocked");
        // This token has first scope: it reaches the sign-in steps but not signinbytokenpasscode
        // or the full-scope calls.
        Auth.Token t = s.auth.issue("first", str(c, "customerNumber"));
        String key = s.auth.newChallenge();
        // strongCustomerAuthentication is taken as true unless the customer record sets it. Only
        // the last four digits of each phone go out, and passcodeLength is the stored passcode's
        // length.
        return okResp(o("accessToken", t.access, "expiresIn", Auth.ACCESS_SECONDS, "tokenType", "Bearer", "refreshToken", t.refresh,
                "strongCustomerAuthentication", !c.has("strongCustomerAuthentication") || bool(c, "strongCustomerAuthentication"), "mobile", ending(str(c, "mobile")), "landline", ending(str(c, "landline")),
                "passcodeChallenge", s.auth.challenge(key), "passcodeIndexesKey", key, "passcodeLength", str(c, "passcode").length()));
    }

    private Resp signInWithPassword(Req r) {
        JsonObject c = s.cust(), b = r.json();
        // This path answers a block with AccountPasswordLockedException, unlike the passcode
        // paths.
        if (s.auth.blocked()) return fail(400, "AccountPasswordLockedException", "Sign-in is blocked");
        // The username matches case-insensitively and the password case-sensitively. A mismatch
        // counts a wrong attempt, and the count left goes into the error.
        if (!str(c, "username").equalsIgnoreCase(String.valueOf(str(b, "username"))) || !str(c, "password").equals(str(b, "password")))
            return Resp.json(400, error("InvalidRequestException", "Username or password not recognised", s.auth.wrongAttempt()));
        s.auth.goodAttempt();
        return okResp(s.auth.session(s.auth.issue("full", str(c, "customerNumber"))));
    }

    private JsonObject challengeData() {
        String key = s.auth.newChallenge();
        // Each call makes a new challenge key, and the required digit positions come from
        // auth.challenge for that key.
        return o("passcodeIndexesKey", key, "passcodeLength", str(s.cust(), "passcode").length(), "requiredPasscodeIndexes", s.auth.challenge(key));
    }

    /** A wrong answer counts; the last one blocks sign-in. */
    private Resp wrong(String what) {
        // The attempt count left decides the reply: zero gives AccountPasscodeLockedException, and
        // otherwise InvalidRequestException carries the count.
        int left = s.auth.wrongAttempt();
        return left == 0 ? fail(400, "AccountPasscodeLockedException", "Too many wrong attempts")
                : Resp.json(400, error("InvalidRequestException", what + " not recognised", left));
    }

    private Resp signInWithPasscodeAndOtp(Req r) {
        JsonObject b = r.json();
        if (s.auth.blocked()) return fail(400, "AccountPasscodeLockedException", "Sign-in is blocked");
        // The code is checked before the passcode, so a wrong code counts an attempt without
        // looking at the passcode. The code is marked used only after both pass.
        if (!s.auth.otpMatches(str(b, "sessionData"), str(b, "otp"))) return wrong("Code");
        if (!s.auth.passcodeMatches(b)) return wrong("Passcode");
        s.auth.goodAttempt();
        s.auth.otpUsed(str(b, "sessionData"));
        String subject = str(s.cust(), "customerNumber");
        // Two sessions go back together: a full-scope one as boundToken and a device-scope one as
        // partBoundToken.
        return okResp(o("boundToken", s.auth.session(s.auth.issue("full", subject)), "partBoundToken", s.auth.session(s.auth.issue("device", subject))));
    }

    private Resp signInWithPasscode(Req r, Auth.Token token) {
        if (s.auth.blocked()) return fail(400, "AccountPasscodeLockedException", "Sign-in is blocked");
        // First-scope tokens, from verifyUsername, are refused here; a device token from
        // devicebinding/generate or the partBoundToken is needed.
        if ("first".equals(token.scope)) return fail(401, "UnauthorisedException", "This device is not bound");
        if (!s.auth.passcodeMatches(r.json())) return wrong("Passcode");
        s.auth.goodAttempt();
        return okResp(s.auth.session(s.auth.issue("full", token.subject)));
    }

    private Resp answerStepUp(Req r) {
        // Once blocked, the answer is not checked and no attempt is counted. The reply is always
        // 200 and reports accountLocked, success and the attempts left instead of an error.
        boolean right = !s.auth.blocked() && s.auth.passcodeMatches(r.json());
        if (right) s.auth.goodAttempt();
        else if (!s.auth.blocked()) s.auth.wrongAttempt();
        return okResp(o("accountLocked", s.auth.blocked(), "success", right, "remainingAttempts", s.auth.remainingAttempts(),
                "message", right ? null : s.auth.blocked() ? "Too many wrong attempts" : "Passcode not recognised"));
    }

    private Resp discovery() {
        JsonObject endpoints = new JsonObject();
        // Each pair is an endpoint name and a path relative to the mobile API base URL.
        String[][] names = {{"GetAccountUrl", "account/details"}, {"SignInByUsernamePasswordUrl", "signinbyusernamepassword"},
                {"SignInByTokenPasscodeUrl", "signinbytokenpasscode"}, {"GetPasscodeDigitsUrl", "getpasscodedigits"}, {"RefreshTokenUrl", "refreshtoken"},
                {"SignInBiometric", "signinbiometric"}, {"AuthorizationCode", "authorizationcode"}, {"CreateDeviceUrl", "device/createdevice"},
                {"CheckUsernameUrl", "verifyusername"}, {"ValidateCardAccountForRegistrationUrl", "validatecardaccountforregistration"},
                {"ValidateCardAccountUrl", "validatecardaccount"}, {"IdTokenByAuthorizationCode", "idtokenbyauthorizationcode"},
                {"UserStatusUrl", "userstatus"}, {"RegisterAccountUrl", "registeraccount"}};
        for (String[] n : names) endpoints.addProperty(n[0], n[1]);
        // Menu and redirect links are given relative to the web URL plus "brand".
        String brandBase = s.webUrl() + "brand";
        return okResp(o("serviceConfiguration", o("baseUrl", s.mobileApiUrl(), "endpoints", endpoints),
                "menuConfiguration", o("baseUrl", brandBase, "menuItems", list(List.of(
                        o("key", "help", "displayName", "Help", "link", "/help/help-and-support", "position", 1, "entitlements", new JsonArray(), "childElements", null)))),
                "webViewRedirectLinksConfiguration", o("baseUrl", brandBase, "hyperLinkItems", list(List.of(
                        o("key", "faqs", "displayName", "FAQs", "link", "/help/faqs", "appComponent", "help"))))));
    }

    // ---------------------------------------------------------------- account

    JsonObject primaryCard() {
        // The first card flagged primary wins; with none flagged, the first card is used.
        for (JsonObject c : objects(s.arr("cards"))) if (bool(c, "isPrimary")) return c;
        return s.arr("cards").get(0).getAsJsonObject();
    }

    private JsonArray unblockedCards() {
        JsonArray a = new JsonArray();
        for (JsonObject c : objects(s.arr("cards"))) if (!bool(c, "isBlocked")) a.add(c);
        return a;
    }

    static String last4(JsonObject card) {
        String n = str(card, "cardNumber");
        // The card number must have at least four characters.
        return n.substring(n.length() - 4);
    }

    /** The last four digits of a phone number, which the sign-in screens show after their own mask. */
    static String ending(String number) {
        // null or numbers shorter than four characters come back unchanged. "07123456789" gives
        // "6789".
        return number == null || number.length() < 4 ? number : number.substring(number.length() - 4);
    }

    List<JsonObject> plans(String status) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : objects(s.arr("instalmentPlans"))) if (status.equals(str(p, "status"))) l.add(p);
        return l;
    }

    /**
     * Credit limit minus balance, never below zero: a limit of 1000 and a balance of 1200 give 0.
     */
    double available() { return money(Math.max(0, num(s.acct(), "creditLimit") - num(s.acct(), "currentBalance"))); }

    double lastStatementBalance() {
        JsonArray sts = s.arr("statements");
        // The first stored statement is taken as the latest. Its balance is element 3 of
        // overview(), and it is 0 when there are no statements.
        return sts.isEmpty() ? 0 : overview(sts.get(0).getAsJsonObject())[3];
    }

    private double pendingTotal() {
        double sum = 0;
        // Only transactions in category "pending" are summed; accountDetails adds this to the
        // balance for currentBalanceRealTime.
        for (JsonObject t : objects(s.arr("transactions"))) if ("pending".equals(str(t, "category"))) sum += num(t, "amount");
        return sum;
    }

    private double instalmentBalance() {
        double sum = 0;
        // Only ACTIVE plans count, and this amount is split out of the balance as the non-BNPL
        // part.
        for (JsonObject p : plans("ACTIVE")) sum += num(p, "remainingBalance");
        return sum;
    }

    private JsonObject accountDetails() {
        JsonObject a = s.acct(), c = s.cust(), card = primaryCard(), cash = a.getAsJsonObject("cashback");
        double balance = num(a, "currentBalance"), limit = num(a, "creditLimit");
        int unreadLetters = 0;
        // Unread letters are the messages not marked read by inbox/markmessageasread.
        for (JsonObject m : objects(s.arr("messages"))) if (!bool(m, "read")) unreadLetters++;
        // Amounts here go out through pence(). isoverlimit is true only when the balance is
        // strictly above the limit, and currentNonBnplBalance is the balance minus the active
        // plans' remaining balances.
        return o("customer", o("customerNumber", str(c, "customerNumber"), "title", str(c, "title"),
                        "fullName", str(c, "firstName") + " " + str(c, "lastName"), "firstName", str(c, "firstName"), "middleName", str(c, "middleName"),
                        "email", str(c, "email"), "dob", str(c, "dateOfBirth"), "dateOfBirth", str(c, "dateOfBirth"),
                        "homeTelephone", mask(str(c, "landline")), "mobileTelephone", mask(str(c, "mobile"))),
                "productDetails", o("apr", str(a, "apr"), "isOwnBrand", bool(a, "isOwnBrand")),
                "accountNumber", str(a, "accountNumber"), "availableToSpend", pence(available()), "cardExpiry", str(card, "expiryDate"),
                "cardNumber", mask(str(card, "cardNumber")), "creditLimit", pence(limit), "currentBalance", pence(balance),
                "currentBalanceRealTime", pence(balance + pendingTotal()), "isoverlimit", balance > limit, "lastPayment", pence(num(a, "lastPayment")),
                "lastPaymentReceived", String.valueOf(num(a, "lastPayment")), "lastPaymentReceivedDate", str(a, "lastPaymentDate"), "logo", str(a, "logo"),
                "nextMinimumPayment", pence(num(a, "minimumPayment")), "org", str(a, "org"), "paymentDue", String.valueOf(num(a, "minimumPayment")),
                "paymentDueDate", str(a, "paymentDueDate"), "entitlements", a.get("entitlements"), "achAmountPaymentFlag", 0,
                "boostAmount", pence(num(a, "boostAmount")), "creditLimitOffer", pence(num(a, "eligibleForCreditLimitIncrease")),
                "creditLimitOfferExpiry", null, "creditLimitOfferExpiryDate", null, "currentBnplBalance", pence(instalmentBalance()),
                "currentNonBnplBalance", pence(balance - instalmentBalance()), "currentPaymentDue", pence(num(a, "minimumPayment")),
                "dateLastCreditLimit", null, "lastCreditLimit", null, "paymentFlag", 0, "paymentRequested", pence(num(a, "minimumPayment")),
                "recommendedExtraPayment", pence(num(a, "boostAmount")), "totalInstalmentBalance", pence(instalmentBalance()),
                "lastStatementDate", s.arr("statements").isEmpty() ? null : str(s.arr("statements").get(0).getAsJsonObject(), "statementDate"),
                "marketingConsent", bool(find(s.arr("marketingPreferences"), "type", "SpendTransaction"), "email"),
                "isInCollections", false, "isInPD36", false, "unreadStatementCount", (int) num(a, "unreadStatementCount"), "unreadLetterCount", unreadLetters,
                "isPaymentFreezeActive", false, "isPaymentMatchActive", false, "previousBrand", null,
                "earnedSinceLastStatement", pence(num(cash, "earnedSinceLastStatement")), "carriedOver", pence(num(cash, "carriedOver")), "totalCashback", pence(num(cash, "totalCashback")));
    }

    private JsonObject accountSummary() {
        JsonObject a = s.acct(), c = s.cust(), card = primaryCard(), cap = a.getAsJsonObject("spendCap"), dd = s.obj("directDebit");
        double balance = num(a, "currentBalance"), spend = num(cap, "currentCycleSpend"), capAmount = num(cap, "capAmount");
        // The expiry is expected as "MM/YY"-style text with a '/': element 0 is the month and
        // element 1 the year.
        String[] expiry = str(card, "expiryDate").split("/");
        double paidSinceStatement = 0;
        // Credit transactions among the unstatemented ones count as paid since the statement. With
        // a minimum of 25 and credits of 30, currentCycleBillWasPaid is true; a minimum of 0 or
        // less always counts as paid.
        for (JsonObject t : objects(s.arr("transactions"))) if ("credit".equals(str(t, "category"))) paidSinceStatement += num(t, "amount");
        // With a cap of 200 and spend of 230, spendCapReached is true and spendCapExceededAmount
        // is 30. A cap of 0 or less shows the upsell and never counts as reached.
        return o("cardNumber", mask(str(card, "cardNumber")), "customerNumber", str(c, "customerNumber"), "accountNumber", str(a, "accountNumber"),
                "customerEmbossedName", str(card, "embossedName"), "customerSignatureName", str(c, "firstName") + " " + str(c, "lastName"),
                "cardExpiryMonth", expiry[0], "cardExpiryYear", expiry[1], "creditLimit", num(a, "creditLimit"), "availableToSpend", available(),
                "todaysDate", now(), "paymentDueDate", str(a, "paymentDueDate") + "T00:00:00", "balanceAmount", balance,
                "currentNonBnplBalance", pence(balance - instalmentBalance()), "currentPaymentDue", pence(num(a, "minimumPayment")),
                "boostPayment", pence(num(a, "boostAmount")), "recommendedExtraPayment", num(a, "boostAmount"),
                "interestOnBalanceAmount", num(a, "projectedInterest"), "balanceRepaymentForDirectDebit", num(a, "minimumPayment"),
                "directDebitAmount", bool(dd, "exists") ? num(a, "minimumPayment") : null, "projectedInterest", num(a, "projectedInterest"),
                "arrearsAmount", 0.0, "lastStatementBalance", lastStatementBalance(), "apr", str(a, "apr"), "simpleAnnualRate", num(a, "simpleAnnualRate"),
                "creditLimitIncreaseAmount", num(a, "eligibleForCreditLimitIncrease"),
                "currentCycleBillWasPaid", paidSinceStatement >= num(a, "minimumPayment") || num(a, "minimumPayment") <= 0,
                "isCustomerOverdue", false, "isCustomerDelinquent", false, "isCustomerOnPaymentPlan", false, "currentCycleSpend", spend,
                "shouldShowSpendingCapUpsell", capAmount <= 0, "typeOfSpendCap", str(cap, "typeOfCap"), "spendCapAmount", capAmount,
                "spendCapReached", capAmount > 0 && spend >= capAmount, "spendCapExceededAmount", capAmount > 0 ? Math.max(0, money(spend - capAmount)) : 0.0,
                "cardFreezeFlag", bool(card, "isFrozen"), "cardFreezeReason", bool(card, "isFrozen") ? "customer" : null,
                "suggestedPayments", new JsonArray(), "currentRepayments", 0);
    }

    private JsonObject widgets() { return s.obj("welcomePortal").getAsJsonObject("widgets"); }

    private Resp notifications(boolean banners, boolean interstitial) {
        List<JsonObject> open = new ArrayList<>();
        // Undismissed banners are copied without their dismissed flag and then sorted by ascending
        // priority.
        for (JsonObject b : objects(s.arr("banners"))) if (!bool(b, "dismissed")) open.add(strip(b, "dismissed"));
        open.sort((x, y) -> Double.compare(num(x, "priority"), num(y, "priority")));
        JsonObject first = null;
        // Only the first undismissed interstitial, in stored order, is shown.
        for (JsonObject i : objects(s.arr("interstitials"))) if (first == null && !bool(i, "dismissed")) first = strip(i, "dismissed");
        JsonObject data = new JsonObject();
        // A section that was not asked for is left out of data altogether; an interstitial that
        // was asked for but has none is sent as JSON null.
        if (banners) data.add("banners", list(open));
        if (interstitial) data.add("interstitial", first == null ? nul() : first);
        return okResp(data);
    }

    private static JsonObject strip(JsonObject o, String key) {
        // Works on a copy, so the stored notification keeps its flag.
        JsonObject c = o.deepCopy();
        c.remove(key);
        return c;
    }

    // ---------------------------------------------------------------- statements and transactions

    interface Fn { JsonObject apply(JsonObject o); }

    static List<JsonObject> map(JsonArray a, Fn f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : objects(a)) l.add(f.apply(o));
        return l;
    }

    JsonObject transaction(JsonObject t, boolean co2) {
        // The stored id becomes referenceNbr. exchangeRate is always null.
        return o("category", str(t, "category"), "description", str(t, "description"), "amount", num(t, "amount"),
                "effectiveDate", str(t, "effectiveDate"), "postDate", str(t, "postDate"), "referenceNbr", str(t, "id"),
                "co2Kg", co2 && t.has("co2Kg") ? num(t, "co2Kg") : null, "isClimatePositive", co2 ? false : null, "exchangeRate", null,
                "enriched", enriched(t));
    }

    JsonElement enriched(JsonObject t) {
        // Without a merchant, enriched is JSON null; with one, it carries the primary card's last
        // four digits and the merchant name.
        if (str(t, "merchant") == null) return nul();
        return o("cardNumber", last4(primaryCard()), "merchant", o("url", null, "name", str(t, "merchant"), "logoUrl", null, "address", null, "coordinates", null),
                "receipt", null);
    }

    /** previous balance, new transactions and charges, payments and credits, statement balance. */
    static double[] overview(JsonObject stmt) {
        // Only category "credit" counts as a payment or credit; every other category, pending
        // included, counts as a charge. A previous balance of 100, charges of 50 and credits of 30
        // give a statement balance of 120.
        double charges = 0, credits = 0;
        for (JsonObject t : objects(stmt.getAsJsonArray("transactions"))) {
            if ("credit".equals(str(t, "category"))) credits += num(t, "amount");
            else charges += num(t, "amount");
        }
        double prev = num(stmt, "previousBalance");
        return new double[]{prev, money(charges), money(credits), money(prev + charges - credits)};
    }

    static byte[] statementPdf(JsonObject stmt) {
        double[] ov = overview(stmt);
        String title = "Statement " + str(stmt, "statementId") + " dated " + str(stmt, "statementDate");
        List<String> summary = List.of(title,
                "Previous balance: " + ov[0], "New transactions and charges: " + ov[1], "Payments and credits: " + ov[2], "Statement balance: " + ov[3]);
        // The transactions continue on a second page, so a statement has more than one page to look through.
        List<String> lines = new ArrayList<>(List.of(title + " (continued)"));
        for (JsonObject t : objects(stmt.getAsJsonArray("transactions")))
            lines.add(str(t, "effectiveDate").substring(0, 10) + "  " + str(t, "description") + "  " + num(t, "amount"));
        return pdfPages(summary, lines);
    }

    private Resp statements(String[] parts) {
        // Only "statements/statementdates" has two parts and lists every statement.
        if (parts.length == 2 && "statementdates".equals(parts[1]))
            return okResp(list(map(s.arr("statements"), st -> o("statementId", str(st, "statementId"), "startDate", str(st, "startDate"),
                    "statementDate", str(st, "statementDate"), "documentId", str(st, "documentId")))));
        // Any other path needs exactly three parts, with the statement id in the middle; other
        // lengths give 404.
        JsonObject stmt = parts.length == 3 ? find(s.arr("statements"), "statementId", parts[1]) : null;
        if (stmt == null) return fail(404, "InvalidRequestException", "No such statement");
        switch (parts[2]) {
            case "overview": {
                double[] ov = overview(stmt);
                return okResp(o("previousStatementBalance", ov[0], "newTransactionsAndCharges", ov[1], "paymentsAndCredits", ov[2],
                        "statementBalance", ov[3], "hasPdfStatement", true, "documentId", str(stmt, "documentId")));
            }
            case "transactions": return okResp(list(map(stmt.getAsJsonArray("transactions"), t -> transaction(t, false))));
            case "transactionswithco2": return okResp(list(map(stmt.getAsJsonArray("transactions"), t -> transaction(t, true))));
            default: return fail(404, "InvalidRequestException", "Unknown statement call");
        }
    }

    private static JsonObject pendingTransaction(JsonObject p) {
        // amountAsInteger is the amount in pence, rounded: 12.34 gives 1234.
        return o("id", str(p, "id"), "merchantName", str(p, "merchantName"), "amount", num(p, "amount"), "amountAsInteger", (int) Math.round(num(p, "amount") * 100),
                "merchantCurrencyCode", str(p, "merchantCurrencyCode"), "transactionDateTime", str(p, "transactionDateTime"), "pan", str(p, "pan"));
    }

    private Resp decideAuthorisation(JsonObject body) {
        JsonObject p = find(s.arr("pendingAuthorisations"), "id", str(body, "transactionId"));
        String decision = str(body, "approvalStatus");
        if (p == null || decision == null) return fail(400, "InvalidRequestException", "No such authorisation");
        // The authorisation is removed whatever the decision. Only "approved", in any letter case,
        // adds a pending transaction and raises the balance by the amount.
        s.arr("pendingAuthorisations").remove(p);
        if ("approved".equalsIgnoreCase(decision)) {
            s.arr("transactions").add(o("id", str(p, "id"), "category", "pending", "description", str(p, "merchantName"), "amount", num(p, "amount"),
                    "effectiveDate", str(p, "transactionDateTime"), "postDate", null, "merchant", str(p, "merchantName")));
            s.acct().addProperty("currentBalance", money(num(s.acct(), "currentBalance") + num(p, "amount")));
        }
        // The reply echoes the decision string as sent.
        return okResp(GSON.toJsonTree(decision));
    }

    // ---------------------------------------------------------------- payments

    /** Records a payment received: the balance and minimum payment fall and a credit is listed. */
    void applyPayment(double amount, String description) {
        JsonObject a = s.acct();
        a.addProperty("currentBalance", money(num(a, "currentBalance") - amount));
        // The minimum payment falls by the amount but not below zero: a minimum of 25 and a
        // payment of 40 leave 0.
        a.addProperty("minimumPayment", money(Math.max(0, num(a, "minimumPayment") - amount)));
        a.addProperty("lastPayment", amount);
        a.addProperty("lastPaymentDate", LocalDate.now().toString());
        JsonArray tx = s.arr("transactions");
        // The new credit goes first by building a new array and putting it back under
        // "transactions", so it leads the unstatemented list.
        JsonArray updated = new JsonArray();
        updated.add(o("id", id("t"), "category", "credit", "description", description, "amount", amount, "effectiveDate", now(), "postDate", now()));
        updated.addAll(tx);
        s.st.add("transactions", updated);
    }

    void completeFasterPayment(String paymentId, boolean approved) {
        JsonObject fp = fasterPayments.get(paymentId);
        // Only a pending payment is settled, so a second completion of the same payment does
        // nothing.
        if (fp == null || !"PaymentPending".equals(str(fp, "status"))) return;
        // Switches the server to the payment's owner first, so applyPayment credits that
        // customer's account.
        s.use(str(fp, "owner"));
        fp.addProperty("status", approved ? "PaymentSuccessful" : "PaymentFailed");
        if (approved) applyPayment(num(fp, "amount"), "FASTER PAYMENT RECEIVED - THANK YOU");
    }

    JsonObject fasterPayment(String paymentId) { return fasterPayments.get(paymentId); }

    JsonObject paymentSessionByPsp(String pspSessionId) {
        for (JsonObject p : paymentSessions.values()) if (pspSessionId.equals(str(p, "pspSessionId"))) return p;
        return null;
    }

    private Resp createPaymentSession(JsonObject body) {
        JsonObject amount = body.getAsJsonObject("amount"), card = body.getAsJsonObject("payingCardDetails");
        // The amount arrives in pence and is kept in pounds: 2550 becomes 25.5. A missing amount
        // gives 0, which is refused.
        double pounds = amount == null ? 0 : money(num(amount, "value") / 100.0);
        // The amount is checked before the card: zero or more than the balance gives 0003, even
        // with no card sent.
        if (pounds <= 0 || pounds > num(s.acct(), "currentBalance")) return fail(400, "MakePaymentException", "0003");
        if (card == null) return fail(400, "InvalidRequestException", "No card given");
        String token = str(card, "token");
        JsonObject saved = find(s.arr("savedCards"), "token", token);
        String number = str(card, "payingCard") == null ? null : str(card, "payingCard").replace(" ", "");
        String expiry = saved != null ? str(saved, "expiryDate") : str(card, "expiryMonth") + str(card, "expiryYear");
        // With a token, the token must name a saved card. Without one, the number (spaces removed)
        // must pass the Luhn check. Either failure gives 0002.
        if (token != null ? saved == null : number == null || !luhn(number)) return fail(400, "MakePaymentException", "0002");
        // The expiry must be six digits, MMYYYY: "072030" is July 2030. A month before the current
        // one gives 0002, and the current month still passes.
        if (!expiry.matches("\\d{6}") || YearMonth.of(Integer.parseInt(expiry.substring(2)), Integer.parseInt(expiry.substring(0, 2))).isBefore(YearMonth.now()))
            return fail(400, "MakePaymentException", "0002");
        String sid = id("pay");
        // A new card must go through a 3DS challenge, with threeDs pending; a saved card is
        // authenticated at once. For a new card, a number starting with 4 is taken as Visa and
        // anything else as Mastercard.
        JsonObject p = o("sessionId", sid, "pspSessionId", id("sid"), "pspSessionSecret", id("sec"), "amount", pounds,
                "challenge", saved == null, "threeDs", saved == null ? "pending" : "authenticated", "applied", false,
                "saveCard", bool(card, "saveCard"), "defaultCard", bool(card, "defaultCard"),
                "scheme", saved != null ? str(saved, "scheme") : number.startsWith("4") ? "Visa" : "Mastercard",
                "lastFour", saved != null ? str(saved, "lastFourDigits") : number.substring(number.length() - 4),
                "expiry", expiry,
                "idempotencyKey", str(body, "idempotencyKey"));
        paymentSessions.put(sid, p);
        return okResp(paymentView(p));
    }

    private Resp updatePaymentSession(String sid, String idempotencyKey, JsonObject body) {
        JsonObject p = session(sid, idempotencyKey);
        if (p == null) return fail(404, "MakePaymentException", "0016");
        JsonObject amount = body.getAsJsonObject("amount");
        // The amount can change only before the payment is applied and only to a positive value,
        // given in pence like the original.
        if (!bool(p, "applied") && amount != null && num(amount, "value") > 0) p.addProperty("amount", money(num(amount, "value") / 100.0));
        return okResp(paymentView(p));
    }

    /** After 3DS the app reads the session; an authenticated session is then paid, once. */
    private Resp paymentSession(String sid, String idempotencyKey) {
        JsonObject p = session(sid, idempotencyKey);
        if (p == null) return fail(404, "MakePaymentException", "0016");
        // A failed 3DS gives 0010, and a session already declined gives its stored decline code
        // again on every read.
        if ("failed".equals(str(p, "threeDs"))) return fail(400, "MakePaymentException", "0010");
        if (str(p, "declined") != null) return fail(400, "MakePaymentException", str(p, "declined"));
        // Only an authenticated session not yet applied is paid, so rereading the session never
        // pays twice.
        if ("authenticated".equals(str(p, "threeDs")) && !bool(p, "applied")) {
            // The paying card's issuer record is found by the last four digits; when none matches,
            // issuerDecline allows the payment.
            JsonObject paying = find(s.arr("payingCards"), "lastFour", str(p, "lastFour"));
            String decline = issuerDecline(paying, num(p, "amount"));
            if (decline != null) {
                p.addProperty("declined", decline);
                return fail(400, "MakePaymentException", decline);
            }
            if (paying != null) {
                // The card's available funds fall and the payment is recorded by date, which later
                // daily and monthly limit checks add up.
                if (paying.has("available")) paying.addProperty("available", money(num(paying, "available") - num(p, "amount")));
                if (!paying.has("paid")) paying.add("paid", new JsonArray());
                paying.getAsJsonArray("paid").add(o("date", LocalDate.now().toString(), "amount", num(p, "amount")));
            }
            p.addProperty("applied", true);
            p.addProperty("paymentReference", "PAY" + digits(8));
            applyPayment(num(p, "amount"), "PAYMENT RECEIVED - THANK YOU");
            if (bool(p, "saveCard")) {
                boolean known = find(s.arr("savedCards"), "lastFourDigits", str(p, "lastFour")) != null;
                // Saving fails as limitReached only for a new card when three cards are already
                // saved. A card whose last four digits are already saved reports successful and is
                // not added again.
                boolean full = !known && s.arr("savedCards").size() >= MAX_SAVED_CARDS;
                p.addProperty("saveCardStatus", full ? "limitReached" : "successful");
                if (!known && !full) {
                    // The new card becomes default when asked or when it is the first saved card,
                    // and then every other card loses default.
                    boolean makeDefault = bool(p, "defaultCard") || s.arr("savedCards").isEmpty();
                    if (makeDefault) for (JsonObject c : objects(s.arr("savedCards"))) c.addProperty("default", false);
                    s.arr("savedCards").add(o("token", id("tok"), "lastFourDigits", str(p, "lastFour"), "default", makeDefault,
                            "scheme", str(p, "scheme"), "expiryDate", str(p, "expiry")));
                }
            }
        }
        return okResp(paymentView(p));
    }

    /** A session is found by its id, and only with the idempotency key it was made with when one is given. */
    private JsonObject session(String sid, String idempotencyKey) {
        JsonObject p = paymentSessions.get(sid);
        // && binds before ||: the session is null when missing, or when a key is given that
        // differs from the stored one. With no key given, the id alone finds it.
        return p == null || idempotencyKey != null && !idempotencyKey.equals(str(p, "idempotencyKey")) ? null : p;
    }

    /**
     * The paying card's issuer authorises the amount or answers with the decline code the app
     * maps (MakePaymentException); a card it does not list has no limits.
     */
    private static String issuerDecline(JsonObject card, double amount) {
        // The checks run in this order: closed 0002, blocked 0013, address mismatch 0006, monthly
        // limit 0005, daily limit 0004, available funds 0013. With a daily limit of 100 and 80
        // paid today, 30 more gives 110 > 100 and so 0004.
        if (card == null) return null;
        if ("closed".equals(str(card, "status"))) return "0002";
        if ("blocked".equals(str(card, "status"))) return "0013";
        if (card.has("addressMatches") && !bool(card, "addressMatches")) return "0006";
        double today = 0, month = 0;
        for (JsonObject paid : objects(card.getAsJsonArray("paid"))) {
            LocalDate d = LocalDate.parse(str(paid, "date"));
            if (YearMonth.from(d).equals(YearMonth.now())) month += num(paid, "amount");
            if (d.equals(LocalDate.now())) today += num(paid, "amount");
        }
        if (card.has("monthlyLimit") && month + amount > num(card, "monthlyLimit")) return "0005";
        if (card.has("dailyLimit") && today + amount > num(card, "dailyLimit")) return "0004";
        if (card.has("available") && amount > num(card, "available")) return "0013";
        return null;
    }

    private static boolean luhn(String number) {
        // Only 12 to 19 digits are accepted.
        if (!number.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            // Counting from the right, every second digit is doubled, and 9 is subtracted when the
            // result exceeds 9: a 7 becomes 14 and then 5. The number passes when the total is a
            // multiple of 10.
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static JsonObject paymentView(JsonObject p) {
        boolean applied = bool(p, "applied");
        // Before the payment is applied, the save wish is shown as requested or
        // requestedAsDefault; afterwards the stored outcome is shown. notRequested applies when no
        // save was asked for.
        String saveStatus = !bool(p, "saveCard") ? "notRequested" : applied ? str(p, "saveCardStatus") : bool(p, "defaultCard") ? "requestedAsDefault" : "requested";
        return o("sessionId", str(p, "sessionId"), "pspSessionId", str(p, "pspSessionId"), "pspSessionSecret", str(p, "pspSessionSecret"),
                "status", applied ? "PaymentAuthorized" : "3DSAuthentication", "paymentReference", str(p, "paymentReference"),
                "saveCardStatus", saveStatus, "scheme", str(p, "scheme"));
    }

    // ---------------------------------------------------------------- direct debit, cards, credit coach

    boolean bankDetailsValid(String sortCode, String accountNumber) {
        if (sortCode == null || accountNumber == null) return false;
        String sc = sortCode.replace("-", "");
        // Dashes are removed before matching: "12-34-56" is looked up as "123456". A listed sort
        // code also needs an account number of exactly eight digits.
        for (JsonElement e : s.arr("validSortCodes")) if (e.getAsString().equals(sc)) return accountNumber.matches("\\d{8}");
        return false;
    }

    /** Returns the outcome name the app knows (DDSetUpResponseData). */
    String setUpDirectDebit(String sortCode, String accountNumber, String amountType, double otherAmount) {
        if (!bankDetailsValid(sortCode, accountNumber)) return "validationError";
        JsonObject dd = s.obj("directDebit");
        dd.addProperty("exists", true);
        dd.addProperty("hasAuthorised", true);
        dd.addProperty("sortCode", sortCode.replace("-", ""));
        dd.addProperty("accountNumber", accountNumber);
        if (amountType != null) dd.addProperty("amountType", amountType);
        dd.addProperty("otherAmount", otherAmount);
        dd.addProperty("startDate", LocalDate.now().toString());
        // Setting up a direct debit also marks the directDebit setup widget as done.
        widgets().addProperty("directDebit", true);
        // The setup is within the payment cycle only when the due date is more than ten days away:
        // due in 15 days gives successWithinPaymentCycle, and due in 10 gives
        // successOutwithPaymentCycle.
        boolean withinCycle = LocalDate.parse(str(s.acct(), "paymentDueDate")).isAfter(LocalDate.now().plusDays(10));
        return withinCycle ? "successWithinPaymentCycle" : "successOutwithPaymentCycle";
    }

    private Resp reportLostOrStolen(JsonObject body) {
        JsonObject card = find(s.arr("cards"), "id", str(body, "selectedCardId"));
        // Unknown and already blocked cards cannot be reported.
        if (card == null || bool(card, "isBlocked")) return fail(400, "InvalidRequestException", "Card cannot be reported");
        card.addProperty("isBlocked", true);
        card.addProperty("blockCode", "L");
        // The copy is taken after blocking but before the primary flag is cleared, so a
        // replacement for the primary card takes over isPrimary.
        JsonObject replacement = card.deepCopy();
        replacement.addProperty("id", id("card"));
        // The replacement keeps the first six digits and adds ten random ones, making a 16-digit
        // number, with a new CVV, pending activation and marked new.
        replacement.addProperty("cardNumber", str(card, "cardNumber").substring(0, 6) + digits(10));
        replacement.addProperty("cvv", digits(3));
        replacement.addProperty("isBlocked", false);
        replacement.addProperty("blockCode", "");
        replacement.addProperty("isFrozen", false);
        replacement.addProperty("isPendingActivation", true);
        replacement.addProperty("isNew", true);
        s.arr("cards").add(replacement);
        if (bool(card, "isPrimary")) card.addProperty("isPrimary", false);
        return okResp(o("cardReissued", true));
    }

    boolean registerCreditCoach(boolean register) {
        JsonObject cc = s.obj("creditCoach");
        // Registering without eligibility returns false and changes nothing. Unregistering always
        // succeeds, clearing consent and the registration date.
        if (register && !bool(cc, "eligible")) return false;
        cc.addProperty("registered", register);
        cc.addProperty("consent", register);
        cc.add("registrationDate", register ? GSON.toJsonTree(LocalDate.now().toString()) : nul());
        return true;
    }
}
