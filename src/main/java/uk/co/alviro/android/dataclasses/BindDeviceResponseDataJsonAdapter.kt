/*
 * Converts BindDeviceResponseData to and from a JSON object with the keys uniqueId, expiryDate and
 * boundToken. fromJson reads the object once. It matches each key against the options table and
 * sends the value to either the non-null or the nullable string adapter, then builds the data
 * class after the object is closed. toJson writes the three keys in a fixed order. Both string
 * adapters come from the Moshi instance passed to the constructor.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BindDeviceResponseDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<BindDeviceResponseData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("uniqueId", "expiryDate", "boundToken")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uniqueId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "boundToken")

    /**
     * Locals start null so a missing key can be told apart from one that was read; a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): BindDeviceResponseData {
        var uniqueId: String? = null
        var expiryDate: String? = null
        var boundToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails here, naming the field,
                    // instead of being reported later as missing.
                    uniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueId", "uniqueId", reader)
                }
                1 -> {
                    expiryDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryDate", "expiryDate", reader)
                }
                2 -> {
                    // There is no null check here, so {"boundToken": null} and an object without
                    // the key both give boundToken = null.
                    boundToken = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys such as {"extra": 1} are consumed with their whole value, so
                    // the reader is positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, so any key order works, for example
        // expiryDate before uniqueId.
        return BindDeviceResponseData(
                uniqueId = uniqueId ?: throw Util.missingProperty("uniqueId", "uniqueId", reader),
                expiryDate = expiryDate ?: throw Util.missingProperty("expiryDate", "expiryDate", reader),
                boundToken = boundToken
        )
    }

    override fun toJson(writer: JsonWriter, value_: BindDeviceResponseData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uniqueId")
        stringAdapter.toJson(writer, value_.uniqueId)
        writer.name("expiryDate")
        stringAdapter.toJson(writer, value_.expiryDate)
        // The key is always written; whether it appears when boundToken is null depends on the
        // writer's null setting.
        writer.name("boundToken")
        nullableStringAdapter.toJson(writer, value_.boundToken)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("BindDeviceResponseData").append(')')
        }
    }
}
