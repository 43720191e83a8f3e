/*
 * Converts JSON objects to and from AccountSummaryResponse using Moshi's streaming JsonReader and
 * JsonWriter. fromJson matches each key against a fixed table of 39 names and reads the value with
 * a per-type delegate adapter. It also records, in two bit masks, which properties with
 * constructor defaults arrived. If all of them did, it calls the constructor directly; otherwise
 * it reflectively calls the Kotlin defaults constructor with those masks, so the class's own
 * defaults fill the gaps. toJson writes all 39 properties back in the same table order, using
 * delegates resolved once from Moshi and a reflective constructor cached across calls.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonUtil

/**
 * The Moshi instance is used only while the fields below are initialised, to resolve the delegate
 * adapters; the class keeps no reference to it afterwards.
 */
class AccountSummaryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountSummaryResponse>() {

    /**
     * Position in this list is the index reader.selectName returns, so the when branches in
     * fromJson, the constructor argument order and the mask bit numbers all depend on it.
     * Inserting or reordering a name shifts every later index. For example, "apr" sits at index
     * 22, is handled by branch 22 and is passed as constructor argument 22.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cardNumber",
        "customerNumber",
        "accountNumber",
        "customerEmbossedName",
        "customerSignatureName",
        "cardExpiryMonth",
        "cardExpiryYear",
        "creditLimit",
        "availableToSpend",
        "todaysDate",
        "paymentDueDate",
        "balanceAmount",
        "currentNonBnplBalance",
        "currentPaymentDue",
        "boostPayment",
        "recommendedExtraPayment",
        "interestOnBalanceAmount",
        "balanceRepaymentForDirectDebit",
        "directDebitAmount",
        "projectedInterest",
        "arrearsAmount",
        "lastStatementBalance",
        "apr",
        "simpleAnnualRate",
        "creditLimitIncreaseAmount",
        "currentCycleBillWasPaid",
        "isCustomerOverdue",
        "isCustomerDelinquent",
        "isCustomerOnPaymentPlan",
        "currentCycleSpend",
        "shouldShowSpendingCapUpsell",
        "typeOfSpendCap",
        "spendCapAmount",
        "spendCapReached",
        "spendCapExceededAmount",
        "cardFreezeFlag",
        "cardFreezeReason",
        "suggestedPayments",
        "currentRepayments",
    )

    /**
     * Shared by every non-null String property; the last argument is only the property name Moshi
     * uses in error messages when resolving the adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cardNumber")

    /**
     * Resolves the same String type as stringAdapter; the difference lies only in use, since
     * branches reading through this one have no null check and keep a JSON null as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "customerNumber")

    /**
     * Primitive float delegate for non-null Float properties; each branch using it still checks
     * the result and throws unexpectedNull on null.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "creditLimit")

    /**
     * Boxed Int delegate, so a JSON null yields null; only currentNonBnplBalance uses it, both
     * when reading and when writing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "currentNonBnplBalance")

    /**
     * Primitive int delegate for the non-null Int properties currentPaymentDue, boostPayment and
     * currentRepayments, all three of which have constructor defaults.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "currentPaymentDue")

    /**
     * Boxed Float delegate for the optional amounts; branches using it accept JSON null and
     * perform no null check.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "interestOnBalanceAmount")

    /**
     * Primitive boolean delegate for the non-null flags; each reading branch checks for null and
     * throws unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "currentCycleBillWasPaid")

    /**
     * Boxed Boolean delegate, used only for shouldShowSpendingCapUpsell and spendCapReached, which
     * both accept JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shouldShowSpendingCapUpsell")

    /**
     * A parameterized List<SuggestedPayment> type lets Moshi resolve an element adapter for
     * SuggestedPayment. An empty JSON array gives an empty list, while a JSON null is rejected in
     * branch 37.
     */
    private val listOfSuggestedPaymentAdapter: JsonAdapter<List<SuggestedPayment>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SuggestedPayment::class.java),
            emptySet(),
            "suggestedPayments",
        )

    @Volatile
    private var constructorRef: Constructor<AccountSummaryResponse>? = null

    override fun toString(): String {
        // 44 is only the initial buffer capacity; the builder grows if needed, and the result is
        // "GeneratedJsonAdapter(AccountSummaryResponse)".
        return StringBuilder(44)
            .append("GeneratedJsonAdapter(")
            .append("AccountSummaryResponse")
            .append(')')
            .toString()
    }

    /**
     * Reads exactly one JSON object. Keys may come in any order, unknown keys are skipped, and a
     * repeated key overwrites the earlier value. A non-null property fails with unexpectedNull
     * when its key holds JSON null, and with missingProperty when the key never appears. Nullable
     * properties without defaults stay null when absent. Properties with constructor defaults are
     * tracked in mask0 and mask1, so absent ones receive the class default rather than a
     * placeholder.
     */
    override fun fromJson(reader: JsonReader): AccountSummaryResponse {

        // Bit i (0-31) stays set until the defaulted property at options index i has been read;
        // bits for non-defaulted properties are never touched. Starting at -1 sets all 32 bits.
        var mask0 = -1
        // Same scheme for indexes 32 and up, using bit i-32: suggestedPayments (index 37) uses bit
        // 5 and currentRepayments (index 38) uses bit 6.
        var mask1 = -1
        // Fails if the next token is not the start of an object, before any local is assigned.
        reader.beginObject()

        // A null local means the key has not been seen, which is how absent required properties
        // are detected after the loop.
        var cardNumber: String? = null
        var customerNumber: String? = null
        var accountNumber: String? = null
        var customerEmbossedName: String? = null
        var customerSignatureName: String? = null
        var cardExpiryMonth: String? = null
        var cardExpiryYear: String? = null
        var creditLimit: Float? = null
        var availableToSpend: Float? = null
        var todaysDate: String? = null
        var paymentDueDate: String? = null
        var balanceAmount: Float? = null
        var currentNonBnplBalance: Int? = null
        // Defaulted properties start with a typed placeholder rather than null. The direct
        // constructor call only happens once every such property has actually been read, and on
        // the reflective path a set mask bit makes the defaults constructor ignore the
        // placeholder.
        var currentPaymentDue: Int? = 0
        var boostPayment: Int? = 0
        var recommendedExtraPayment: Float? = 0f
        var interestOnBalanceAmount: Float? = null
        var balanceRepaymentForDirectDebit: Float? = null
        var directDebitAmount: Float? = null
        var projectedInterest: Float? = null
        var arrearsAmount: Float? = null
        var lastStatementBalance: Float? = null
        var apr: String? = null
        var simpleAnnualRate: Float? = null
        var creditLimitIncreaseAmount: Float? = null
        var currentCycleBillWasPaid: Boolean? = null
        var isCustomerOverdue: Boolean? = false
        var isCustomerDelinquent: Boolean? = false
        var isCustomerOnPaymentPlan: Boolean? = false
        // Also defaulted (bit 29) but starts null; on the reflective path this null goes into a
        // boxed Float parameter that the defaults constructor ignores while the bit is set.
        var currentCycleSpend: Float? = null
        var shouldShowSpendingCapUpsell: Boolean? = null
        var typeOfSpendCap: String? = null
        var spendCapAmount: Float? = null
        var spendCapReached: Boolean? = null
        var spendCapExceededAmount: Float? = null
        var cardFreezeFlag: Boolean? = null
        var cardFreezeReason: String? = null
        // Defaulted through mask1 bit 5; the null start value only ever reaches the constructor on
        // the reflective path with that bit still set.
        var suggestedPayments: List<SuggestedPayment>? = null
        var currentRepayments: Int? = 0

        // Loops until the reader reports no further name/value pair in the current object, so an
        // empty object "{}" goes straight to endObject.
        while (reader.hasNext()) {
            // selectName compares the next key with the prepared options and returns its index, or
            // -1 without consuming the name when it is not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // After a -1 the unmatched name is still pending, so it must be skipped before
                    // its value can be.
                    reader.skipName()
                    // Skips the whole value, including any nested object or array, so unknown keys
                    // of any shape are ignored.
                    reader.skipValue()
                }
                0 -> {
                    cardNumber = stringAdapter.fromJson(reader)
                    // A key present with JSON null for a non-null property fails immediately; the
                    // exception names both the Kotlin property and the JSON key, which are
                    // identical here.
                    if (cardNumber == null)
                        throw JsonUtil.unexpectedNull("cardNumber", "cardNumber", reader)
                }
                1 -> {
                    // No null check: a JSON null, like an absent key, leaves customerNumber null.
                    customerNumber = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    accountNumber = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    customerEmbossedName = stringAdapter.fromJson(reader)
                    if (customerEmbossedName == null)
                        throw JsonUtil.unexpectedNull(
                            "customerEmbossedName",
                            "customerEmbossedName",
                            reader,
                        )
                }
                4 -> {
                    customerSignatureName = stringAdapter.fromJson(reader)
                    if (customerSignatureName == null)
                        throw JsonUtil.unexpectedNull(
                            "customerSignatureName",
                            "customerSignatureName",
                            reader,
                        )
                }
                5 -> {
                    cardExpiryMonth = stringAdapter.fromJson(reader)
                    if (cardExpiryMonth == null)
                        throw JsonUtil.unexpectedNull("cardExpiryMonth", "cardExpiryMonth", reader)
                }
                6 -> {
                    cardExpiryYear = stringAdapter.fromJson(reader)
                    if (cardExpiryYear == null)
                        throw JsonUtil.unexpectedNull("cardExpiryYear", "cardExpiryYear", reader)
                }
                7 -> {
                    // Required Float; if the key is absent the null start value survives and
                    // missingProperty is thrown after the loop.
                    creditLimit = floatAdapter.fromJson(reader)
                    if (creditLimit == null)
                        throw JsonUtil.unexpectedNull("creditLimit", "creditLimit", reader)
                }
                8 -> {
                    availableToSpend = floatAdapter.fromJson(reader)
                    if (availableToSpend == null)
                        throw JsonUtil.unexpectedNull(
                            "availableToSpend",
                            "availableToSpend",
                            reader,
                        )
                }
                9 -> {
                    todaysDate = stringAdapter.fromJson(reader)
                    if (todaysDate == null)
                        throw JsonUtil.unexpectedNull("todaysDate", "todaysDate", reader)
                }
                10 -> {
                    // Nullable and without a default, so absence and JSON null both end as null.
                    paymentDueDate = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    balanceAmount = floatAdapter.fromJson(reader)
                    if (balanceAmount == null)
                        throw JsonUtil.unexpectedNull("balanceAmount", "balanceAmount", reader)
                }
                12 -> {
                    // Not defaulted, so no mask bit is cleared; absence and JSON null both leave
                    // null.
                    currentNonBnplBalance = nullableIntAdapter.fromJson(reader)
                }
                13 -> {
                    currentPaymentDue = intAdapter.fromJson(reader)
                    if (currentPaymentDue == null)
                        throw JsonUtil.unexpectedNull("currentPaymentDue", "currentPaymentDue", reader)
                    // 0xffffdfff is all ones except 0x2000, so this clears bit 13, recording that
                    // the defaulted currentPaymentDue was supplied. It runs only after the null
                    // check, so a rejected null never marks the property as present.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    boostPayment = intAdapter.fromJson(reader)
                    if (boostPayment == null)
                        throw JsonUtil.unexpectedNull("boostPayment", "boostPayment", reader)
                    // Clears bit 14 (0x4000) for boostPayment, again only after the null check has
                    // passed.
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    recommendedExtraPayment = floatAdapter.fromJson(reader)
                    if (recommendedExtraPayment == null)
                        throw JsonUtil.unexpectedNull(
                            "recommendedExtraPayment",
                            "recommendedExtraPayment",
                            reader,
                        )
                    // Clears bit 15 (0x8000) for recommendedExtraPayment.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    // Optional amount with no default: no mask bit, no null check.
                    interestOnBalanceAmount = nullableFloatAdapter.fromJson(reader)
                }
                17 -> {
                    balanceRepaymentForDirectDebit = nullableFloatAdapter.fromJson(reader)
                }
                18 -> {
                    directDebitAmount = nullableFloatAdapter.fromJson(reader)
                }
                19 -> {
                    projectedInterest = nullableFloatAdapter.fromJson(reader)
                }
                20 -> {
                    arrearsAmount = nullableFloatAdapter.fromJson(reader)
                }
                21 -> {
                    lastStatementBalance = nullableFloatAdapter.fromJson(reader)
                }
                22 -> {
                    // apr is a required String even though the neighbouring rate simpleAnnualRate
                    // is an optional Float.
                    apr = stringAdapter.fromJson(reader)
                    if (apr == null)
                        throw JsonUtil.unexpectedNull("apr", "apr", reader)
                }
                23 -> {
                    simpleAnnualRate = nullableFloatAdapter.fromJson(reader)
                }
                24 -> {
                    creditLimitIncreaseAmount = nullableFloatAdapter.fromJson(reader)
                }
                25 -> {
                    currentCycleBillWasPaid = booleanAdapter.fromJson(reader)
                    if (currentCycleBillWasPaid == null)
                        throw JsonUtil.unexpectedNull(
                            "currentCycleBillWasPaid",
                            "currentCycleBillWasPaid",
                            reader,
                        )
                }
                26 -> {
                    isCustomerOverdue = booleanAdapter.fromJson(reader)
                    if (isCustomerOverdue == null)
                        throw JsonUtil.unexpectedNull("isCustomerOverdue", "isCustomerOverdue", reader)
                    // Clears bit 26 (0x04000000) for isCustomerOverdue.
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    isCustomerDelinquent = booleanAdapter.fromJson(reader)
                    if (isCustomerDelinquent == null)
                        throw JsonUtil.unexpectedNull(
                            "isCustomerDelinquent",
                            "isCustomerDelinquent",
                            reader,
                        )
                    // Clears bit 27 (0x08000000) for isCustomerDelinquent.
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    isCustomerOnPaymentPlan = booleanAdapter.fromJson(reader)
                    if (isCustomerOnPaymentPlan == null)
                        throw JsonUtil.unexpectedNull(
                            "isCustomerOnPaymentPlan",
                            "isCustomerOnPaymentPlan",
                            reader,
                        )
                    // Clears bit 28 (0x10000000) for isCustomerOnPaymentPlan.
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    currentCycleSpend = nullableFloatAdapter.fromJson(reader)
                    // Bit 29 is cleared even when the value is JSON null, so an explicit null
                    // replaces the class default, whereas an absent key keeps the default.
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    shouldShowSpendingCapUpsell = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 30 whether or not the value is null, with the same
                    // explicit-null-versus-absent distinction as currentCycleSpend.
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    // Required String; unlike the other spend-cap fields it can neither be absent
                    // nor null.
                    typeOfSpendCap = stringAdapter.fromJson(reader)
                    if (typeOfSpendCap == null)
                        throw JsonUtil.unexpectedNull("typeOfSpendCap", "typeOfSpendCap", reader)
                }
                32 -> {
                    spendCapAmount = floatAdapter.fromJson(reader)
                    if (spendCapAmount == null)
                        throw JsonUtil.unexpectedNull("spendCapAmount", "spendCapAmount", reader)
                }
                33 -> {
                    // Nullable with no default and no mask bit, so absence gives null rather than
                    // a class default.
                    spendCapReached = nullableBooleanAdapter.fromJson(reader)
                }
                34 -> {
                    spendCapExceededAmount = nullableFloatAdapter.fromJson(reader)
                }
                35 -> {
                    // Required Boolean; its companion cardFreezeReason is nullable.
                    cardFreezeFlag = booleanAdapter.fromJson(reader)
                    if (cardFreezeFlag == null)
                        throw JsonUtil.unexpectedNull("cardFreezeFlag", "cardFreezeFlag", reader)
                }
                36 -> {
                    cardFreezeReason = nullableStringAdapter.fromJson(reader)
                }
                37 -> {
                    // The elvis form throws unexpectedNull for a JSON null, just as the if checks
                    // above do.
                    suggestedPayments = listOfSuggestedPaymentAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "suggestedPayments",
                        "suggestedPayments",
                        reader
                    )
                    // Clears bit 5 (0x20) of mask1, which stands for options index 37.
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    currentRepayments = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "currentRepayments",
                        "currentRepayments",
                        reader
                    )
                    // Clears bit 6 (0x40) of mask1, which stands for options index 38.
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject()
        // -2080432129 is -1 with bits 13, 14, 15, 26, 27, 28, 29 and 30 cleared:
        // 8192+16384+32768+67108864+134217728+268435456+536870912+1073741824 = 2080432128, and -1
        // - 2080432128 = -2080432129. -97 is -1 with bits 5 and 6 cleared (32+64). Equality
        // therefore means every defaulted property was read; one absent key leaves its bit set and
        // sends control to the reflective branch.
        if (mask0 == -2080432129 && mask1 == -97) {
            // All parameters with defaults are set, construct the instance directly
            return cardNumber?.let {
                // Required properties still null here were absent and throw missingProperty; a
                // missing cardNumber makes let return null and reaches the outer throw. The !!
                // operators and the List cast on defaulted properties cannot meet null, because
                // their mask bits are only cleared after a non-null read.
                AccountSummaryResponse(
                    it,
                    customerNumber = customerNumber,
                    accountNumber = accountNumber,
                    customerEmbossedName =
                    customerEmbossedName
                        ?: throw JsonUtil.missingProperty(
                            "customerEmbossedName",
                            "customerEmbossedName",
                            reader,
                        ),
                    customerSignatureName =
                    customerSignatureName
                        ?: throw JsonUtil.missingProperty(
                            "customerSignatureName",
                            "customerSignatureName",
                            reader,
                        ),
                    cardExpiryMonth =
                    cardExpiryMonth
                        ?: throw JsonUtil.missingProperty("cardExpiryMonth", "cardExpiryMonth", reader),
                    cardExpiryYear =
                    cardExpiryYear
                        ?: throw JsonUtil.missingProperty("cardExpiryYear", "cardExpiryYear", reader),
                    creditLimit = creditLimit ?: throw JsonUtil.missingProperty("creditLimit", "creditLimit", reader),
                    availableToSpend =
                    availableToSpend
                        ?: throw JsonUtil.missingProperty(
                            "availableToSpend",
                            "availableToSpend",
                            reader,
                        ),
                    todaysDate = todaysDate ?: throw JsonUtil.missingProperty("todaysDate", "todaysDate", reader),
                    paymentDueDate = paymentDueDate,
                    balanceAmount = balanceAmount ?: throw JsonUtil.missingProperty(
                        "balanceAmount",
                        "balanceAmount",
                        reader,
                    ),
                    currentNonBnplBalance = currentNonBnplBalance,
                    currentPaymentDue = currentPaymentDue!!,
                    boostPayment = boostPayment!!,
                    recommendedExtraPayment = recommendedExtraPayment!!,
                    interestOnBalanceAmount = interestOnBalanceAmount,
                    balanceRepaymentForDirectDebit = balanceRepaymentForDirectDebit,
                    directDebitAmount = directDebitAmount,
                    projectedInterest = projectedInterest,
                    arrearsAmount = arrearsAmount,
                    lastStatementBalance = lastStatementBalance,
                    apr = apr ?: throw JsonUtil.missingProperty("apr", "apr", reader),
                    simpleAnnualRate = simpleAnnualRate,
                    creditLimitIncreaseAmount = creditLimitIncreaseAmount,
                    currentCycleBillWasPaid = currentCycleBillWasPaid
                        ?: throw JsonUtil.missingProperty(
                            "currentCycleBillWasPaid",
                            "currentCycleBillWasPaid",
                            reader,
                        ),
                    isCustomerOverdue = isCustomerOverdue!!,
                    isCustomerDelinquent = isCustomerDelinquent!!,
                    isCustomerOnPaymentPlan = isCustomerOnPaymentPlan!!,
                    currentCycleSpend = currentCycleSpend,
                    shouldShowSpendingCapUpsell = shouldShowSpendingCapUpsell,
                    typeOfSpendCap = typeOfSpendCap ?: throw JsonUtil.missingProperty(
                        "typeOfSpendCap",
                        "typeOfSpendCap",
                        reader,
                    ),
                    spendCapAmount = spendCapAmount
                        ?: throw JsonUtil.missingProperty("spendCapAmount", "spendCapAmount", reader),
                    spendCapReached = spendCapReached,
                    spendCapExceededAmount = spendCapExceededAmount,
                    cardFreezeFlag = cardFreezeFlag
                        ?: throw JsonUtil.missingProperty("cardFreezeFlag", "cardFreezeFlag", reader),
                    cardFreezeReason = cardFreezeReason,
                    suggestedPayments = suggestedPayments as List<SuggestedPayment>,
                    currentRepayments = currentRepayments!!,
                )
            }
                ?: throw JsonUtil.missingProperty("cardNumber", "cardNumber", reader)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructorRef = this.constructorRef
                ?: AccountSummaryResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Float::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Float::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    String::class.java,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Float::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Float::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    Float::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments 0-38 follow the options order. Arguments 39 and 40 are the masks, whose
            // set bits tell the defaults constructor which arguments to replace with class
            // defaults, and 41 fills the marker parameter with null. The getDeclaredConstructor
            // types above must match this list: 39 property types, with the last three ints being
            // currentRepayments and the two masks, then the marker. Required values are checked in
            // argument order, so the first missing one in that order is reported.
            return localConstructorRef.newInstance(
                cardNumber ?: throw JsonUtil.missingProperty("cardNumber", "cardNumber", reader), // 0
                customerNumber, // 1
                accountNumber, // 2
                customerEmbossedName
                    ?: throw JsonUtil.missingProperty("customerEmbossedName", "customerEmbossedName", reader), // 3
                customerSignatureName
                    ?: throw JsonUtil.missingProperty("customerSignatureName", "customerSignatureName", reader), // 4
                cardExpiryMonth
                    ?: throw JsonUtil.missingProperty("cardExpiryMonth", "cardExpiryMonth", reader), // 5
                cardExpiryYear
                    ?: throw JsonUtil.missingProperty("cardExpiryYear", "cardExpiryYear", reader), // 6
                creditLimit ?: throw JsonUtil.missingProperty("creditLimit", "creditLimit", reader), // 7
                availableToSpend
                    ?: throw JsonUtil.missingProperty("availableToSpend", "availableToSpend", reader), // 8
                todaysDate ?: throw JsonUtil.missingProperty("todaysDate", "todaysDate", reader), // 9
                paymentDueDate, // 10
                balanceAmount ?: throw JsonUtil.missingProperty("balanceAmount", "balanceAmount", reader), // 11
                currentNonBnplBalance, // 12
                currentPaymentDue, // 13
                boostPayment, // 14
                recommendedExtraPayment, // 15
                interestOnBalanceAmount, // 16
                balanceRepaymentForDirectDebit, // 17
                directDebitAmount, // 18
                projectedInterest, // 19
                arrearsAmount, // 20
                lastStatementBalance, // 21
                apr ?: throw JsonUtil.missingProperty("apr", "apr", reader), // 22
                simpleAnnualRate, // 23
                creditLimitIncreaseAmount, // 24
                currentCycleBillWasPaid
                    ?: throw JsonUtil.missingProperty("currentCycleBillWasPaid", "currentCycleBillWasPaid", reader), // 25
                isCustomerOverdue, // 26
                isCustomerDelinquent, // 27
                isCustomerOnPaymentPlan, // 28
                currentCycleSpend, // 29
                shouldShowSpendingCapUpsell, // 30
                typeOfSpendCap
                    ?: throw JsonUtil.missingProperty("typeOfSpendCap", "typeOfSpendCap", reader), // 31
                spendCapAmount
                    ?: throw JsonUtil.missingProperty("spendCapAmount", "spendCapAmount", reader), // 32
                spendCapReached, // 33
                spendCapExceededAmount, // 34
                cardFreezeFlag
                    ?: throw JsonUtil.missingProperty("cardFreezeFlag", "cardFreezeFlag", reader), // 35
                cardFreezeReason, // 36
                suggestedPayments, // 37
                currentRepayments, // 38
                mask0, // 39
                mask1, // 40
                null, // 41
            )
        }
    }

    /**
     * Writes every property under its options key and in options order; defaults play no part.
     * Nulls go through the nullable delegates, and whether a null pair appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AccountSummaryResponse?) {
        // A null value is rejected; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call below is followed by exactly one value write before the next name, which
        // JsonWriter requires.
        writer.beginObject()
        writer.name("cardNumber")
        stringAdapter.toJson(writer, value.cardNumber)
        writer.name("customerNumber")
        nullableStringAdapter.toJson(writer, value.customerNumber)
        writer.name("accountNumber")
        nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.name("customerEmbossedName")
        stringAdapter.toJson(writer, value.customerEmbossedName)
        writer.name("customerSignatureName")
        stringAdapter.toJson(writer, value.customerSignatureName)
        writer.name("cardExpiryMonth")
        stringAdapter.toJson(writer, value.cardExpiryMonth)
        writer.name("cardExpiryYear")
        stringAdapter.toJson(writer, value.cardExpiryYear)
        writer.name("creditLimit")
        floatAdapter.toJson(writer, value.creditLimit)
        writer.name("availableToSpend")
        floatAdapter.toJson(writer, value.availableToSpend)
        writer.name("todaysDate")
        stringAdapter.toJson(writer, value.todaysDate)
        writer.name("paymentDueDate")
        nullableStringAdapter.toJson(writer, value.paymentDueDate)
        writer.name("balanceAmount")
        floatAdapter.toJson(writer, value.balanceAmount)
        writer.name("currentNonBnplBalance")
        nullableIntAdapter.toJson(writer, value.currentNonBnplBalance)
        writer.name("currentPaymentDue")
        // A primitive int is written as a JSON number, so a value read from the JSON or supplied
        // as the class default is written out the same way.
        intAdapter.toJson(writer, value.currentPaymentDue)
        writer.name("boostPayment")
        intAdapter.toJson(writer, value.boostPayment)
        writer.name("recommendedExtraPayment")
        floatAdapter.toJson(writer, value.recommendedExtraPayment)
        writer.name("interestOnBalanceAmount")
        nullableFloatAdapter.toJson(writer, value.interestOnBalanceAmount)
        writer.name("balanceRepaymentForDirectDebit")
        nullableFloatAdapter.toJson(writer, value.balanceRepaymentForDirectDebit)
        writer.name("directDebitAmount")
        nullableFloatAdapter.toJson(writer, value.directDebitAmount)
        writer.name("projectedInterest")
        nullableFloatAdapter.toJson(writer, value.projectedInterest)
        writer.name("arrearsAmount")
        nullableFloatAdapter.toJson(writer, value.arrearsAmount)
        writer.name("lastStatementBalance")
        nullableFloatAdapter.toJson(writer, value.lastStatementBalance)
        writer.name("apr")
        stringAdapter.toJson(writer, value.apr)
        writer.name("simpleAnnualRate")
        nullableFloatAdapter.toJson(writer, value.simpleAnnualRate)
        writer.name("creditLimitIncreaseAmount")
        nullableFloatAdapter.toJson(writer, value.creditLimitIncreaseAmount)
        writer.name("currentCycleBillWasPaid")
        booleanAdapter.toJson(writer, value.currentCycleBillWasPaid)
        writer.name("isCustomerOverdue")
        booleanAdapter.toJson(writer, value.isCustomerOverdue)
        writer.name("isCustomerDelinquent")
        booleanAdapter.toJson(writer, value.isCustomerDelinquent)
        writer.name("isCustomerOnPaymentPlan")
        booleanAdapter.toJson(writer, value.isCustomerOnPaymentPlan)
        writer.name("currentCycleSpend")
        nullableFloatAdapter.toJson(writer, value.currentCycleSpend)
        writer.name("shouldShowSpendingCapUpsell")
        nullableBooleanAdapter.toJson(writer, value.shouldShowSpendingCapUpsell)
        writer.name("typeOfSpendCap")
        stringAdapter.toJson(writer, value.typeOfSpendCap)
        writer.name("spendCapAmount")
        floatAdapter.toJson(writer, value.spendCapAmount)
        writer.name("spendCapReached")
        nullableBooleanAdapter.toJson(writer, value.spendCapReached)
        writer.name("spendCapExceededAmount")
        nullableFloatAdapter.toJson(writer, value.spendCapExceededAmount)
        writer.name("cardFreezeFlag")
        booleanAdapter.toJson(writer, value.cardFreezeFlag)
        writer.name("cardFreezeReason")
        nullableStringAdapter.toJson(writer, value.cardFreezeReason)
        writer.name("suggestedPayments")
        // Writes a JSON array, with each element passed through the SuggestedPayment adapter Moshi
        // resolved for the list type.
        listOfSuggestedPaymentAdapter.toJson(writer, value.suggestedPayments)
        writer.name("currentRepayments")
        intAdapter.toJson(writer, value.currentRepayments)
        // Closes the object opened by beginObject; the two calls must stay paired.
        writer.endObject()
    }
}
