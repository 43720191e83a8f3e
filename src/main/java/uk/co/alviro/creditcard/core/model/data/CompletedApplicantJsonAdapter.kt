/*
 * Converts CompletedApplicant to and from a JSON object with the keys applicantToken and
 * applicant, using Moshi. fromJson walks the object's keys, matches each key to an index in
 * options, and hands the value to the adapter for that field's type; it skips unknown keys and
 * builds the object only after endObject. toJson writes both keys in a fixed order. Both fields
 * are required and must not be null in either direction.
 */
package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.CompletedApplicantData

class CompletedApplicantJsonAdapter(moshi: Moshi) : JsonAdapter<CompletedApplicant>() {
    /**
     * Index order matters: 0 must be applicantToken and 1 must be applicant, matching the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("applicantToken", "applicant")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "applicantToken")

    private val completedApplicantDataAdapter: JsonAdapter<CompletedApplicantData> =
            moshi.adapter(CompletedApplicantData::class.java, emptySet(), "applicant")

    override fun fromJson(reader: JsonReader): CompletedApplicant {
        var applicantToken: String? = null
        var applicant: CompletedApplicantData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here instead of being stored, because the field is
                // non-null.
                0 -> applicantToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "applicantToken", "applicantToken", reader)

                1 -> applicant = completedApplicantDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("applicant", "applicant", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared are still null here and throw missingProperty, so
        // {"applicant":{}} alone fails on applicantToken.
        return CompletedApplicant(
                applicantToken ?: throw Util.missingProperty("applicantToken", "applicantToken",
                        reader),
                applicant ?: throw Util.missingProperty("applicant", "applicant", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CompletedApplicant?) {
        // A null top-level value is rejected, so callers needing nullable output must use
        // nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("applicantToken")
        stringAdapter.toJson(writer,
            value.applicantToken)
        writer.name("applicant")
        completedApplicantDataAdapter.toJson(writer, value.applicant)
        writer.endObject()
    }

    override fun toString(): String {
        // Only names the adapter; 40 is just the builder's starting capacity.
        return (StringBuilder(40).append("GeneratedJsonAdapter(").append("CompletedApplicant")
                .append(')') as StringBuilder).toString()
    }

}
