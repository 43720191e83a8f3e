/*
 * Converts ActiveCardData to and from a JSON object with four required keys: a string card number
 * and three booleans. Reading puts each key's value into a nullable local and skips unknown keys.
 * It builds the object only after the closing brace, so key order does not matter. Writing emits
 * all four keys in a fixed order. Both directions hand value conversion to adapters taken from the
 * Moshi instance at construction.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonErrors

class ActiveCardDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActiveCardData>() {
    /**
     * selectName returns the index of a matched name in this list, so the when branches below
     * depend on this order; an unmatched name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cardNumber", "isPrimary", "isPendingActivation", "isFrozen"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "cardNumber"
    )

    /**
     * Looked up with the primitive boolean class; this one adapter serves all three flag fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "isPrimary"
    )

    @Volatile
    private var constructorRef: Constructor<ActiveCardData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ActiveCardData)"

    override fun fromJson(reader: JsonReader): ActiveCardData {
        reader.beginObject()

        var cardNumber: String? = null
        var isPrimary: Boolean? = null
        var isPendingActivation: Boolean? = null
        var isFrozen: Boolean? = null

        while (reader.hasNext()) {
            // Duplicate keys are not rejected: a later value simply overwrites an earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected at once, which differs from a key that never
                // appears; that case is caught after the loop.
                0 -> cardNumber = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "cardNumber", "cardNumber", reader
                    )
                1 -> isPrimary = booleanAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "isPrimary", "isPrimary", reader
                    )
                2 -> isPendingActivation = booleanAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "isPendingActivation", "isPendingActivation", reader
                    )
                3 -> isFrozen = booleanAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull(
                        "isFrozen", "isFrozen", reader
                    )
            }
        }
        reader.endObject()

        val instance: ActiveCardData
        // Any key absent from the input fails here. For example,
        // {"cardNumber":"x","isPrimary":true} lacks both remaining flags and throws for
        // isPendingActivation, because that one is checked first.
        if (cardNumber == null) {
            throw JsonErrors.missingProperty(
                "cardNumber", "cardNumber", reader
            )
        }
        if (isPrimary == null) {
            throw JsonErrors.missingProperty(
                "isPrimary", "isPrimary", reader
            )
        }
        if (isPendingActivation == null) {
            throw JsonErrors.missingProperty(
                "isPendingActivation", "isPendingActivation", reader
            )
        }
        if (isFrozen == null) {
            throw JsonErrors.missingProperty(
                "isFrozen", "isFrozen", reader
            )
        }
        instance = ActiveCardData(
            cardNumber = cardNumber,
            isPrimary = isPrimary,
            isPendingActivation = isPendingActivation,
            isFrozen = isFrozen)
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: ActiveCardData?) {
        // Null values are refused rather than written as JSON null; callers that need null must
        // use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardNumber")
        stringAdapter.toJson(writer, value_.cardNumber)
        writer.name("isPrimary")
        booleanAdapter.toJson(writer, value_.isPrimary)
        writer.name("isPendingActivation")
        booleanAdapter.toJson(writer, value_.isPendingActivation)
        writer.name("isFrozen")
        booleanAdapter.toJson(writer, value_.isFrozen)
        writer.endObject()
    }
}
