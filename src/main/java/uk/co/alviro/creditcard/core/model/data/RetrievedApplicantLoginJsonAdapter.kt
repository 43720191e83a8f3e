/*
 * Maps RetrievedApplicantLogin to and from a JSON object whose state, applicant and eligibility
 * keys are mandatory and whose subState may be null or absent. The nested applicant and
 * eligibility values go to adapters that the supplied Moshi resolves at construction, so their own
 * rules apply inside this object. fromJson gathers keys in any order and builds the result after
 * endObject. toJson writes all four keys, including subState.
 */
package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.RetrievedEligibilityResponse

class RetrievedApplicantLoginJsonAdapter(moshi: Moshi) : JsonAdapter<RetrievedApplicantLogin>() {

    private val options: JsonReader.Options = JsonReader.Options.of("state", "subState", "applicant", "eligibility")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")

    /**
     * This is looked up with the same String type as stringAdapter. Nullability comes from the
     * read path below, which never rejects a null subState.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subState")

    private val completedApplicantAdapter: JsonAdapter<CompletedApplicant> = moshi.adapter(CompletedApplicant::class.java, emptySet(), "applicant")

    private val retrievedEligibilityResponseAdapter: JsonAdapter<RetrievedEligibilityResponse> = moshi.adapter(RetrievedEligibilityResponse::class.java, emptySet(), "eligibility")

    override fun toString() = "GeneratedJsonAdapter(${"RetrievedApplicantLogin"})"

    override fun fromJson(reader: JsonReader): RetrievedApplicantLogin {
        var state: String? = null
        var subState: String? = null
        var applicant: CompletedApplicant? = null
        var eligibility: RetrievedEligibilityResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                // There is no null check here, so an explicit null and a missing key both leave
                // subState null.
                1 -> subState = nullableStringAdapter.fromJson(reader)
                2 -> applicant = completedApplicantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicant", "applicant", reader)
                3 -> eligibility = retrievedEligibilityResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eligibility", "eligibility", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with state and applicant but no eligibility reads fine up to
        // here, then throws missingProperty for eligibility.
        return RetrievedApplicantLogin(
                state = state ?: throw Util.missingProperty("state", "state", reader),
                subState = subState,
                applicant = applicant ?: throw Util.missingProperty("applicant", "applicant", reader),
                eligibility = eligibility ?: throw Util.missingProperty("eligibility", "eligibility", reader)
        )
    }

    /**
     * Rejects a null root value with NullPointerException; callers needing null output wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RetrievedApplicantLogin?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("subState")
        nullableStringAdapter.toJson(writer, value_.subState)
        writer.name("applicant")
        completedApplicantAdapter.toJson(writer, value_.applicant)
        writer.name("eligibility")
        retrievedEligibilityResponseAdapter.toJson(writer, value_.eligibility)
        writer.endObject()
    }

}
