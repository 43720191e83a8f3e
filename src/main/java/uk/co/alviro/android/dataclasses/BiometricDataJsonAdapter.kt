/*
 * Reads and writes BiometricData as the one-key JSON object {"isSuccessful": true|false}. fromJson
 * loops over the object's names, keeps the last isSuccessful value it sees and skips all other
 * keys. It then requires that the key was present. toJson writes only that key.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BiometricDataJsonAdapter(moshi: Moshi) : JsonAdapter<BiometricData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isSuccessful")
    /**
     * The primitive boolean adapter is requested to match the non-nullable Boolean property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSuccessful")

    override fun fromJson(reader: JsonReader): BiometricData {
        var isSuccessful: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here instead of being stored, so the check after the loop
                    // only catches a missing key.
                    isSuccessful = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccessful", "isSuccessful", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves the loop without a value, so this throws a missing-property error for
        // isSuccessful.
        return BiometricData(
                isSuccessful = isSuccessful ?: throw Util.missingProperty("isSuccessful", "isSuccessful", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BiometricData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isSuccessful")
        booleanAdapter.toJson(writer, value_.isSuccessful)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("BiometricData").append(')')
        }
    }
}
