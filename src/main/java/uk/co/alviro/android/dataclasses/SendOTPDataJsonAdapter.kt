/*
 * Converts SendOTPData to and from a JSON object with the keys canResend and sessionData, handing
 * each value to an adapter taken from the Moshi instance passed in. Reading gathers the fields
 * into local nullables in whatever order they arrive and then builds the object. Writing emits
 * both keys in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SendOTPDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendOTPData>() {
    /**
     * The position of each name sets the index that fromJson matches on: 0 is canResend and 1 is
     * sessionData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("canResend", "sessionData")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
        emptySet(), "canResend")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "sessionData")

    override fun fromJson(reader: JsonReader): SendOTPData {
        var canResend: Boolean? = null
        var sessionData: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not listed in options, so unknown keys and their
            // values are skipped rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> canResend = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canResend",
                        "canResend", reader)
                // A JSON null here is kept as null, whereas a null canResend throws.
                1 -> sessionData = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent canResend throws missingProperty here, and a repeated key keeps the last value
        // read.
        return SendOTPData(
                canResend = canResend ?: throw Util.missingProperty("canResend", "canResend", reader),
                sessionData = sessionData)
    }

    override fun toJson(writer: JsonWriter, value_: SendOTPData?) {
        // A null object is refused instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("canResend")
        booleanAdapter.toJson(writer, value_.canResend)
        writer.name("sessionData")
        nullableStringAdapter.toJson(writer, value_.sessionData)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("SendOTPData").append(')') }
}
