/*
 * Converts the consent response to and from a JSON object, delegating each field to a nullable
 * adapter looked up from the supplied Moshi instance. Reading walks the object's names once and
 * accepts any key order; writing emits the two names in fixed order.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlveRioUserConsentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AlveRioUserConsentResponse>() {
    /**
     * The index order here is what selectName returns, so 0 maps to consent and 1 to
     * registrationDate; reordering these names breaks the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("consent", "registrationDate")
    /**
     * Asks for the boxed Boolean class so that a JSON null can come back as a Kotlin null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "consent")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "registrationDate")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AlveRioUserConsentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AlveRioUserConsentResponse {
        reader.beginObject()
        var consent: Boolean? = null
        var registrationDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys select -1; both the name and its value are skipped so parsing
                    // carries on past them.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> consent = nullableBooleanAdapter.fromJson(reader)
                1 -> registrationDate = nullableStringAdapter.fromJson(reader)
            }
        }
        // Keys absent from the JSON leave their local null, so an empty object yields both
        // properties null.
        reader.endObject()
        return AlveRioUserConsentResponse(
            consent = consent,
            registrationDate = registrationDate,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AlveRioUserConsentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consent")
        nullableBooleanAdapter.toJson(writer, value_.consent)
        writer.name("registrationDate")
        nullableStringAdapter.toJson(writer, value_.registrationDate)
        writer.endObject()
    }
}
