/*
 * Reads and writes LostAndStolenReportResponse as a JSON object with a string status and a nested
 * data object. The nested object goes to the adapter Moshi supplies for LostAndStolenReportReply
 * and is parsed by that type's own rules. Both members must be present and non-null, and unknown
 * members are ignored.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LostAndStolenReportResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LostAndStolenReportResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "data"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status"
    )
    /**
     * Looked up once at construction and reused for every nested data object.
     */
    private val lostAndStolenReportReplyAdapter: JsonAdapter<LostAndStolenReportReply> =
        moshi.adapter(
            LostAndStolenReportReply::class.java, emptySet(),
            "data"
        )

    /**
     * Capacity 49 is the exact length of the built text: 21 + 27 + 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("LostAndStolenReportResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LostAndStolenReportResponse {
        var status: String? = null
        var data: LostAndStolenReportReply?= null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the order in options: 0 is status, 1 is data and -1 is an unknown
            // name.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("status", "status", reader)
                1 -> data = lostAndStolenReportReplyAdapter.fromJson(reader) ?:
                        throw unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws missingProperty for whichever required member never appeared; status is checked
        // first.
        return LostAndStolenReportResponse(
            status = status ?: throw missingProperty("status", "status", reader),
            data = data ?: throw missingProperty("data_", "data", reader)
        )
    }

    /**
     * Writes status, then data; a null value throws.
     */
    override fun toJson(writer: JsonWriter, value: LostAndStolenReportResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("data")
        lostAndStolenReportReplyAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
