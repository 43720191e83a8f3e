/*
 * Reads and writes the wrapper object, in which both status and data must be present and non-null.
 * Field decoding goes to a String adapter and to the consent response adapter, both looked up from
 * Moshi. A JSON null or a missing key fails with a Moshi exception that names the Kotlin property
 * and the JSON key.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class AlveRioUserConsentWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<AlveRioUserConsentWrapper>() {
    /**
     * Positions match the when branches below: 0 is status and 1 is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    private val alveRioUserConsentResponseAdapter: JsonAdapter<AlveRioUserConsentResponse> = moshi.adapter(AlveRioUserConsentResponse::class.java, emptySet(), "data")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("AlveRioUserConsentWrapper").append(')')
    }

    override fun fromJson(reader: JsonReader): AlveRioUserConsentWrapper {
        reader.beginObject()
        var status: String? = null
        var data_: AlveRioUserConsentResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for either key throws at once, before the rest of the
                // object is read.
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("status", "status", reader)
                1 -> data_ = alveRioUserConsentResponseAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("data_", "data", reader)
            }
        }
        // The locals start null, so after the object closes a local that is still null means its
        // key never appeared; for example {"status":"ok"} fails on the missing data.
        reader.endObject()
        return AlveRioUserConsentWrapper(
            status = status ?: throw JsonErrors.missingProperty("status", "status", reader),
            data = data_ ?: throw JsonErrors.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AlveRioUserConsentWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("data")
        alveRioUserConsentResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
