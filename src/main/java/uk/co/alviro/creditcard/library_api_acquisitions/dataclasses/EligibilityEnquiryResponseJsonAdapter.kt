/*
 * Reads and writes EligibilityEnquiryResponse as a JSON object using three Moshi adapters: one for
 * required strings, one for the optional subState, and one for the boolean. fromJson collects each
 * known key into a nullable local and checks the required ones after the object ends. toJson
 * writes all four keys in a fixed order. Keys in options must line up with the indices in the
 * when.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

/**
 * Generated JSON adapter for [EligibilityEnquiryResponse].
 */
public class EligibilityEnquiryResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<EligibilityEnquiryResponse>() {
    /**
     * Position gives the selectName result: state 0, subState 1, applicationRef 2,
     * isApplicantOver75 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state", "subState", "applicationRef",
            "isApplicantOver75")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "state")

    /**
     * A separate nullable adapter lets subState accept an explicit JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(),
                    "subState")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
                    "isApplicantOver75")

    /**
     * 48 equals 21 prefix characters, plus 26 for the class name and 1 for the closing bracket.
     */
    public override fun toString(): String = StringBuilder(48)
            .append("GeneratedJsonAdapter(").append("EligibilityEnquiryResponse").append(')')
            .toString()

    public override fun fromJson(reader: JsonReader): EligibilityEnquiryResponse {
        reader.beginObject()

        var state: String? = null
        var subState: String? = null
        var applicationRef: String? = null
        var isApplicantOver75: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are not consumed by selectName, so both the name and the value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                // state and applicationRef share stringAdapter, and each turns a null result into
                // unexpectedNull.
                0 -> state = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("state",
                        "state", reader)

                // There is no null check here: an explicit null and an absent key both leave
                // subState null.
                1 -> subState = nullableStringAdapter.fromJson(reader)

                2 -> applicationRef = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "applicationRef", "applicationRef", reader)

                3 -> isApplicantOver75 = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "isApplicantOver75", "isApplicantOver75", reader)
            }
        }
        reader.endObject()
        // Required fields missing from the input fail here; subState passes through as it was
        // read.
        return EligibilityEnquiryResponse(
            state = state ?: throw JsonUtil.missingProperty("state", "state", reader),
            subState = subState,
            applicationRef = applicationRef ?: throw JsonUtil.missingProperty("applicationRef",
                    "applicationRef", reader),
            isApplicantOver75 = isApplicantOver75 ?: throw JsonUtil.missingProperty("isApplicantOver75",
                    "isApplicantOver75", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: EligibilityEnquiryResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("subState")
        // A null subState still reaches the writer; with Moshi's default of not serializing nulls,
        // the subState name is dropped from the output.
        nullableStringAdapter.toJson(writer, value_.subState)
        writer.name("applicationRef")
        stringAdapter.toJson(writer, value_.applicationRef)
        writer.name("isApplicantOver75")
        booleanAdapter.toJson(writer, value_.isApplicantOver75)
        writer.endObject()
    }
}
