/*
 * Converts between JSON objects and SavedCard values using Moshi. The three adapters are looked up
 * once from the given Moshi when the class is built, then reused on every call. fromJson matches
 * each name against options by index and reads it with the string or boolean adapter. Explicit
 * nulls are rejected for every field except isNewCardNotSavedYet, and after the object closes any
 * required field never seen is rejected before the card is built. toJson writes the six names in a
 * fixed order and hands isNewCardNotSavedYet to the nullable adapter even when it is null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class SavedCardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SavedCard>() {
    /**
     * selectName returns a name's position in this list, so the cases 0 to 5 in fromJson depend on
     * this exact order; reordering it without the cases would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "lastFourDigits",
        "default",
        "scheme",
        "expiryDate",
        "isNewCardNotSavedYet",
    )

    /**
     * Looked up under "token" but shared by all four string fields: token, lastFourDigits, scheme
     * and expiryDate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token",
    )

    /**
     * Uses the primitive Boolean class for the required "default" field, while the next adapter
     * uses the boxed type so that null can pass.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "default",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isNewCardNotSavedYet",
        )

    override fun fromJson(reader: JsonReader): SavedCard {
        // Every local starts as null, meaning "not seen yet", so the checks after the loop can
        // tell which required names were absent. A repeated name simply overwrites the earlier
        // value.
        var token: String? = null
        var lastFourDigits: String? = null
        var default: Boolean? = null
        var scheme: String? = null
        var expiryDate: String? = null
        var isNewCardNotSavedYet: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well as the name; otherwise the next hasNext
                    // and selectName would read the unknown value as if it were a name.
                    reader.skipValue()
                }
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    // A JSON null here fails with unexpectedNull, a separate error from the
                    // missingProperty raised below when the name never appears.
                    if (token == null) {
                        throw JsonErrors.unexpectedNull(
                            "token",
                            "token",
                            reader,
                        )
                    }
                }
                1 -> {
                    lastFourDigits = stringAdapter.fromJson(reader)
                    if (lastFourDigits == null) {
                        throw JsonErrors.unexpectedNull(
                            "lastFourDigits",
                            "lastFourDigits",
                            reader,
                        )
                    }
                }
                2 -> {
                    val defaultNonNull = booleanAdapter.fromJson(reader)
                    if (defaultNonNull == null) {
                        throw JsonErrors.unexpectedNull(
                            "default",
                            "default",
                            reader,
                        )
                    }
                    default = defaultNonNull
                }
                3 -> {
                    scheme = stringAdapter.fromJson(reader)
                    if (scheme == null) {
                        throw JsonErrors.unexpectedNull(
                            "scheme",
                            "scheme",
                            reader,
                        )
                    }
                }
                4 -> {
                    expiryDate = stringAdapter.fromJson(reader)
                    if (expiryDate == null) {
                        throw JsonErrors.unexpectedNull(
                            "expiryDate",
                            "expiryDate",
                            reader,
                        )
                    }
                }
                5 -> {
                    // No null check: an explicit null and a missing name both leave this field
                    // null in the result.
                    isNewCardNotSavedYet = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so a required name may appear anywhere in the
        // object, in any order.
        if (token == null) {
            throw JsonErrors.missingProperty("token", "token", reader)
        }
        if (lastFourDigits == null) {
            throw JsonErrors.missingProperty("lastFourDigits", "lastFourDigits", reader)
        }
        if (default == null) {
            throw JsonErrors.missingProperty("default", "default", reader)
        }
        if (scheme == null) {
            throw JsonErrors.missingProperty("scheme", "scheme", reader)
        }
        if (expiryDate == null) {
            throw JsonErrors.missingProperty("expiryDate", "expiryDate", reader)
        }
        return SavedCard(
            token = token,
            lastFourDigits = lastFourDigits,
            default = default,
            scheme = scheme,
            expiryDate = expiryDate,
            isNewCardNotSavedYet = isNewCardNotSavedYet,
        )
    }

    /**
     * Only non-null values are written; a caller with a nullable card wraps this adapter in
     * nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: SavedCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("lastFourDigits")
        stringAdapter.toJson(writer, value_.lastFourDigits)
        writer.name("default")
        booleanAdapter.toJson(writer, value_.default)
        writer.name("scheme")
        stringAdapter.toJson(writer, value_.scheme)
        writer.name("expiryDate")
        stringAdapter.toJson(writer, value_.expiryDate)
        writer.name("isNewCardNotSavedYet")
        nullableBooleanAdapter.toJson(writer, value_.isNewCardNotSavedYet)
        writer.endObject()
    }

    /**
     * The capacity 31 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
     * "SavedCard" is 9, and ")" is 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SavedCard").append(')')
    }
}
