/*
 * Reads and writes ThreatMetrixResponseWrapper JSON, where both status and data are required.
 * fromJson gathers the two values into nullable locals. It rejects an explicit null as soon as it
 * is read, and a missing name only after the whole object is consumed. The nested object is handed
 * to whatever ThreatMetrixResponse adapter Moshi supplies.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class ThreatMetrixResponseWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ThreatMetrixResponseWrapper>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(
            String::class.java, emptySet(), "status")

    /**
     * Obtained from Moshi rather than constructed directly, so whichever adapter Moshi resolves
     * for ThreatMetrixResponse decodes the nested object.
     */
    private val threatMetrixResponseAdapter: JsonAdapter<ThreatMetrixResponse> =
            moshi.adapter(ThreatMetrixResponse::class.java, emptySet(),
            "data")

    public override fun fromJson(reader: JsonReader): ThreatMetrixResponseWrapper {
        var status: String? = null
        var data: ThreatMetrixResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        // An explicit null fails here, while a missing name is caught after
                        // endObject; the two cases raise different errors.
                        throw JsonErrors.unexpectedNull("status", "status", reader)
                    }
                }
                1 -> {
                    data =
                            threatMetrixResponseAdapter.fromJson(reader)
                    if (data == null) {
                        throw JsonErrors.unexpectedNull("data_", "data", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Checked after endObject so the whole object has been consumed; for example {"data":{}}
        // ends here with a missing-property error for status.
        if (status == null) {
            throw JsonErrors.missingProperty("status", "status", reader)
        }
        if (data == null) {
            throw JsonErrors.missingProperty("data_", "data", reader)
        }
        return ThreatMetrixResponseWrapper(
                status = status,
                data = data
        )
    }

    /**
     * Both properties are non-null by type, so both names are always written with real values.
     */
    public override fun toJson(writer: JsonWriter, value_: ThreatMetrixResponseWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("data")
        threatMetrixResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    public override fun toString(): String = StringBuilder(49).append("GeneratedJsonAdapter(").append("ThreatMetrixResponseWrapper").append(')').toString()
}
