/*
 * Reads and writes RetrievedEligibilityResponse as a JSON object with keys apr, creditLimit,
 * applicationRef and isApplicantOver75. fromJson walks the object once, branching on each key's
 * index in options, and skips unknown keys. Only after endObject does it check that the three
 * required fields arrived. Both float fields share one adapter, and applicationRef uses a
 * null-tolerant string adapter.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class RetrievedEligibilityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RetrievedEligibilityResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apr", "creditLimit", "applicationRef", "isApplicantOver75")

    /**
     * Requested for the primitive float type; the "apr" name only labels lookup failures, so this
     * one adapter also serves creditLimit.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "apr")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "applicationRef")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isApplicantOver75")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("RetrievedEligibilityResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): RetrievedEligibilityResponse {
        // Null here means "not yet seen", so a required field still null after the loop had no
        // key, and a repeated key keeps its last value.
        var apr: Float? = null
        var creditLimit: Float? = null
        var applicationRef: String? = null
        var isApplicantOver75: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    apr = this.floatAdapter.fromJson(reader)
                    if (apr == null) {
                        throw JsonErrors.unexpectedNull("apr", "apr", reader)
                    }
                }
                1 -> {
                    creditLimit = this.floatAdapter.fromJson(reader)
                    if (creditLimit == null) {
                        throw JsonErrors.unexpectedNull("creditLimit", "creditLimit", reader)
                    }
                }
                // No null check: applicationRef is optional, so a JSON null or an absent key both
                // leave it null.
                2 -> applicationRef = this.nullableStringAdapter.fromJson(reader)
                3 -> {
                    isApplicantOver75 = this.booleanAdapter.fromJson(reader)
                    if (isApplicantOver75 == null) {
                        throw JsonErrors.unexpectedNull("isApplicantOver75", "isApplicantOver75", reader)
                    }
                }
                -1 -> {
                    // For a key not in options, drop both the name and its whole value so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"apr":19.9,"creditLimit":1200} passes apr and creditLimit here, then
        // throws missingProperty for isApplicantOver75.
        return RetrievedEligibilityResponse(
                apr = if (apr == null) throw JsonErrors.missingProperty("apr", "apr", reader) else apr,
                creditLimit = if (creditLimit == null) throw JsonErrors.missingProperty("creditLimit", "creditLimit", reader) else creditLimit,
                applicationRef = applicationRef,
                isApplicantOver75 = if (isApplicantOver75 == null) throw JsonErrors.missingProperty("isApplicantOver75", "isApplicantOver75", reader) else isApplicantOver75
        )
    }

    override fun toJson(writer: JsonWriter, value_: RetrievedEligibilityResponse?) {
        // Null input throws rather than writing JSON null; nullSafe() handles null before this
        // method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apr")
        this.floatAdapter.toJson(writer, value_.apr)
        writer.name("creditLimit")
        this.floatAdapter.toJson(writer, value_.creditLimit)
        // When applicationRef is null, the writer's serializeNulls setting decides whether this
        // key appears.
        writer.name("applicationRef")
        this.nullableStringAdapter.toJson(writer, value_.applicationRef)
        writer.name("isApplicantOver75")
        this.booleanAdapter.toJson(writer, value_.isApplicantOver75)
        writer.endObject()
    }
}
