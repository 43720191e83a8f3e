/*
 * Reads and writes PennyDropResponse as JSON through Moshi, using a PennyDropState adapter for
 * state and one shared String adapter for the other three fields. fromJson collects the known keys
 * into nullable locals and skips unknown ones. Only after the object closes does it check that
 * every field was present. No field has a default, so it always calls the primary constructor.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PennyDropResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PennyDropResponse>() {
    /**
     * The position of each name in this list is the value selectName returns, so it must match the
     * when branches 0 to 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("state", "authId", "journeyId", "remainingPasscodes")

    private val pennyDropStateAdapter: JsonAdapter<PennyDropState> =
        moshi.adapter<PennyDropState>(PennyDropState::class.java, emptySet(), "state")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "authId")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PennyDropResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PennyDropResponse {
        var state: PennyDropState? = null
        var authId: String? = null
        var journeyId: String? = null
        var remainingPasscodes: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any field throws unexpectedNull at once, and a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // state
                    state = pennyDropStateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("state", "state", reader)
                }
                1 -> {
                    // authId
                    authId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("authId", "authId", reader)
                }
                2 -> {
                    // journeyId
                    journeyId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("journeyId", "journeyId", reader)
                }
                3 -> {
                    // remainingPasscodes
                    remainingPasscodes = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("remainingPasscodes", "remainingPasscodes", reader)

                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only here, after endObject. For example, an object without
        // authId is read to its end, and then missingProperty names authId.
        return PennyDropResponse(
            state = state ?: throw Util.missingProperty("state", "state", reader),
            authId = authId ?: throw Util.missingProperty("authId", "authId", reader),
            journeyId = journeyId ?: throw Util.missingProperty("journeyId", "journeyId", reader),
            remainingPasscodes = remainingPasscodes ?: throw Util.missingProperty(
                "remainingPasscodes",
                "remainingPasscodes",
                reader
            )
        )
    }

    /**
     * A null response throws instead of writing JSON null, and the fields always go out in the
     * order state, authId, journeyId, remainingPasscodes.
     */
    override fun toJson(writer: JsonWriter, response: PennyDropResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        pennyDropStateAdapter.toJson(writer, response.state)

        writer.name("authId")
        stringAdapter.toJson(writer, response.authId)

        writer.name("journeyId")
        stringAdapter.toJson(writer, response.journeyId)

        writer.name("remainingPasscodes")
        stringAdapter.toJson(writer, response.remainingPasscodes)

        writer.endObject()
    }
}
