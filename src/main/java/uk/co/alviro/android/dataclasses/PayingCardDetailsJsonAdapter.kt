/*
 * Converts PayingCardDetails to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed name table and reads values through shared per-type adapters. It tracks in a bit
 * mask which defaulted fields appeared, then calls the primary constructor when all six did, or
 * otherwise the cached synthetic defaults constructor. toJson writes all seven keys in declaration
 * order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class PayingCardDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<PayingCardDetails>() {
    /**
     * The order here fixes the selectName results handled in fromJson, from 0 for token through 6
     * for cvv.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "payingCard",
        "saveCard",
        "expiryYear",
        "expiryMonth",
        "defaultCard",
        "cvv"
    )

    /**
     * One instance reads and writes all four nullable string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "token"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "saveCard"
    )

    /**
     * Used only for cvv, and a null it yields is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "cvv"
    )

    override fun fromJson(reader: JsonReader): PayingCardDetails {
        var nullArray: Array<Any?>? = null
        reader.beginObject()
        // Starts with every bit set. Each of the six defaulted fields clears its own bit, from
        // 0x01 for token up to 0x20 for defaultCard, once its key is read, even when the value is
        // null. cvv has no default and clears nothing.
        var localMask = -1
        var token: String? = null
        var payingCard: String? = null
        var saveCard: Boolean? = null
        var expiryYear: String? = null
        var expiryMonth: String? = null
        var defaultCard: Boolean? = null
        var cvv: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x01.inv()
                }
                1 -> {
                    payingCard = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x02.inv()
                }
                2 -> {
                    saveCard = nullableBooleanAdapter.fromJson(reader)
                    localMask = localMask and 0x04.inv()
                }
                3 -> {
                    expiryYear = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x08.inv()
                }
                4 -> {
                    expiryMonth = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 0x10.inv()
                }
                5 -> {
                    defaultCard = nullableBooleanAdapter.fromJson(reader)
                    localMask = localMask and 0x20.inv()
                }
                6 -> {
                    cvv = stringAdapter.fromJson(reader)
                    // An explicit null for cvv fails here, while an absent cvv is reported after
                    // the object ends.
                    if (cvv == null) {
                        throw Util.unexpectedNull("cvv", "cvv", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Only when all six bits are cleared is the mask -1 without 0x3f, that is 0xffffffc0. For
        // example, with only token and cvv present the mask is 0xfffffffe, so the defaults
        // constructor fills the five fields whose bits are still set.
        if (localMask == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            cvv ?: throw Util.missingProperty("cvv", "cvv", reader)
            return PayingCardDetails(
                token = token,
                payingCard = payingCard,
                saveCard = saveCard,
                expiryYear = expiryYear,
                expiryMonth = expiryMonth,
                defaultCard = defaultCard,
                cvv = cvv
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PayingCardDetails> =
                this.constructorRef ?: PayingCardDetails::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with their
            // defaults, and nullArray fills the trailing marker parameter.
            return localConstructor.newInstance(
                token,
                payingCard,
                saveCard,
                expiryYear,
                expiryMonth,
                defaultCard,
                cvv ?: throw Util.missingProperty(
                    "cvv",
                    "cvv",
                    reader
                ),
                localMask,
                nullArray
            )
        }
    }

    /**
     * Caches the reflective constructor lookup, so concurrent first calls may each look it up and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PayingCardDetails>? = null

    override fun toJson(writer: JsonWriter, value_: PayingCardDetails?) {
        if (value_ == null) {
            // A top-level null is refused here and is handled by wrapping with nullSafe. Null
            // fields are still written, with their keys, as JSON nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.name("payingCard")
        nullableStringAdapter.toJson(writer, value_.payingCard)
        writer.name("saveCard")
        nullableBooleanAdapter.toJson(writer, value_.saveCard)
        writer.name("expiryYear")
        nullableStringAdapter.toJson(writer, value_.expiryYear)
        writer.name("expiryMonth")
        nullableStringAdapter.toJson(writer, value_.expiryMonth)
        writer.name("defaultCard")
        nullableBooleanAdapter.toJson(writer, value_.defaultCard)
        writer.name("cvv")
        stringAdapter.toJson(writer, value_.cvv)
        writer.endObject()
    }

    /**
     * The capacity 39 equals the length of "GeneratedJsonAdapter(PayingCardDetails)", which is 21
     * + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PayingCardDetails")
        append(')')
    }
}
