/*
 * Converts SignInOtpResponse to and from a JSON object with keys "status" and "data", passing each
 * value to a Moshi adapter obtained once at construction. Reading gathers both fields in any order
 * into nullable locals and skips unknown keys. Only after the closing brace does it check that
 * both were seen. Writing emits both keys in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as ReaderUtil

class SignInOtpResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignInOtpResponse>() {

    /**
     * Position matters: selectName returns 0 for "status", 1 for "data" and -1 for any other key,
     * matching the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status"
    )
    private val otpResponseBodyAdapter: JsonAdapter<OtpResponseBody> = moshi.adapter(
        OtpResponseBody::class.java,
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): SignInOtpResponse {
        var status: String? = null
        var otpResponseBody: OtpResponseBody? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw ReaderUtil.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                // An explicit null value fails here at once, while an absent "data" key fails only
                // at the check after endObject. A repeated key keeps its last value.
                1 -> otpResponseBody = otpResponseBodyAdapter.fromJson(reader)
                    ?: throw ReaderUtil.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed, because skipping only the name would leave the reader
                    // on the value when the next selectName runs.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        @Suppress("SENSELESS_COMPARISON")
        if (status == null) {
            throw ReaderUtil.missingProperty("status", "status", reader)
        } else {
            if (otpResponseBody == null) {
                throw ReaderUtil.missingProperty("data_", "data", reader)
            } else {
                return SignInOtpResponse(
                    status,
                    otpResponseBody
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: SignInOtpResponse?) {
        if (value == null) {
            // Null is refused outright; wrap this adapter with nullSafe() to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("status")
            stringAdapter.toJson(writer, value.status)
            writer.name("data")
            otpResponseBodyAdapter.toJson(writer, value.data)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SignInOtpResponse)"
    }
}
