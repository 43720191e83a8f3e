/*
 * Converts ApplicationEligibility, a wrapper whose single "data" key holds an
 * EligibilityEnquiryResponse, to and from JSON by handing the inner object to Moshi's adapter for
 * that type. Unknown keys are skipped, and a missing or null data value is an error.
 */
package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.EligibilityEnquiryResponse

public class ApplicationEligibilityJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApplicationEligibility>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val eligibilityEnquiryResponseAdapter: JsonAdapter<EligibilityEnquiryResponse> =
            moshi.adapter(EligibilityEnquiryResponse::class.java, emptySet(), "data")

    public override fun fromJson(reader: JsonReader): ApplicationEligibility {
        var data_: EligibilityEnquiryResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under data throws here; if the key repeats, the last value wins.
                0 -> data_ = eligibilityEnquiryResponseAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("data_",
                        "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the end without a data key throws a missing-property error instead of building
        // an empty wrapper.
        return ApplicationEligibility(
                data = data_ ?: throw JsonUtil.missingProperty("data_", "data", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ApplicationEligibility?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        eligibilityEnquiryResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * Capacity 44 matches "GeneratedJsonAdapter(ApplicationEligibility)": 21 + 22 + 1.
     */
    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("ApplicationEligibility").append(')')
        }
}
