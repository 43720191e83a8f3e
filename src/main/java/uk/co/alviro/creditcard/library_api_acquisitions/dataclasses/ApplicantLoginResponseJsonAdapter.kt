/*
 * Reads and writes ApplicantLoginResponse as a JSON object with five keys, passing each value to
 * an adapter obtained from Moshi, including nested adapters for the applicant and eligibility
 * objects. fromJson gathers keys in any order into nullable locals, then checks the three required
 * ones when it builds the result. toJson writes all five keys in a fixed order. There are no
 * defaults, so every constructor argument comes straight from the JSON.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonSupport

@Suppress("unused", "WARNINGS")
class ApplicantLoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApplicantLoginResponse>() {
    /**
     * Positions here are the numbers matched in fromJson's when, so the two lists must stay in
     * step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state", "subState",
            "applicant", "eligibility", "analyticsIdentifier")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "state")

    /**
     * Shared by subState and analyticsIdentifier, the two keys that may be null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "subState")

    private val completedApplicantDataAdapter: JsonAdapter<CompletedApplicantData> =
            moshi.adapter(CompletedApplicantData::class.java, emptySet(), "applicant")

    private val retrievedEligibilityResponseAdapter: JsonAdapter<RetrievedEligibilityResponse> =
            moshi.adapter(RetrievedEligibilityResponse::class.java, emptySet(), "eligibility")

    override fun fromJson(reader: JsonReader): ApplicantLoginResponse {
        var state: String? = null
        var subState: String? = null
        var applicant: CompletedApplicantData? = null
        var eligibility: RetrievedEligibilityResponse? = null
        var analyticsIdentifier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys give -1 and are skipped along with their values; a key seen twice
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> state = stringAdapter.fromJson(reader) ?: throw JsonSupport.unexpectedNull("state",
                        "state", reader)

                1 -> subState = nullableStringAdapter.fromJson(reader)

                // applicant and eligibility are parsed by their own adapters, and any error those
                // adapters raise propagates out of this call.
                2 -> applicant = completedApplicantDataAdapter.fromJson(reader)
                        ?: throw JsonSupport.unexpectedNull("applicant",
                                "applicant", reader)

                3 -> eligibility = retrievedEligibilityResponseAdapter.fromJson(reader)
                        ?: throw JsonSupport.unexpectedNull("eligibility",
                                "eligibility", reader)

                4 -> analyticsIdentifier = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required key can fail in two ways: an explicit null throws unexpectedNull inside the
        // loop, and a missing key throws missingProperty here. A missing subState or
        // analyticsIdentifier simply stays null.
        return ApplicantLoginResponse(
                state ?: throw JsonSupport.missingProperty("state", "state", reader),
                subState,
                applicant ?: throw JsonSupport.missingProperty("applicant", "applicant", reader),
                eligibility ?: throw JsonSupport.missingProperty("eligibility", "eligibility", reader),
                analyticsIdentifier
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApplicantLoginResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("subState")
        // Null optional values are written through nullValue, so their keys may be dropped when
        // the writer does not serialize nulls.
        nullableStringAdapter.toJson(writer, value_.subState)
        writer.name("applicant")
        completedApplicantDataAdapter.toJson(writer, value_.applicant)
        writer.name("eligibility")
        retrievedEligibilityResponseAdapter.toJson(writer, value_.eligibility)
        writer.name("analyticsIdentifier")
        nullableStringAdapter.toJson(writer, value_.analyticsIdentifier)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the exact length: 21 prefix characters, 22 for the type name and 1 for the closing
        // parenthesis.
        return buildString(44) {
            append(
                    "GeneratedJsonAdapter("
            ).append(
                    "ApplicantLoginResponse"
            ).append(')')
        }
    }
}
