/*
 * Converts AccountDetailsData to and from JSON with Moshi, one property at a time. The constructor
 * builds a table of JSON names and one delegate adapter per value type, and fromJson and toJson
 * share these. fromJson reads the object once. It matches each name to its index in the table and
 * stores the value in a local variable, then builds the data class at the end, so the order of
 * keys in the input does not matter. toJson writes the properties in the fixed table order.
 * customer, productDetails and entitlements are required when reading, and every other property
 * may be absent or null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtils

/**
 * The Moshi instance is used only to look up delegate adapters while fields are initialised. It is
 * a plain constructor parameter, so the adapter keeps no reference to it afterwards.
 */
class AccountDetailsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountDetailsData>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson hard-code those indices: "customer" is 0, "entitlements" is 18 and
     * "totalCashback" is 44. Inserting a name in the middle shifts every later index, so the
     * branches must be renumbered to match. Matching is exact and case-sensitive, so a key
     * "isOverLimit" would not match "isoverlimit" and would be skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customer", "productDetails",
        "accountNumber", "availableToSpend", "cardExpiry", "cardNumber", "creditLimit", "currentBalance",
        "currentBalanceRealTime", "isoverlimit", "lastPayment", "lastPaymentReceived", "lastPaymentReceivedDate",
        "logo", "nextMinimumPayment", "org", "paymentDue", "paymentDueDate", "entitlements", "achAmountPaymentFlag",
        "boostAmount", "creditLimitOffer", "creditLimitOfferExpiry", "creditLimitOfferExpiryDate", "currentBnplBalance",
        "currentNonBnplBalance", "currentPaymentDue", "dateLastCreditLimit", "lastCreditLimit", "paymentFlag",
        "paymentRequested", "recommendedExtraPayment", "totalInstalmentBalance", "lastStatementDate", "marketingConsent",
        "isInCollections", "isInPD36", "unreadStatementCount", "unreadLetterCount", "isPaymentFreezeActive",
        "isPaymentMatchActive", "previousBrand", "earnedSinceLastStatement", "carriedOver", "totalCashback")

    /**
     * The third argument only labels errors raised by the adapter lookup. Each delegate is reused
     * for every property of its type, so the label names just the first such property.
     */
    private val customerAdapter: JsonAdapter<Customer> = moshi.adapter(Customer::class.java, emptySet(), "customer")
    private val productDetailsAdapter: JsonAdapter<ProductDetails> =
        moshi.adapter(ProductDetails::class.java, emptySet(), "productDetails")
    /**
     * One String? adapter serves every optional text property, including the date-like ones, which
     * stay raw strings and are not parsed.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accountNumber")
    /**
     * javaObjectType asks for the boxed Float, whose Moshi adapter accepts JSON null and returns
     * null. The primitive float adapter would reject null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "availableToSpend")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isoverlimit")
    /**
     * Types.newParameterizedType builds the runtime type Map<String, String> so Moshi can pick its
     * map adapter. Keys and values come back as strings.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi
        .adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
            "entitlements")
    /**
     * The Int adapter expects whole numbers, so an input such as 12.5 for boostAmount makes
     * reading fail rather than being rounded.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "achAmountPaymentFlag")

    /**
     * Every property starts as null and is filled in only when its key appears, so a repeated key
     * simply overwrites the earlier value. For optional properties, null at the end means the key
     * was absent or explicitly null. For the three required ones, null can only mean absent,
     * because an explicit null has already thrown inside the loop.
     */
    override fun fromJson(reader: JsonReader): AccountDetailsData {
        var customer: Customer? = null
        var productDetails: ProductDetails? = null
        var accountNumber: String? = null
        var availableToSpend: Float? = null
        var cardExpiry: String? = null
        var cardNumber: String? = null
        var creditLimit: Float? = null
        var currentBalance: Float? = null
        var currentBalanceRealTime: Float? = null
        var isoverlimit: Boolean? = null
        var lastPayment: Float? = null
        var lastPaymentReceived: String? = null
        var lastPaymentReceivedDate: String? = null
        var logo: String? = null
        var nextMinimumPayment: Float? = null
        var org: String? = null
        var paymentDue: String? = null
        var paymentDueDate: String? = null
        var entitlements: Map<String, String>? = null
        var achAmountPaymentFlag: Int? = null
        var boostAmount: Int? = null
        var creditLimitOffer: Int? = null
        var creditLimitOfferExpiry: String? = null
        var creditLimitOfferExpiryDate: String? = null
        var currentBnplBalance: Int? = null
        var currentNonBnplBalance: Int? = null
        var currentPaymentDue: Int? = null
        var dateLastCreditLimit: String? = null
        var lastCreditLimit: String? = null
        var paymentFlag: Int? = null
        var paymentRequested: Int? = null
        var recommendedExtraPayment: Int? = null
        var totalInstalmentBalance: Int? = null
        var lastStatementDate: String? = null
        var marketingConsent: Boolean? = null
        var isInCollections: Boolean? = null
        var isInPD36: Boolean? = null
        var unreadStatementCount: Int? = null
        var unreadLetterCount: Int? = null
        var isPaymentFreezeActive: Boolean? = null
        var isPaymentMatchActive: Boolean? = null
        var previousBrand: String? = null
        var earnedSinceLastStatement: Float? = null
        var carriedOver: Float? = null
        var totalCashback: Float? = null
        // The next token must be an object. A top-level JSON null is not handled here and needs
        // the nullSafe() wrapper.
        reader.beginObject()
        while (reader.hasNext()) {
            // When the name matches, selectName consumes it and returns its index. When it does
            // not match, it returns -1 without consuming the name, which is why the -1 branch
            // calls skipName before skipValue.
            when (reader.selectName(options)) {
                // An explicit "customer": null fails straight away with unexpectedNull. The
                // message carries the property name, the JSON name (the same here) and the
                // reader's current path.
                0 -> customer = customerAdapter.fromJson(reader) ?: throw JsonUtils
                    .unexpectedNull("customer", "customer", reader)

                // Same rule as customer: a null productDetails stops reading at once.
                1 -> productDetails = productDetailsAdapter.fromJson(reader) ?: throw JsonUtils
                    .unexpectedNull("productDetails", "productDetails", reader)

                // Optional properties take whatever the delegate returns, so null or a later
                // duplicate key replaces any earlier value without error.
                2 -> accountNumber = nullableStringAdapter.fromJson(reader)
                3 -> availableToSpend = nullableFloatAdapter.fromJson(reader)
                4 -> cardExpiry = nullableStringAdapter.fromJson(reader)
                5 -> cardNumber = nullableStringAdapter.fromJson(reader)
                6 -> creditLimit = nullableFloatAdapter.fromJson(reader)
                7 -> currentBalance = nullableFloatAdapter.fromJson(reader)
                8 -> currentBalanceRealTime = nullableFloatAdapter.fromJson(reader)
                9 -> isoverlimit = nullableBooleanAdapter.fromJson(reader)
                10 -> lastPayment = nullableFloatAdapter.fromJson(reader)
                11 -> lastPaymentReceived = nullableStringAdapter.fromJson(reader)
                12 -> lastPaymentReceivedDate = nullableStringAdapter.fromJson(reader)
                13 -> logo = nullableStringAdapter.fromJson(reader)
                14 -> nextMinimumPayment = nullableFloatAdapter.fromJson(reader)
                15 -> org = nullableStringAdapter.fromJson(reader)
                16 -> paymentDue = nullableStringAdapter.fromJson(reader)
                17 -> paymentDueDate = nullableStringAdapter.fromJson(reader)
                // entitlements is required like customer. An empty object {} is accepted and
                // yields an empty map, and only null or absence fails.
                18 -> entitlements = mapOfStringStringAdapter.fromJson(reader) ?: throw JsonUtils
                    .unexpectedNull("entitlements", "entitlements", reader)

                19 -> achAmountPaymentFlag = nullableIntAdapter.fromJson(reader)
                20 -> boostAmount = nullableIntAdapter.fromJson(reader)
                21 -> creditLimitOffer = nullableIntAdapter.fromJson(reader)
                22 -> creditLimitOfferExpiry = nullableStringAdapter.fromJson(reader)
                23 -> creditLimitOfferExpiryDate = nullableStringAdapter.fromJson(reader)
                24 -> currentBnplBalance = nullableIntAdapter.fromJson(reader)
                25 -> currentNonBnplBalance = nullableIntAdapter.fromJson(reader)
                26 -> currentPaymentDue = nullableIntAdapter.fromJson(reader)
                27 -> dateLastCreditLimit = nullableStringAdapter.fromJson(reader)
                28 -> lastCreditLimit = nullableStringAdapter.fromJson(reader)
                29 -> paymentFlag = nullableIntAdapter.fromJson(reader)
                30 -> paymentRequested = nullableIntAdapter.fromJson(reader)
                31 -> recommendedExtraPayment = nullableIntAdapter.fromJson(reader)
                32 -> totalInstalmentBalance = nullableIntAdapter.fromJson(reader)
                33 -> lastStatementDate = nullableStringAdapter.fromJson(reader)
                34 -> marketingConsent = nullableBooleanAdapter.fromJson(reader)
                35 -> isInCollections = nullableBooleanAdapter.fromJson(reader)
                36 -> isInPD36 = nullableBooleanAdapter.fromJson(reader)
                37 -> unreadStatementCount = nullableIntAdapter.fromJson(reader)
                38 -> unreadLetterCount = nullableIntAdapter.fromJson(reader)
                39 -> isPaymentFreezeActive = nullableBooleanAdapter.fromJson(reader)
                40 -> isPaymentMatchActive = nullableBooleanAdapter.fromJson(reader)
                41 -> previousBrand = nullableStringAdapter.fromJson(reader)
                42 -> earnedSinceLastStatement = nullableFloatAdapter.fromJson(reader)
                43 -> carriedOver = nullableFloatAdapter.fromJson(reader)
                44 -> totalCashback = nullableFloatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it and its value
                    reader.skipName()
                    // skipValue skips the whole value, including nested objects and arrays. For
                    // example, {"extra": {"a": [1, 2]}} is discarded as one unit.
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace and checks that the object really ends here.
        reader.endObject()
        // Missing required properties are detected only here, after the whole object has been
        // read. The checks run in argument order, so if customer and entitlements are both absent,
        // the error names customer.
        return AccountDetailsData(
            customer = customer ?: throw JsonUtils.missingProperty("customer", "customer", reader),
            productDetails = productDetails ?: throw JsonUtils
                .missingProperty("productDetails", "productDetails", reader),
            accountNumber = accountNumber,
            availableToSpend = availableToSpend,
            cardExpiry = cardExpiry,
            cardNumber = cardNumber,
            creditLimit = creditLimit,
            currentBalance = currentBalance,
            currentBalanceRealTime = currentBalanceRealTime,
            isoverlimit = isoverlimit,
            lastPayment = lastPayment,
            lastPaymentReceived = lastPaymentReceived,
            lastPaymentReceivedDate = lastPaymentReceivedDate,
            logo = logo,
            nextMinimumPayment = nextMinimumPayment,
            org = org,
            paymentDue = paymentDue,
            paymentDueDate = paymentDueDate,
            entitlements = entitlements ?: throw JsonUtils
                .missingProperty("entitlements", "entitlements", reader),
            achAmountPaymentFlag = achAmountPaymentFlag,
            boostAmount = boostAmount,
            creditLimitOffer = creditLimitOffer,
            creditLimitOfferExpiry = creditLimitOfferExpiry,
            creditLimitOfferExpiryDate = creditLimitOfferExpiryDate,
            currentBnplBalance = currentBnplBalance,
            currentNonBnplBalance = currentNonBnplBalance,
            currentPaymentDue = currentPaymentDue,
            dateLastCreditLimit = dateLastCreditLimit,
            lastCreditLimit = lastCreditLimit,
            paymentFlag = paymentFlag,
            paymentRequested = paymentRequested,
            recommendedExtraPayment = recommendedExtraPayment,
            totalInstalmentBalance = totalInstalmentBalance,
            lastStatementDate = lastStatementDate,
            marketingConsent = marketingConsent,
            isInCollections = isInCollections,
            isInPD36 = isInPD36,
            unreadStatementCount = unreadStatementCount,
            unreadLetterCount = unreadLetterCount,
            isPaymentFreezeActive = isPaymentFreezeActive,
            isPaymentMatchActive = isPaymentMatchActive,
            previousBrand = previousBrand,
            earnedSinceLastStatement = earnedSinceLastStatement,
            carriedOver = carriedOver,
            totalCashback = totalCashback)
    }

    /**
     * toJson writes the fields in the same order as the name table, whatever order they had in the
     * input. Unknown keys skipped by fromJson are not kept, so a round trip drops them and may
     * reorder keys.
     */
    override fun toJson(writer: JsonWriter, value_: AccountDetailsData?) {
        if (value_ == null) {
            // The message points callers to nullSafe(), which handles a null value before this
            // adapter is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each writer.name call must come before its value call, because JsonWriter pairs every
        // name with the next value written.
        writer.name("customer")
        // Nested objects are written by their own adapters, so changes to Customer's JSON shape
        // belong in its adapter and not here.
        customerAdapter.toJson(writer, value_.customer)
        writer.name("productDetails")
        productDetailsAdapter.toJson(writer, value_.productDetails)
        writer.name("accountNumber")
        // Optional values, null included, go straight to the delegate. Whether a null produces
        // "accountNumber": null or the name is dropped follows the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value_.accountNumber)
        writer.name("availableToSpend")
        nullableFloatAdapter.toJson(writer, value_.availableToSpend)
        writer.name("cardExpiry")
        nullableStringAdapter.toJson(writer, value_.cardExpiry)
        writer.name("cardNumber")
        nullableStringAdapter.toJson(writer, value_.cardNumber)
        writer.name("creditLimit")
        nullableFloatAdapter.toJson(writer, value_.creditLimit)
        writer.name("currentBalance")
        nullableFloatAdapter.toJson(writer, value_.currentBalance)
        writer.name("currentBalanceRealTime")
        nullableFloatAdapter.toJson(writer, value_.currentBalanceRealTime)
        writer.name("isoverlimit")
        nullableBooleanAdapter.toJson(writer, value_.isoverlimit)
        writer.name("lastPayment")
        nullableFloatAdapter.toJson(writer, value_.lastPayment)
        writer.name("lastPaymentReceived")
        nullableStringAdapter.toJson(writer, value_.lastPaymentReceived)
        writer.name("lastPaymentReceivedDate")
        nullableStringAdapter.toJson(writer, value_.lastPaymentReceivedDate)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.name("nextMinimumPayment")
        nullableFloatAdapter.toJson(writer, value_.nextMinimumPayment)
        writer.name("org")
        nullableStringAdapter.toJson(writer, value_.org)
        writer.name("paymentDue")
        nullableStringAdapter.toJson(writer, value_.paymentDue)
        writer.name("paymentDueDate")
        nullableStringAdapter.toJson(writer, value_.paymentDueDate)
        writer.name("entitlements")
        // entitlements is non-null in the data class, so this always writes a JSON object,
        // possibly empty.
        mapOfStringStringAdapter.toJson(writer, value_.entitlements)
        writer.name("achAmountPaymentFlag")
        nullableIntAdapter.toJson(writer, value_.achAmountPaymentFlag)
        writer.name("boostAmount")
        nullableIntAdapter.toJson(writer, value_.boostAmount)
        writer.name("creditLimitOffer")
        nullableIntAdapter.toJson(writer, value_.creditLimitOffer)
        writer.name("creditLimitOfferExpiry")
        nullableStringAdapter.toJson(writer, value_.creditLimitOfferExpiry)
        writer.name("creditLimitOfferExpiryDate")
        nullableStringAdapter.toJson(writer, value_.creditLimitOfferExpiryDate)
        writer.name("currentBnplBalance")
        nullableIntAdapter.toJson(writer, value_.currentBnplBalance)
        writer.name("currentNonBnplBalance")
        nullableIntAdapter.toJson(writer, value_.currentNonBnplBalance)
        writer.name("currentPaymentDue")
        nullableIntAdapter.toJson(writer, value_.currentPaymentDue)
        writer.name("dateLastCreditLimit")
        nullableStringAdapter.toJson(writer, value_.dateLastCreditLimit)
        writer.name("lastCreditLimit")
        nullableStringAdapter.toJson(writer, value_.lastCreditLimit)
        writer.name("paymentFlag")
        nullableIntAdapter.toJson(writer, value_.paymentFlag)
        writer.name("paymentRequested")
        nullableIntAdapter.toJson(writer, value_.paymentRequested)
        writer.name("recommendedExtraPayment")
        nullableIntAdapter.toJson(writer, value_.recommendedExtraPayment)
        writer.name("totalInstalmentBalance")
        nullableIntAdapter.toJson(writer, value_.totalInstalmentBalance)
        writer.name("lastStatementDate")
        nullableStringAdapter.toJson(writer, value_.lastStatementDate)
        writer.name("marketingConsent")
        nullableBooleanAdapter.toJson(writer, value_.marketingConsent)
        writer.name("isInCollections")
        nullableBooleanAdapter.toJson(writer, value_.isInCollections)
        writer.name("isInPD36")
        nullableBooleanAdapter.toJson(writer, value_.isInPD36)
        writer.name("unreadStatementCount")
        nullableIntAdapter.toJson(writer, value_.unreadStatementCount)
        writer.name("unreadLetterCount")
        nullableIntAdapter.toJson(writer, value_.unreadLetterCount)
        writer.name("isPaymentFreezeActive")
        nullableBooleanAdapter.toJson(writer, value_.isPaymentFreezeActive)
        writer.name("isPaymentMatchActive")
        nullableBooleanAdapter.toJson(writer, value_.isPaymentMatchActive)
        writer.name("previousBrand")
        nullableStringAdapter.toJson(writer, value_.previousBrand)
        writer.name("earnedSinceLastStatement")
        nullableFloatAdapter.toJson(writer, value_.earnedSinceLastStatement)
        writer.name("carriedOver")
        nullableFloatAdapter.toJson(writer, value_.carriedOver)
        writer.name("totalCashback")
        nullableFloatAdapter.toJson(writer, value_.totalCashback)
        // This closes the object opened at the start. It must match beginObject, or the writer
        // reports a nesting error.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target class, which appears when the adapter is printed,
     * for example in Moshi debug or error output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountDetailsData)"
    }
}
