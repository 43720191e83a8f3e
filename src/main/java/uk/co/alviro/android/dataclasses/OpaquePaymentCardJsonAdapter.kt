/*
 * Maps OpaquePaymentCard to a JSON object with two required strings and a nested userAddress
 * object. The Moshi instance supplies the OPCContactDetails adapter that parses the nested object.
 * fromJson collects the three keys into nullable locals, rejects an explicit null as soon as it is
 * read, and rejects a missing key only after the object closes. toJson writes the keys in the
 * order opc, lastFourDigits, userAddress.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpaquePaymentCardJsonAdapter(moshi: Moshi) : JsonAdapter<OpaquePaymentCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("opc", "lastFourDigits", "userAddress")

    /**
     * Shared by both string keys, and any null it returns is turned into an error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "opc"
    )

    private val oPCContactDetailsAdapter: JsonAdapter<OPCContactDetails> = moshi.adapter(
        OPCContactDetails::class.java,
        emptySet(),
        "userAddress"
    )

    override fun fromJson(reader: JsonReader): OpaquePaymentCard {
        var opc: String? = null
        var lastFourDigits: String? = null
        var userAddress: OPCContactDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the options list: 0 is opc, 1 is lastFourDigits, 2 is userAddress
            // and -1 is anything else.
            when (reader.selectName(options)) {
                0 -> opc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "opc",
                    "opc",
                    reader
                )
                1 -> lastFourDigits = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastFourDigits", "lastFourDigits", reader)
                // The contact adapter reads the nested object whole, and its own fields may be
                // null, but a null userAddress itself throws.
                2 -> userAddress = oPCContactDetailsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userAddress", "userAddress", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"opc":"x","lastFourDigits":"1234"} reaches here with userAddress null and
        // fails with a missing-property error.
        return OpaquePaymentCard(
            opc = opc ?: throw Util.missingProperty("opc", "opc", reader),
            lastFourDigits = lastFourDigits ?: throw Util.missingProperty(
                "lastFourDigits",
                "lastFourDigits",
                reader
            ),
            userAddress = userAddress ?: throw Util.missingProperty(
                "userAddress",
                "userAddress",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: OpaquePaymentCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("opc")
        stringAdapter.toJson(writer, value_.opc)
        writer.name("lastFourDigits")
        stringAdapter.toJson(writer, value_.lastFourDigits)
        writer.name("userAddress")
        oPCContactDetailsAdapter.toJson(writer, value_.userAddress)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("OpaquePaymentCard")
        append(')')
    }
}
