/*
 * Stand-in for the issuer's GraphQL endpoint (/graphql), part of StandInServer. It parses the
 * document the app sends, answers exactly the fields selected from a view of the server state,
 * and carries out mutations by their root field (the operation name is logged with each call).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.StandInServer.*;

final class GraphQl {

    private final StandInServer s;

    GraphQl(StandInServer s) { this.s = s; }

    static final class Field {
        String alias, name;
        JsonObject args = new JsonObject();
        List<Field> selections;
    }

    Resp handle(Req r) {
        JsonObject body = r.json();
        String query = body.has("query") ? str(body, "query") : r.q("query");
        String operation = body.has("operationName") ? str(body, "operationName") : r.q("operationName");
        JsonObject vars = body.has("variables") && body.get("variables").isJsonObject() ? body.getAsJsonObject("variables") : new JsonObject();
        Auth.Token token = s.auth.bearer(r);
        if (!Auth.live(token) || !"full".equals(token.scope)) {
            Resp refused = s.auth.refuse(r);
            return Resp.json(401, o("errors", list(List.of(gqlError("Not signed in", "UNAUTHENTICATED"))))).header("www-authenticate",
                    refused.headers.getOrDefault("www-authenticate", "Bearer"));
        }
        if (query == null) return Resp.json(400, o("errors", list(List.of(gqlError("No query", "BAD_REQUEST")))));
        Parser p = new Parser(query, vars);
        boolean mutation;
        List<Field> root;
        try {
            mutation = p.operation(operation);
            root = p.selectionSet();
        } catch (RuntimeException e) {
            return Resp.json(400, o("errors", list(List.of(gqlError("Syntax error: " + e.getMessage(), "GRAPHQL_PARSE_FAILED")))));
        }
        log("graphql " + (mutation ? "mutation " : "query ") + operation);
        JsonObject data = new JsonObject();
        JsonArray errors = new JsonArray();
        JsonObject view = mutation ? null : queryRoot();
        for (Field f : root) {
            JsonElement value;
            try {
                value = mutation ? mutate(f.name, f.args.has("input") && f.args.get("input").isJsonObject() ? f.args.getAsJsonObject("input") : f.args)
                        : resolve(view, f);
                data.add(f.alias, select(value, f.selections, f.name));
            } catch (GraphQlError e) {
                data.add(f.alias, JsonNull.INSTANCE);
                JsonObject err = gqlError(e.getMessage(), e.code);
                err.add("path", list(List.of(new JsonPrimitive(f.alias))));
                errors.add(err);
            }
        }
        // An error in a root field the schema declares non-null leaves no data at all (GraphQL spec, "Errors and Non-Null Fields").
        boolean noData = false;
        for (Field f : root) noData |= NON_NULL_ROOTS.contains(f.name) && data.get(f.alias).isJsonNull();
        JsonObject out = o("data", noData ? JsonNull.INSTANCE : data);
        if (!errors.isEmpty()) out.add("errors", errors);
        return Resp.json(200, out);
    }

    /** Root fields the schema declares non-null. */
    private static final java.util.Set<String> NON_NULL_ROOTS = java.util.Set.of("account");

    static final class GraphQlError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        GraphQlError(String message, String code) {
            super(message);
            this.code = code;
        }
    }

    private static JsonObject gqlError(String message, String code) {
        return o("message", message, "code", code, "extensions", o("code", code));
    }

    // ---------------------------------------------------------------- selection

    private JsonElement select(JsonElement v, List<Field> sel, String fieldName) {
        // A field with no selection set returns its whole value, even when that value is an
        // object. The GraphQL spec's validation rejects a field of object type that selects no
        // subfields.
        if (v == null || v.isJsonNull() || sel == null) return v == null ? JsonNull.INSTANCE : v;
        if (v.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : v.getAsJsonArray()) out.add(select(e, sel, fieldName));
            return out;
        }
        JsonObject obj = v.getAsJsonObject(), out = new JsonObject();
        for (Field f : sel) {
            // The fallback is the field name with its first letter capitalised, for example
            // "cards" gives "Cards", not a schema type name. A spec server always answers
            // __typename with the object's actual type name.
            if ("__typename".equals(f.name)) {
                String t = str(obj, "__typename");
                out.addProperty(f.alias, t != null ? t : Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1));
            } else {
                out.add(f.alias, select(resolve(obj, f), f.selections, f.name));
            }
        }
        return out;
    }

    /** Reads a field, applying the arguments of the few fields that take them. */
    private JsonElement resolve(JsonObject obj, Field f) {
        if ("chatAuthorization".equals(f.name) && obj.has("chatAuthorization")) return o("code", s.chatCode());
        if ("personalLoan".equals(f.name) && obj.has("personalLoan")) return personalLoan();
        if ("creditSummary".equals(f.name) && bool(s.obj("creditCoach"), "scoreUnavailable")) throw new GraphQlError("Credit score unavailable", "UNAVAILABLE");
        JsonElement v = obj.get(f.name);
        if (v == null) return JsonNull.INSTANCE;
        String statementId = str(f.args, "statementId");
        if ("statements".equals(f.name) && statementId != null) {
            List<JsonObject> one = new ArrayList<>();
            for (JsonObject st : objects(v.getAsJsonArray())) if (statementId.equals(str(st, "statementId"))) one.add(st);
            return list(one);
        }
        String startDate = str(f.args, "startDate");
        if ("archivedStatementDocuments".equals(f.name) && startDate != null) {
            List<JsonObject> from = new ArrayList<>();
            for (JsonObject d : objects(v.getAsJsonArray())) if (str(d, "startDate").compareTo(startDate) < 0) from.add(d);
            return list(from);
        }
        if ("alveRio".equals(f.name) && str(f.args, "page") != null && v.isJsonObject()) {
            JsonObject copy = v.getAsJsonObject().deepCopy();
            copy.addProperty("creditViewUrl", s.webUrl() + "creditscore/" + str(f.args, "page"));
            return copy;
        }
        return v;
    }

    // ---------------------------------------------------------------- the state seen as a graph

    private JsonObject queryRoot() {
        JsonObject account = accountView();
        return o("account", account, "chatAuthorization", true, "personalLoan", true);
    }

    /** The partner's loan application link; each read hands out a fresh one-time token. */
    private JsonObject personalLoan() {
        JsonObject loan = s.obj("personalLoan");
        if (loan.has("offer") && !bool(loan, "offer")) throw new GraphQlError("Customer does not have personal loan offer", "NOT_FOUND");
        loan.addProperty("token", id("plt"));
        return o("id", "app-" + str(s.cust(), "customerNumber"), "token", str(loan, "token"), "applicationIdentifier", str(loan, "applicationIdentifier"));
    }

    private JsonObject accountView() {
        JsonObject a = s.acct(), c = s.cust(), cc = s.obj("creditCoach"), rewards = a.getAsJsonObject("rewards");
        MobileApi api = s.mobileApi();
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject card : objects(s.arr("cards"))) {
            if (bool(card, "isBlocked")) continue;
            // The full number: the app shows it in the card details after the passcode step-up.
            cards.add(o("cardNumber", str(card, "cardNumber"), "isPendingActivation", bool(card, "isPendingActivation"),
                    "isPrimary", bool(card, "isPrimary"), "isFrozen", bool(card, "isFrozen"),
                    "canShowCardDetails", !bool(card, "isPendingActivation") && !bool(card, "isFrozen"), "expiryDate", expiryDay(str(card, "expiryDate")),
                    "nameOptions", o("options", nameOptions(), "selectedOption", str(card, "nameOption"), "shouldShowTitle", !card.has("showTitle") || bool(card, "showTitle"),
                            "title", "Choose the name for your card", "customerServiceAddress", o("line1", "Customer Services", "line2", "PO Box 1",
                                    "city", "Exampleton", "postCode", "EX9 9ZZ"))));
        }
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject m : objects(s.arr("messages"))) {
            JsonObject att = m.get("attachment").isJsonNull() ? null : m.getAsJsonObject("attachment");
            messages.add(o("id", str(m, "id"), "type", str(m, "type"), "date", str(m, "date"), "title", str(m, "title"),
                    "markStatus", bool(m, "read") ? "READ" : "UNREAD", "message", str(m, "message"),
                    "attachment", att == null ? null : o("id", str(att, "id"), "filesize", (double) Extras.attachmentPdf(s, att).length,
                            "__typename", "Attachment")));
        }
        List<JsonObject> statements = new ArrayList<>();
        for (JsonObject st : objects(s.arr("statements"))) {
            double[] ov = MobileApi.overview(st);
            statements.add(o("category", "STATEMENT", "statementDate", str(st, "statementDate"), "statementId", str(st, "statementId"),
                    "statementStartDate", str(st, "startDate"), "statementEndDate", str(st, "statementDate"), "documentId", str(st, "documentId"),
                    "hasPdfStatement", true, "previousStatementBalance", ov[0], "newTransactionsAndCharges", ov[1], "paymentsAndCredits", ov[2],
                    "statementBalance", ov[3], "transactions", transactions(st.getAsJsonArray("transactions"))));
        }
        List<JsonObject> archived = new ArrayList<>();
        for (JsonObject d : objects(s.arr("archivedStatements")))
            archived.add(o("id", str(d, "id"), "pdfURL", s.webUrl() + "documents/" + str(d, "id") + ".pdf", "startDate", str(d, "startDate")));
        JsonObject card = api.primaryCard();
        boolean registered = bool(cc, "registered");
        return o("org", str(a, "org"), "logo", str(a, "logo"), "idiq", bool(a, "idiq"), "cards", list(cards), "messages", list(messages),
                "opc", o("androidOPC", o("opc", b64((str(card, "cardNumber") + "|" + str(c, "customerNumber")).getBytes()), "lastFourDigits", MobileApi.last4(card),
                        "userAddress", o("name", str(c, "firstName") + " " + str(c, "lastName"), "phoneNumber", str(c, "mobile"),
                                "address1", str(c.getAsJsonObject("address"), "line1"), "address2", str(c.getAsJsonObject("address"), "line2"), "countryCode", "GB",
                                "locality", str(c.getAsJsonObject("address"), "city"), "administrativeArea", "", "postalCode", str(c.getAsJsonObject("address"), "postCode")))),
                "obsaVex", s.arr("instalmentPlans"), "interestReliefStatus", str(a, "interestReliefStatus"),
                "alveRioAction", o("creditLevels", instants(cc.getAsJsonArray("levels"), "createdAt"),
                        "creditBuilder", withMoney(instants(cc.getAsJsonArray("steps"), "createdAt", "startAt", "expiryAt"), "payment")),
                "alveRio", o("registration", o("registrationDate", str(cc, "registrationDate"), "consent", bool(cc, "consent")),
                        "creditSummary", registered ? o("isLatest", true, "creditScore", (int) num(cc, "score"), "lastCreditScore", (int) num(cc, "lastScore"),
                                "reportDate", str(cc, "reportDate"), "scoreReasonCodes", cc.get("reasons")) : null),
                "eligibleForAlveRioRegistration", bool(cc, "eligible") && !registered,
                "totalCashBackPoints", (int) num(rewards, "totalCashBackPoints"), "cycleToDatePoints", (int) num(rewards, "cycleToDatePoints"),
                "statements", list(statements), "unstatemented", o("transactions", transactions(s.arr("transactions"))),
                "archivedStatementDocuments", list(archived), "hasArchivedStatements", !archived.isEmpty(),
                "boostAmount", num(a, "boostAmount"), "productDetails", o("isOwnBrand", bool(a, "isOwnBrand")),
                "accountHolder", o("fullName", str(c, "firstName") + " " + str(c, "lastName"), "firstName", str(c, "firstName")), "personalLoan", true);
    }

    private JsonArray transactions(JsonArray items) {
        MobileApi api = s.mobileApi();
        return list(MobileApi.map(items, t -> o("amount", num(t, "amount"), "co2Kg", t.has("co2Kg") ? num(t, "co2Kg") : null,
                "description", str(t, "description"), "effectiveDate", day(str(t, "effectiveDate")), "exchangeRate", null, "postDate", day(str(t, "postDate")),
                "referenceNumber", str(t, "id"), "transactionCategory", str(t, "category").toUpperCase(), "enriched", api.enriched(t))));
    }

    /** The Date scalar is a calendar date: the day of a date-time. */
    private static String day(String dateTime) { return dateTime == null ? null : dateTime.substring(0, 10); }

    /** A card's "MM/yy" expiry as the Date scalar: the last day of that month. */
    private static String expiryDay(String mmyy) {
        return java.time.YearMonth.of(2000 + Integer.parseInt(mmyy.substring(3)), Integer.parseInt(mmyy.substring(0, 2))).atEndOfMonth().toString();
    }

    /** Copies of the items with the named date-times as the DateTime scalar (an instant, in UTC). */
    private static JsonArray instants(JsonArray items, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject item : objects(items)) {
            JsonObject c = item.deepCopy();
            for (String k : keys) if (str(c, k) != null) c.addProperty(k, str(c, k) + "Z");
            out.add(c);
        }
        return out;
    }

    /** The items with the named pound amounts as money strings ("GBP 50.00"), as CurrencyFormatter.parseMoney reads them. */
    private static JsonArray withMoney(JsonArray items, String... keys) {
        for (JsonObject item : objects(items)) for (String k : keys) if (str(item, k) != null) item.addProperty(k, gbp(num(item, k)));
        return items;
    }

    private JsonArray nameOptions() {
        JsonObject c = s.cust();
        String first = str(c, "firstName").toUpperCase(), last = str(c, "lastName").toUpperCase(), title = str(c, "title").toUpperCase();
        return list(List.of(o("id", "SHORT_SHORT", "name", first.charAt(0) + " " + last), o("id", "LONG_SHORT", "name", first + " " + last),
                o("id", "SHORT_LONG", "name", title + " " + first.charAt(0) + " " + last), o("id", "LONG_LONG", "name", title + " " + first + " " + last)));
    }

    // ---------------------------------------------------------------- mutations

    private JsonElement mutate(String field, JsonObject in) {
        switch (field) {
            case "activateCards": {
                boolean any = false;
                for (JsonObject card : objects(s.arr("cards"))) {
                    if (bool(card, "isPendingActivation") && !bool(card, "isBlocked") && named(in, card)) {
                        card.addProperty("isPendingActivation", false);
                        card.addProperty("isNew", false);
                        any = true;
                    }
                }
                if (any) s.obj("welcomePortal").getAsJsonObject("widgets").addProperty("cardActivation", true);
                return o("activated", any);
            }
            case "freezeUnfreezeCard": {
                JsonObject card = null;
                for (JsonObject c : objects(s.arr("cards"))) if (card == null && !bool(c, "isBlocked") && str(in, "cardNumber") != null && named(in, c)) card = c;
                if (card == null) card = s.mobileApi().primaryCard();
                card.addProperty("isFrozen", bool(in, "freeze"));
                return o("isFrozen", bool(card, "isFrozen"), "cardNumber", mask(str(card, "cardNumber")));
            }
            case "updateMessage": {
                String mid = first(in, "messageId", "id", "documentId");
                JsonObject m = find(s.arr("messages"), "id", mid);
                if (m == null) throw new GraphQlError("No such message", "NOT_FOUND");
                m.addProperty("read", !"UNREAD".equals(first(in, "newState", "markStatus")));
                return o("id", mid);
            }
            case "cancelInstalmentPlan": {
                JsonObject plan = find(s.arr("instalmentPlans"), "id", first(in, "id", "planId"));
                if (plan == null) plan = find(s.arr("instalmentPlans"), "planNumber", first(in, "planNumber"));
                if (plan == null || !"ACTIVE".equals(str(plan, "status"))) throw new GraphQlError("No active plan with that id", "NOT_FOUND");
                plan.addProperty("status", "CANCELLED");
                return plan;
            }
            case "alveRioRegistration": {
                String state = first(in, "alveRioState", "state");
                JsonObject cc = s.obj("creditCoach");
                if ("UNREGISTER".equals(state)) s.mobileApi().registerCreditCoach(false);
                // Accepting the terms registers the customer with consent; declining withdraws the consent only.
                else if ("UPDATE".equals(state) && bool(in, "consentGiven")) { if (!s.mobileApi().registerCreditCoach(true)) throw new GraphQlError("Not eligible", "FORBIDDEN"); }
                else if ("UPDATE".equals(state)) cc.addProperty("consent", false);
                else if (!s.mobileApi().registerCreditCoach(true)) throw new GraphQlError("Not eligible", "FORBIDDEN");
                return o("registration", o("registrationDate", str(cc, "registrationDate"), "consent", bool(cc, "consent")));
            }
            case "updateCardEmbossedName": {
                JsonElement chosen = in.get("option");
                String option = chosen != null && chosen.isJsonObject() ? str(chosen.getAsJsonObject(), "id") : first(in, "option", "selectedOption", "id");
                for (JsonObject opt : objects(nameOptions())) {
                    if (str(opt, "id").equals(option)) {
                        JsonObject card = s.mobileApi().primaryCard();
                        for (JsonObject c : objects(s.arr("cards"))) if (in.has("cardNumber") && !bool(c, "isBlocked") && named(in, c)) card = c;
                        card.addProperty("nameOption", option);
                        if (in.has("showTitle")) card.addProperty("showTitle", bool(in, "showTitle"));
                        card.addProperty("embossedName", str(opt, "name"));
                        return opt;
                    }
                }
                throw new GraphQlError("Unknown name option", "VALIDATION_ERROR");
            }
            case "userInteraction": {
                if (!s.st.has("interactions")) s.st.add("interactions", new JsonArray());
                s.arr("interactions").add(in.deepCopy());
                return o("event", first(in, "event", "type", "name"));
            }
            case "interestReliefOptIn": {
                JsonObject a = s.acct();
                boolean available = "AVAILABLE".equals(str(a, "interestReliefStatus"));
                if (available) a.addProperty("interestReliefStatus", "INITIATED");
                return o("optedIn", available || "INITIATED".equals(str(a, "interestReliefStatus")));
            }
            case "setupDirectDebit": {
                String sortCode = null, account = null;
                JsonArray details = in.getAsJsonArray("bankDetails");
                for (JsonObject d : objects(details)) {
                    if ("SORT_CODE".equals(str(d, "name"))) sortCode = str(d, "value");
                    if ("ACCOUNT_NUMBER".equals(str(d, "name"))) account = str(d, "value");
                }
                String option = first(in, "option", "directDebitOption");
                String amount = first(in, "amount", "otherValue");
                String result = s.mobileApi().setUpDirectDebit(sortCode, account, DD_TYPES.getOrDefault(option, option),
                        amount == null ? 0 : Double.parseDouble(amount.substring(amount.lastIndexOf(' ') + 1)));
                if ("validationError".equals(result)) throw new GraphQlError("Bank details not valid", "VALIDATION_ERROR");
                return o("status", "successWithinPaymentCycle".equals(result) ? "SUCCESS_WITHIN_PAYMENT_CYCLE" : "SUCCESS_OUTSIDE_PAYMENT_CYCLE");
            }
            default: throw new GraphQlError("Unknown mutation " + field, "BAD_REQUEST");
        }
    }

    private static final Map<String, String> DD_TYPES = Map.of("FULL_STATEMENT_BALANCE", "fullBalance", "BOOSTED", "boostedPayment",
            "FIXED_AMOUNT", "fixedPayment", "PAYMENT_REQUESTED", "paymentRequested");

    /** Whether the input names this card (by full, masked or last four digits); no card named means all. */
    private static boolean named(JsonObject in, JsonObject card) {
        List<String> wanted = new ArrayList<>();
        for (String k : List.of("cardNumber", "cardNumbers", "cards")) {
            JsonElement e = in.get(k);
            if (e == null || e.isJsonNull()) continue;
            if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) wanted.add(x.isJsonObject() ? str(x.getAsJsonObject(), "cardNumber") : x.getAsString());
            else wanted.add(e.getAsString());
        }
        if (wanted.isEmpty()) return true;
        String number = str(card, "cardNumber");
        for (String w : wanted) if (w != null && w.length() >= 4 && number.endsWith(w.substring(w.length() - 4))) return true;
        return false;
    }

    private static String first(JsonObject in, String... keys) {
        for (String k : keys) if (in.has(k) && !in.get(k).isJsonNull() && in.get(k).isJsonPrimitive()) return in.get(k).getAsString();
        return null;
    }

    // ---------------------------------------------------------------- a small GraphQL reader

    static final class Parser {
        private static final Pattern TOKEN = Pattern.compile(
                "[\\s,]+|#[^\\n]*|(\\.\\.\\.|[{}()\\[\\]:$!=@|&])|([_A-Za-z][_0-9A-Za-z]*)|(-?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?)|(\"(?:\\\\.|[^\"\\\\])*\")");
        private final List<String> tokens = new ArrayList<>();
        private final Map<String, List<Field>> fragments = new HashMap<>();
        private final JsonObject vars;
        private int pos;

        Parser(String text, JsonObject vars) {
            this.vars = vars;
            Matcher m = TOKEN.matcher(text);
            int at = 0;
            while (at < text.length()) {
                if (!m.find(at) || m.start() != at) throw new IllegalArgumentException("unexpected character at " + at);
                for (int g = 1; g <= 4; g++) if (m.group(g) != null) tokens.add(m.group(g));
                at = m.end();
            }
        }

        private String peek() { return pos < tokens.size() ? tokens.get(pos) : ""; }

        private String next() {
            if (pos >= tokens.size()) throw new IllegalArgumentException("unexpected end");
            return tokens.get(pos++);
        }

        private void expect(String t) {
            String n = next();
            if (!n.equals(t)) throw new IllegalArgumentException("expected " + t + " but found " + n);
        }

        /** Reads fragments, stops at the named operation (or the first one); true for a mutation. */
        boolean operation(String name) {
            int chosen = -1;
            boolean mutation = false;
            while (pos < tokens.size()) {
                String t = peek();
                if ("fragment".equals(t)) {
                    next();
                    String fname = next();
                    expect("on");
                    next();
                    fragments.put(fname, selectionSet());
                } else if ("{".equals(t)) {
                    if (chosen < 0) chosen = pos;
                    selectionSet();
                } else {
                    boolean isMutation = "mutation".equals(next());
                    String opName = "(".equals(peek()) || "{".equals(peek()) || "@".equals(peek()) ? null : next();
                    // Variable definitions, including any default values, are skipped, so a
                    // default is never applied and a variable the request leaves out reads as null
                    // in value(); the GraphQL spec has a server apply the declared default
                    // instead.
                    if ("(".equals(peek())) skipBalanced("(", ")");
                    while ("@".equals(peek())) directive();
                    // When operationName names no operation in the document, the first operation
                    // is run here, whereas the GraphQL spec makes that a request error. With no
                    // operationName, the first of several operations is run too, which the spec
                    // also rejects.
                    if (chosen < 0 || (name != null && name.equals(opName))) {
                        chosen = pos;
                        mutation = isMutation;
                    }
                    selectionSet();
                }
            }
            pos = chosen;
            return mutation;
        }

        private void skipBalanced(String open, String close) {
            int depth = 0;
            do {
                String t = next();
                if (t.equals(open)) depth++;
                if (t.equals(close)) depth--;
            } while (depth > 0);
        }

        private void directive() {
            expect("@");
            next();
            if ("(".equals(peek())) skipBalanced("(", ")");
        }

        List<Field> selectionSet() {
            expect("{");
            List<Field> fields = new ArrayList<>();
            while (!"}".equals(peek())) {
                if ("...".equals(peek())) {
                    next();
                    // The type condition of an inline fragment is read and skipped, so its fields
                    // are merged whatever the object's type. A spec server applies them only to
                    // objects of that type.
                    if ("on".equals(peek())) {
                        next();
                        next();
                        while ("@".equals(peek())) directive();
                        fields.addAll(selectionSet());
                    } else {
                        String fname = next();
                        while ("@".equals(peek())) directive();
                        // A fragment name that no definition matches adds no fields instead of
                        // failing, whereas the GraphQL spec's validation rejects a spread of an
                        // undefined fragment.
                        fields.addAll(fragments.getOrDefault(fname, List.of()));
                    }
                    continue;
                }
                Field f = new Field();
                f.alias = f.name = next();
                if (":".equals(peek())) {
                    next();
                    f.name = next();
                }
                if ("(".equals(peek())) {
                    next();
                    while (!")".equals(peek())) {
                        String arg = next();
                        expect(":");
                        f.args.add(arg, value());
                    }
                    next();
                }
                while ("@".equals(peek())) directive();
                if ("{".equals(peek())) f.selections = selectionSet();
                fields.add(f);
            }
            next();
            return fields;
        }

        private JsonElement value() {
            String t = next();
            switch (t) {
                case "$": {
                    JsonElement v = vars.get(next());
                    return v == null ? JsonNull.INSTANCE : v;
                }
                case "[": {
                    JsonArray a = new JsonArray();
                    while (!"]".equals(peek())) a.add(value());
                    next();
                    return a;
                }
                case "{": {
                    JsonObject o = new JsonObject();
                    while (!"}".equals(peek())) {
                        String k = next();
                        expect(":");
                        o.add(k, value());
                    }
                    next();
                    return o;
                }
                case "true": return new JsonPrimitive(true);
                case "false": return new JsonPrimitive(false);
                case "null": return JsonNull.INSTANCE;
                default:
                    if (t.startsWith("\"")) return GSON.fromJson(t, JsonPrimitive.class);
                    if (Character.isDigit(t.charAt(0)) || t.charAt(0) == '-') return new JsonPrimitive(Double.parseDouble(t));
                    return new JsonPrimitive(t);
            }
        }
    }
}
