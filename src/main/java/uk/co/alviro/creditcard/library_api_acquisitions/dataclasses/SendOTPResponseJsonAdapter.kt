/*
 * Maps SendOTPResponse to and from a JSON object with keys state and subState. Parsing hands state
 * to the enum adapter that Moshi supplies for SendOTPResponseState, so the string must match one
 * of its @Json names. subState is optional. Unknown keys are skipped, and a missing or null state
 * fails the parse.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class SendOTPResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendOTPResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state", "subState")

    private val sendOTPResponseStateAdapter: JsonAdapter<SendOTPResponseState> = moshi.adapter(SendOTPResponseState::class.java, emptySet(), "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subState")

    /**
     * 37 is the 21-character prefix plus the 15-character class name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SendOTPResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SendOTPResponse {
        var state: SendOTPResponseState? = null
        var subState: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null state throws here; a missing key throws only after
                    // endObject.
                    state = this.sendOTPResponseStateAdapter.fromJson(reader)
                    if (state == null) {
                        throw JsonErrors.unexpectedNull("state", "state", reader)
                    }
                }
                // subState takes a JSON null or an absent key alike and stays null.
                1 -> subState = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SendOTPResponse(
                state = if (state == null) throw JsonErrors.missingProperty("state", "state", reader) else state,
                subState = subState
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendOTPResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        this.sendOTPResponseStateAdapter.toJson(writer, value_.state)
        writer.name("subState")
        this.nullableStringAdapter.toJson(writer, value_.subState)
        writer.endObject()
    }
}
