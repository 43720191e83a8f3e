/*
 * Converts UpdateWelcomeScreenRequest to and from a JSON object holding one boolean key,
 * showWelcomeScreen. The value goes through Moshi's primitive boolean adapter. Reading skips
 * unknown keys and rejects a null value for the flag. It also fails if the flag never appears.
 * Writing rejects a null request and emits the single key.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UpdateWelcomeScreenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateWelcomeScreenRequest>() {
    /**
     * selectName returns 0 for showWelcomeScreen and -1 for every other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("showWelcomeScreen")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showWelcomeScreen")

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("UpdateWelcomeScreenRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UpdateWelcomeScreenRequest {
        reader.beginObject()
        var showWelcomeScreen: Boolean? = null
        // For {"extra":[1,2],"showWelcomeScreen":false}, the array under extra is skipped whole
        // and the flag ends up false.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    showWelcomeScreen =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull("showWelcomeScreen",
                            "showWelcomeScreen", reader)
                    continue
                }
            }
        }
        reader.endObject()
        return UpdateWelcomeScreenRequest(
            showWelcomeScreen = showWelcomeScreen ?: throw missingProperty("showWelcomeScreen",
                "showWelcomeScreen", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateWelcomeScreenRequest?) {
        // The request must be non-null; writing JSON null requires the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showWelcomeScreen")
        booleanAdapter.toJson(writer, value.showWelcomeScreen)
        writer.endObject()
    }
}
