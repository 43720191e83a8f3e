/*
 * Converts BiometricFailureData to and from a JSON object with a single brand key. fromJson scans
 * every name in the object, reads brand through the string adapter and discards any other key with
 * its value. The object must be closed before brand is checked. toJson writes only brand.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BiometricFailureDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<BiometricFailureData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("brand")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "brand")

    override fun fromJson(reader: JsonReader): BiometricFailureData {
        var brand: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null brand throws at once, and the error names brand.
                    brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: for {"model":"x"} the whole object is skipped and brand stays null, so this
        // throws a missing-property error.
        return BiometricFailureData(
                brand = brand ?: throw Util.missingProperty("brand", "brand", reader)
        )
    }

    /**
     * Passing null throws a NullPointerException; values that may be null need the nullSafe()
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: BiometricFailureData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("BiometricFailureData").append(')')
        }
    }
}
