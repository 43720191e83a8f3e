/*
 * Converts ApplicationRequest to and from a JSON object whose keys are verificationId and ucli.
 * fromJson walks the object's keys and matches each one against the options table. It hands each
 * value to the string or boolean adapter and builds the request only after endObject, once both
 * fields have been seen. toJson writes the same two keys in a fixed order, so the JSON key
 * verificationId maps to the threatMetrixVerificationID property in both directions.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApplicationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApplicationRequest>() {

    /**
     * Order matters here: selectName returns 0 for verificationId and 1 for ucli, and the when
     * branches in fromJson depend on those indexes.
     */
    private val options: Options = Options.of("verificationId", "ucli")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, kotlin.collections.emptySet(),
        "threatMetrixVerificationID"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, kotlin.collections.emptySet(),
        "ucli"
    )

    /**
     * Unknown keys are skipped and a repeated key keeps its last value. An explicit JSON null or a
     * missing key for either field throws, so no partial request is built.
     */
    override fun fromJson(reader: JsonReader): ApplicationRequest {
        reader.beginObject()
        var threatMetrixVerificationID: String? = null
        var ucli: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> threatMetrixVerificationID = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "threatMetrixVerificationID", "verificationId", reader
                    )

                1 -> ucli = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "ucli", "ucli", reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApplicationRequest(
            threatMetrixVerificationID =
            threatMetrixVerificationID
                ?: throw Util.missingProperty(
                    "threatMetrixVerificationID",
                    "verificationId", reader
                ),
            ucli =
            ucli
                ?: throw Util.missingProperty("ucli", "ucli", reader)
        )
    }

    /**
     * A capacity of 40 is the exact length of GeneratedJsonAdapter(ApplicationRequest), which is
     * 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ApplicationRequest").append(')')
    }

    /**
     * Null requests are refused here; to write null, callers must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ApplicationRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("verificationId")
        stringAdapter.toJson(writer, value_.threatMetrixVerificationID)
        writer.name("ucli")
        booleanAdapter.toJson(writer, value_.ucli)
        writer.endObject()
    }
}
