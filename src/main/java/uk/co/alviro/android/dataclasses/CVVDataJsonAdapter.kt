/*
 * Converts CVVData to and from a JSON object with one string key, cvv, using Moshi's String
 * adapter for the value. fromJson collects the field while walking the object and builds CVVData
 * only after endObject, so a missing or null cvv raises an error.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class CVVDataJsonAdapter(moshi: Moshi) : JsonAdapter<CVVData>() {
    /**
     * selectName returns 0 for "cvv" and -1 for any other name, which is then skipped together
     * with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cvv")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "cvv")

    override fun fromJson(reader: JsonReader): CVVData {
        var cvv: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cvv = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("cvv", "cvv", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a cvv key reaches here with cvv still null and throws a
        // missing-property error.
        return CVVData(
                cvv = cvv ?: throw JsonErrors.missingProperty("cvv", "cvv", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CVVData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cvv")
        stringAdapter.toJson(writer, value_.cvv)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("CVVData").append(')')
    }
}
