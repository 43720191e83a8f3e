/*
 * Converts ContactValidationResponse to and from a JSON object holding three boolean flags, using
 * one Moshi boolean adapter for all three. fromJson keeps each value in a local and builds the
 * response only after the object closes, so a missing key fails at the end rather than mid-read.
 * toJson writes the same three keys in a fixed order.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

/**
 * Generated JSON adapter for [ContactValidationResponse].
 */
public class ContactValidationResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ContactValidationResponse>() {
    /**
     * A name's position here is the index selectName returns, so 0, 1 and 2 must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("areEmailsValid",
            "arePhonesValid", "areAddressesValid")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
                    "areEmailsValid")

    /**
     * Capacity 47 is the exact length: 21 characters for the prefix, 25 for the class name and 1
     * for the closing bracket.
     */
    public override fun toString(): String = StringBuilder(47)
            .append("GeneratedJsonAdapter(").append("ContactValidationResponse").append(')').toString()

    public override fun fromJson(reader: JsonReader): ContactValidationResponse {
        reader.beginObject()

        var areEmailsValid: Boolean? = null
        var arePhonesValid: Boolean? = null
        var areAddressesValid: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // and then its value are skipped, and extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null result is turned into an unexpectedNull error; a repeated key
                    // overwrites the earlier value.
                    areEmailsValid = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "areEmailsValid", "areEmailsValid", reader)
                }

                1 -> {
                    arePhonesValid = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "arePhonesValid", "arePhonesValid", reader)
                }

                2 -> {
                    areAddressesValid = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "areAddressesValid", "areAddressesValid", reader)
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, and it fails here with
        // missingProperty.
        return ContactValidationResponse(
                areEmailsValid = areEmailsValid ?: throw JsonUtil.missingProperty("areEmailsValid",
                        "areEmailsValid", reader),
                arePhonesValid = arePhonesValid ?: throw JsonUtil.missingProperty("arePhonesValid",
                        "arePhonesValid", reader),
                areAddressesValid = areAddressesValid ?: throw JsonUtil.missingProperty("areAddressesValid",
                        "areAddressesValid", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ContactValidationResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("areEmailsValid")
        booleanAdapter.toJson(writer, value_.areEmailsValid)
        writer.name("arePhonesValid")
        booleanAdapter.toJson(writer, value_.arePhonesValid)
        writer.name("areAddressesValid")
        booleanAdapter.toJson(writer, value_.areAddressesValid)
        writer.endObject()
    }
}
