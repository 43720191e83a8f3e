/*
 * Converts InboxMessages to and from a JSON object using Moshi adapters that are looked up once,
 * when the adapter is built. fromJson reads the keys in any order into nullable locals and skips
 * unknown keys. It then builds the data class and throws if a required field is null or absent.
 * toJson writes all seven fields in declaration order and throws on a null value unless the
 * adapter is wrapped with nullSafe().
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class InboxMessagesJsonAdapter(moshi: Moshi) : JsonAdapter<InboxMessages>() {
    /**
     * The order of these keys sets the indices that fromJson matches on, from id at 0 to message
     * at 6, so reordering them means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "date", "attachment", "read",
        "title", "message"
    )

    /**
     * Shared by id, type and date, even though it is requested under the name id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    private val nullableInboxAttachmentAdapter: JsonAdapter<InboxAttachment?> =
        moshi.adapter(
            InboxAttachment::class.java,
            emptySet(), "attachment"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "read"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )

    override fun fromJson(reader: JsonReader): InboxMessages {
        var id: String? = null
        var type: String? = null
        var date: String? = null
        var attachment: InboxAttachment? = null
        var read: Boolean? = null
        var title: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // The adapter can still return null for a JSON null, so each required field
                // rejects that here, before the object is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "id",
                    "id", reader
                )

                1 -> type = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "type", "type",
                    reader
                )

                2 -> date = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "date", "date",
                    reader
                )

                3 -> attachment = nullableInboxAttachmentAdapter.fromJson(reader)

                4 -> read = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "read",
                    "read", reader
                )

                5 -> title = nullableStringAdapter.fromJson(reader)
                6 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked only after endObject. For example, an object without read fails
        // with missingProperty for read, while an absent attachment, title or message just stays
        // null.
        return InboxMessages(
            id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
            type = type ?: throw JsonErrors.missingProperty("type", "type", reader),
            date = date ?: throw JsonErrors.missingProperty("date", "date", reader),
            attachment = attachment,
            read = read ?: throw JsonErrors.missingProperty("read", "read", reader),
            title = title,
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: InboxMessages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("attachment")
        nullableInboxAttachmentAdapter.toJson(writer, value_.attachment)
        writer.name("read")
        booleanAdapter.toJson(writer, value_.read)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 is the exact length of the result: 21 characters for the prefix, 13 for
        // InboxMessages and 1 for the closing parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(")
                .append("InboxMessages")
                .append(')')
        }
    }
}
