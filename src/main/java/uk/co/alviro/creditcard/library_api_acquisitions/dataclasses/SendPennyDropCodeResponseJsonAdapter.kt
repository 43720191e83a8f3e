/*
 * Reads and writes SendPennyDropCodeResponse as a JSON object with keys state and subState,
 * passing each value to the enum adapter Moshi supplies for its type. fromJson accepts keys in any
 * order, skips unknown ones and builds the response only after the object closes. This means state
 * must be present and non-null, while subState may be absent or null. toJson always writes both
 * keys in a fixed order.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendPennyDropCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendPennyDropCodeResponse>() {
    /**
     * selectName returns a name's position in this list, so state is 0 and subState is 1; the when
     * branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state", "subState")
    private val sendPennyDropCodeResponseStateAdapter: JsonAdapter<SendPennyDropCodeResponseState> = moshi.adapter(SendPennyDropCodeResponseState::class.java, emptySet(), "state")
    private val nullableSendPennyDropCodeResponseSubStateAdapter: JsonAdapter<SendPennyDropCodeResponseSubState?> = moshi.adapter(SendPennyDropCodeResponseSubState::class.java, emptySet(), "subState")

    override fun fromJson(reader: JsonReader): SendPennyDropCodeResponse {
        reader.beginObject()
        var state: SendPennyDropCodeResponseState? = null
        var subState: SendPennyDropCodeResponseSubState? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: its name and whole value, nested or not, are skipped so extra
                    // fields don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    state = sendPennyDropCodeResponseStateAdapter.fromJson(reader)
                    // A present but JSON-null state is rejected here; a repeated key simply
                    // overwrites the earlier value.
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                1 -> {
                    // No null check: subState may be absent or null, and a later null replaces an
                    // earlier value.
                    subState = nullableSendPennyDropCodeResponseSubStateAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A state key that never appeared is reported here as missing, separately from the
        // explicit-null error above.
        return SendPennyDropCodeResponse(
            state = state ?: throw Util.missingProperty("state", "state", reader),
            subState = subState
        )
    }

    override fun toJson(writer: JsonWriter, response: SendPennyDropCodeResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        sendPennyDropCodeResponseStateAdapter.toJson(writer, response.state)
        writer.name("subState")
        nullableSendPennyDropCodeResponseSubStateAdapter.toJson(writer, response.subState)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(47).append("GeneratedJsonAdapter(").append("SendPennyDropCodeResponse").append(')').toString()
    }
}
