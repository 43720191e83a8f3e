/*
 * Reads and writes LostAndStolenReportReply as a JSON object holding the single boolean
 * cardReissued. The member is required: an explicit null throws as it is read, an absent member
 * throws after the object ends, and other members are skipped.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LostAndStolenReportReplyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LostAndStolenReportReply>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cardReissued")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "cardReissued")

    /**
     * Capacity 46 matches "GeneratedJsonAdapter(" (21) plus "LostAndStolenReportReply" (24) plus
     * ")" (1), so the builder never grows.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("LostAndStolenReportReply").append(')')
    }

    override fun fromJson(reader: JsonReader): LostAndStolenReportReply {
        // Nullable only so that an unseen member can be told apart from a false that was read.
        var cardReissued: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cardReissued = booleanAdapter.fromJson(reader) ?:
                        throw unexpectedNull("cardReissued", "cardReissued", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LostAndStolenReportReply(
            cardReissued = cardReissued ?: throw missingProperty("cardReissued",
                    "cardReissued", reader)
        )
    }

    /**
     * Always writes cardReissued, whatever its value; a null value throws instead.
     */
    override fun toJson(writer: JsonWriter, value: LostAndStolenReportReply?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardReissued")
        booleanAdapter.toJson(writer, value.cardReissued)
        writer.endObject()
    }
}
