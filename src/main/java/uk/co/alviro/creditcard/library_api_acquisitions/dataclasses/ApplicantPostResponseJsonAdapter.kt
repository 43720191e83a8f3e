/*
 * Reads and writes ApplicantPostResponse as a JSON object with state, subState and
 * analyticsIdentifier, using one adapter for required strings and one for nullable strings.
 * fromJson accepts keys in any order, ignores unknown ones, and rejects a missing or null state or
 * analyticsIdentifier. toJson always writes all three keys in that order.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonSupport

@Suppress("unused", "WARNINGS")
class ApplicantPostResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ApplicantPostResponse>() {
    /**
     * Positions 0 to 2 match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state", "subState",
            "analyticsIdentifier")

    /**
     * Serves both required keys, state and analyticsIdentifier.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "subState")

    override fun fromJson(reader: JsonReader): ApplicantPostResponse {
        var state: String? = null
        var subState: String? = null
        var analyticsIdentifier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> state = stringAdapter.fromJson(reader) ?: throw JsonSupport.unexpectedNull("state",
                        "state", reader)

                1 -> subState = nullableStringAdapter.fromJson(reader)

                // analyticsIdentifier is required here, unlike in the login response, so an
                // explicit null throws.
                2 -> analyticsIdentifier = stringAdapter.fromJson(reader)
                        ?: throw JsonSupport.unexpectedNull("analyticsIdentifier",
                                "analyticsIdentifier", reader)
            }
        }
        reader.endObject()
        // Only subState may be absent; the other two keys throw missingProperty if they were never
        // read.
        return ApplicantPostResponse(
                state ?: throw JsonSupport.missingProperty("state", "state", reader),
                subState,
                analyticsIdentifier ?: throw JsonSupport.missingProperty("analyticsIdentifier", "analyticsIdentifier",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApplicantPostResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("subState")
        nullableStringAdapter.toJson(writer, value_.subState)
        writer.name("analyticsIdentifier")
        stringAdapter.toJson(writer, value_.analyticsIdentifier)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is 21 prefix characters plus 21 for the name plus 1 for the parenthesis.
        return buildString(43) {
            append(
                    "GeneratedJsonAdapter("
            ).append(
                    "ApplicantPostResponse"
            ).append(')')
        }
    }
}
