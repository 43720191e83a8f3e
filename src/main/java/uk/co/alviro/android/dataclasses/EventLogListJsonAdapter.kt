/*
 * Reads and writes EventLogList as a JSON object whose single key list holds an array. The array
 * goes to the adapter Moshi supplies for List<EventLog>. Unknown keys are skipped, and list must
 * be present and non-null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors
import kotlin.collections.emptySet

@Suppress("unused")
class EventLogListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventLogList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure.
     */
    private val listOfEventLogAdapter: JsonAdapter<List<EventLog>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EventLog::class.java),
            emptySet(), "list")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("EventLogList").append(')')
    }

    override fun fromJson(reader: JsonReader): EventLogList {
        var list: List<EventLog>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // JSON null here throws at once; a repeated list key replaces the earlier list.
                0 -> list = listOfEventLogAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("list", "list", reader)
            }
        }
        reader.endObject()
        // Runs only after endObject, so a missing list key is reported once the whole object has
        // been consumed.
        val _result = EventLogList(
                list = list ?: throw JsonErrors.missingProperty("list", "list", reader)
        )
        return _result
    }

    /**
     * Null input throws instead of writing JSON null; the output always has exactly one key.
     */
    override fun toJson(writer: JsonWriter, list: EventLogList?) {
        if (list == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfEventLogAdapter.toJson(writer, list.list)
        writer.endObject()
    }
}
