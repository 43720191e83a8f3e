/*
 * Reads and writes SavedCardsResponse as a JSON object with a "status" string and a "data"
 * payload. Both fields are required. A JSON null for either one fails as soon as it is read, and a
 * missing name fails once the object has been closed. The "data" value is parsed by an adapter for
 * APIResponse.Success<SavedCardsResponseData>, which is looked up from Moshi. toJson writes the
 * two names in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors
import uk.co.alviro.auth.APIResponse

class SavedCardsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SavedCardsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status",
    )

    /**
     * Success is nested inside APIResponse, so the type is built with
     * newParameterizedTypeWithOwner, naming APIResponse as the owner and SavedCardsResponseData as
     * the type argument.
     */
    private val successOfSavedCardsResponseDataAdapter:
        JsonAdapter<APIResponse.Success<SavedCardsResponseData>> =
        moshi.adapter(
            Types.newParameterizedTypeWithOwner(APIResponse::class.java, APIResponse.Success::class.java,
                SavedCardsResponseData::class.java),
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): SavedCardsResponse {
        var status: String? = null
        var data_: APIResponse.Success<SavedCardsResponseData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw JsonErrors.unexpectedNull("status", "status",
                            reader)
                    }
                }
                1 -> {
                    data_ = successOfSavedCardsResponseDataAdapter.fromJson(reader)
                    if (data_ == null) {
                        // The error names both the Kotlin variable data_ and the JSON name "data",
                        // so the message can point to either one.
                        throw JsonErrors.unexpectedNull("data_", "data", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (status == null) {
            throw JsonErrors.missingProperty("status", "status", reader)
        }
        if (data_ == null) {
            // A missing "data" is found only after the whole object has been read, even if
            // "status" was present.
            throw JsonErrors.missingProperty("data_", "data", reader)
        }
        return SavedCardsResponse(
            status = status,
            data = data_,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SavedCardsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("data")
        successOfSavedCardsResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for "SavedCardsResponse" and 1
     * for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SavedCardsResponse")
                .append(')')
    }
}
